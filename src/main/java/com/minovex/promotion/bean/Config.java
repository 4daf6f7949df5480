package com.minovex.promotion.bean;

import java.util.ArrayList;

/** The promotion server's config: for each placement (e.g. "splash"), the apps promoted there. */
public class Config {

    public ArrayList<PlacementItem> placementItems;

    /** One placement and its promoted apps, in the server's order. */
    public static class PlacementItem {
        public String placement;
        public ArrayList<AppModel> apps;
    }

    @Override
    public String toString() {
        return "Config{placementItems=" + (placementItems == null ? 0 : placementItems.size()) + "}";
    }
}
