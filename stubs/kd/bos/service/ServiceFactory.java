/*
 * Stand-in for the platform: gives the platform's services by interface.
 */
package kd.bos.service;

import kd.bos.schedule.api.ScheduleManager;
import kd.bos.servicehelper.schedule.ScheduleServiceHelper;

public class ServiceFactory {

    private ServiceFactory() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> serviceClass) {
        if (serviceClass == ScheduleManager.class) {
            return (T) ScheduleServiceHelper.MANAGER;
        }
        // Serves only ScheduleManager, unlike the platform's many services.
        throw new IllegalArgumentException("no service " + serviceClass.getName());
    }
}
