package com.evlevel.shoppingguide.page.personal.bean;

/**
 * The latest release of the app.
 */
public class AppVersionBean {
    /**
     * Plain public fields with no checks; a field never set stays 0 or null.
     */
    public int version_code;
    public String version_name;
    public String notice;
}
