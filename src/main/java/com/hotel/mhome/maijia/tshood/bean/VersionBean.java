package com.hotel.mhome.maijia.tshood.bean;

/** Reply of checkUp: must "1" forces the update. */
public class VersionBean {

    /**
     * Kept as text, so the forced-update check compares with the string "1".
     */
    private String must;
    private String url;

    public String getMust() {
        return must;
    }

    public String getUrl() {
        return url;
    }
}
