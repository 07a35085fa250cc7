/*
 * Describes one block group. The service blocks a group's items only when three things hold:
 * is_active is 0, today's English weekday name is in day_string, and either is_fullday is 0 or the
 * current minute lies in one of the group's CustomTimeModel ranges looked up by group_index.
 */
package com.example.sitekeywordblocker.ModelResponse;

/**
 * A block group: its index, days, colour, icon, name, state (0 on) and full-day flag (0 full day).
 */
public class GroupItemModel {

    public int id;
    /**
     * Ties this group to its BlockAppItemModel and CustomTimeModel rows; id plays no part in that
     * link.
     */
    public int group_index;
    /**
     * Full English day names separated by commas, for example "Monday,Friday". Entries are not
     * trimmed, so each must equal the weekday name with no spaces around it.
     */
    public String day_string;
    public int group_color;
    public String group_icon;
    public String group_name;
    /**
     * Note the inverted sense: 0 means on and any other value means off. Likewise, is_fullday 0
     * means the whole day, and any other value limits blocking to the custom ranges.
     */
    public int is_active;
    public int is_fullday;

    public GroupItemModel() {
    }

    public GroupItemModel(int group_index, String day_string, int group_color, String group_icon, String group_name, int is_active, int is_fullday) {
        this.group_index = group_index;
        this.day_string = day_string;
        this.group_color = group_color;
        this.group_icon = group_icon;
        this.group_name = group_name;
        this.is_active = is_active;
        this.is_fullday = is_fullday;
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

    public String getDay_string() {
        return day_string;
    }

    public void setDay_string(String day_string) {
        this.day_string = day_string;
    }

    public int getGroup_color() {
        return group_color;
    }

    public void setGroup_color(int group_color) {
        this.group_color = group_color;
    }

    public String getGroup_icon() {
        return group_icon;
    }

    public void setGroup_icon(String group_icon) {
        this.group_icon = group_icon;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public int getIs_active() {
        return is_active;
    }

    public void setIs_active(int is_active) {
        this.is_active = is_active;
    }

    public int getIs_fullday() {
        return is_fullday;
    }

    public void setIs_fullday(int is_fullday) {
        this.is_fullday = is_fullday;
    }
}
