package com.cyrizo.CollectionWidget.object;

/**
 * A scene collection as the JS side stores it for the widget (Gson).
 */
public class Collection {
    private String id;
    private String name;
    private String icon;
    private String home_id;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getHome_id() {
        return home_id;
    }
}
