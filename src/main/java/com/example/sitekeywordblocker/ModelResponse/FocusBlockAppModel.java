/*
 * Holds one item of the focus list. While a focus phase runs, the service copies each item into a
 * BlockAppItemModel with group index 0 and matches it exactly like a group item.
 */
package com.example.sitekeywordblocker.ModelResponse;

/**
 * An app ("App") or site ("WebSite") blocked while a focus session runs.
 */
public class FocusBlockAppModel {

    public int id;
    /**
     * Sent to the blocked screen as its "name" extra when the item matches.
     */
    public String app_name;
    public String package_name;
    public String type;

    public FocusBlockAppModel() {
    }

    public FocusBlockAppModel(String app_name, String package_name, String type) {
        this.app_name = app_name;
        this.package_name = package_name;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
