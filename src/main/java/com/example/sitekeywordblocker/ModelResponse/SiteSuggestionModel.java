/*
 * Pairs a suggested site's title with its domain. Both fields are public and are also reachable
 * through plain getters and setters.
 */
package com.example.sitekeywordblocker.ModelResponse;

/**
 * A suggested site: its title and domain.
 */
public class SiteSuggestionModel {

    public String title;
    public String domains;

    public SiteSuggestionModel() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDomains() {
        return domains;
    }

    public void setDomains(String domains) {
        this.domains = domains;
    }
}
