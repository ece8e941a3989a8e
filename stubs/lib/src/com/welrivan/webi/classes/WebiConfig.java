// Stand-in for the Webi HTTP helper library, which no package registry serves: the process-wide
// setting that holds the URL the next Webi request goes to.
package com.welrivan.webi.classes;

/**
 * Process-wide Webi configuration. {@link Webi#with} takes the URL set here at the time it is
 * called.
 */
public class WebiConfig {

    private static final WebiConfig INSTANCE = new WebiConfig();

    private volatile String defaultUrl;

    private WebiConfig() {
    }

    /** Returns the configuration shared by the whole process. */
    public static WebiConfig init() {
        return INSTANCE;
    }

    /** Sets the URL that requests built from now on are sent to. */
    public WebiConfig setDefaultUrl(String url) {
        defaultUrl = url;
        return this;
    }

    String getDefaultUrl() {
        return defaultUrl;
    }
}
