/*
 * A plain data holder with only getters, so its fields are set by the database and never by app
 * code. OtherAppsAdapter reads the three values to fill a cell and to open the link.
 */
package com.torvivan.Model;

/**
 * One entry of /OtherApps in the realtime database: the app's name, the address of its icon and
 * its store link. The no-argument constructor lets the database fill the fields by name.
 */
public class OtherApps {
    private String name;
    private String icon;
    private String link;

    public OtherApps() {
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getLink() {
        return link;
    }
}
