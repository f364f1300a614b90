/*
 * Stand-in for the platform: resource texts; returns the default text.
 */
package kd.bos.dataentity.resource;

import kd.bos.dataentity.entity.LocaleString;

public class ResManager {

    private ResManager() {
    }

    public static String loadKDString(String description, String resourceId, String projectKey) {
        return description;
    }

    public static LocaleString getLocaleString(String description, String resourceId, String projectKey) {
        return new LocaleString(description);
    }
}
