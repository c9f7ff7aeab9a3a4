/*
 * Declares three namespaced tavern activities that Schedules binds to schedules and that
 * behaviours switch visitors to.
 */
package alrira.entity.ai;

import net.minecraft.world.entity.schedule.Activity;

public class Activities {
    public static final Activity TAVERN_NOOP = new Activity("alrira:tavern_noop");
    public static final Activity TAVERN_VISIT = new Activity("alrira:tavern_visit");
    public static final Activity TAVERN_LEAVE = new Activity("alrira:tavern_leave");
}
