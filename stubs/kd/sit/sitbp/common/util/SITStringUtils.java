/*
 * Stand-in for the platform: string checks.
 */
package kd.sit.sitbp.common.util;

public class SITStringUtils {

    private SITStringUtils() {
    }

    public static boolean isNotEmpty(String text) {
        return text != null && !text.trim().isEmpty();
    }
}
