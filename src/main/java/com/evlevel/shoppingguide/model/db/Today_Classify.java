package com.evlevel.shoppingguide.model.db;

/**
 * A goods category (of the home or the 9.9 tab): its id and the name its tab shows.
 */
public class Today_Classify {
    /**
     * A numeric id here, while pushed category ids are stored as strings.
     */
    private int cid;
    private String name;

    public int getCid() {
        return cid;
    }

    public String getName() {
        return name;
    }
}
