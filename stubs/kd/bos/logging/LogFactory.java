/*
 * Stand-in for the platform: gives loggers.
 */
package kd.bos.logging;

public class LogFactory {

    private LogFactory() {
    }

    public static Log getLog(Class<?> clazz) {
        return new Log(clazz.getSimpleName());
    }
}
