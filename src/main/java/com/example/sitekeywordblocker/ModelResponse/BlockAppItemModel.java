/*
 * Holds one entry of a group's block list. BlockedAccessbilityService gathers the items of every
 * group that blocks now by group_index. It opens the blocked screen when an item matches the front
 * window, passing type and app_name along.
 */
package com.example.sitekeywordblocker.ModelResponse;

/**
 * An app ("App") or site ("WebSite") blocked by the group with the given index.
 */
public class BlockAppItemModel {

    /**
     * The four-argument constructor leaves this at 0, and only setId changes it.
     */
    public int id;
    public String app_name;
    /**
     * For "App" items this is a package that must equal the event's package exactly. For "WebSite"
     * items it is a domain such as "youtube.com", found anywhere in the window's collected text.
     */
    public String package_name;
    public int group_index;
    public String type;

    public BlockAppItemModel() {
    }

    public BlockAppItemModel(String app_name, String package_name, int group_index, String type) {
        this.app_name = app_name;
        this.package_name = package_name;
        this.group_index = group_index;
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public int getGroup_index() {
        return group_index;
    }

    public void setGroup_index(int group_index) {
        this.group_index = group_index;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
