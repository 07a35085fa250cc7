/*
 * Holds one blocking range of a group, found by group_index. When a group is not full-day, the
 * service turns each range into minutes of the day and checks the current minute against it.
 */
package com.example.sitekeywordblocker.ModelResponse;

/**
 * A time range during which a group blocks, with its texts as shown.
 */
public class CustomTimeModel {

    public int id;
    public int group_index;
    /**
     * The range is from_hour*60+from_min up to to_hour*60+to_min, with the end minute excluded.
     * For 22:30 to 06:00 that is 1350 to 360. Since the end is smaller, the range wraps past
     * midnight, so 23:00 (1380) and 05:00 (300) are both inside.
     */
    public int from_hour;
    public int from_min;
    public int to_hour;
    public int to_min;
    /**
     * The blocking check reads only the hour and minute fields, never these texts.
     */
    public String from_TimeTxt;
    public String to_TimeTxt;

    public CustomTimeModel() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getGroup_index() {
        return group_index;
    }

    public void setGroup_index(int group_index) {
        this.group_index = group_index;
    }

    public int getFrom_hour() {
        return from_hour;
    }

    public void setFrom_hour(int from_hour) {
        this.from_hour = from_hour;
    }

    public int getFrom_min() {
        return from_min;
    }

    public void setFrom_min(int from_min) {
        this.from_min = from_min;
    }

    public int getTo_hour() {
        return to_hour;
    }

    public void setTo_hour(int to_hour) {
        this.to_hour = to_hour;
    }

    public int getTo_min() {
        return to_min;
    }

    public void setTo_min(int to_min) {
        this.to_min = to_min;
    }

    public String getFrom_TimeTxt() {
        return from_TimeTxt;
    }

    public void setFrom_TimeTxt(String from_TimeTxt) {
        this.from_TimeTxt = from_TimeTxt;
    }

    public String getTo_TimeTxt() {
        return to_TimeTxt;
    }

    public void setTo_TimeTxt(String to_TimeTxt) {
        this.to_TimeTxt = to_TimeTxt;
    }
}
