/*
 * Stand-in for the platform: the scheduler's in-memory list of tasks, with the jobs and schedules they belong to
 * and which of those are disabled. Whoever plays the scheduler registers each task.
 */
package kd.bos.servicehelper.schedule;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import kd.bos.schedule.api.ScheduleManager;
import kd.bos.schedule.api.TaskInfo;

public class ScheduleServiceHelper {

    private static final Map<String, TaskInfo> TASKS = new HashMap<>();

    private static final Set<String> DISABLED = new HashSet<>();

    /**
     * The scheduler's management service over the same list.
     */
    public static final ScheduleManager MANAGER = new ScheduleManager() {
        @Override
        public void disableJob(String jobId) {
            DISABLED.add(jobId);
        }

        @Override
        public void disableSchedule(String scheduleId) {
            DISABLED.add(scheduleId);
        }
    };

    private ScheduleServiceHelper() {
    }

    public static void registerTask(String taskId, String jobId, String scheduleId) {
        TASKS.put(taskId, new TaskInfo(jobId, scheduleId));
        DISABLED.remove(jobId);
        DISABLED.remove(scheduleId);
    }

    public static TaskInfo queryTask(String taskId) {
        return TASKS.get(taskId);
    }

    public static boolean isDisabled(String jobOrScheduleId) {
        return DISABLED.contains(jobOrScheduleId);
    }
}
