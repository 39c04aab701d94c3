/*
 * Data holder for one feed entry: its name, link, icon URL and account link, filled by setters and
 * read by RideAdapter.
 */
package com;

/**
 * One app of the "more apps" feed.
 */
public class RideItem {
    /**
     * links holds a single URL that RideAdapter parses and opens.
     */
    private String name, links, icon, accountLink;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLinks() {
        return links;
    }

    public void setLinks(String links) {
        this.links = links;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getAccountLink() {
        return accountLink;
    }

    public void setAccountLink(String accountLink) {
        this.accountLink = accountLink;
    }
}
