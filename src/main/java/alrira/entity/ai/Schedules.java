/*
 * Builds three fixed schedules, each holding exactly one Activities entry at time 0 and nothing
 * else, so the schedule a visitor holds decides whether it idles, visits or leaves.
 */
package alrira.entity.ai;

import net.minecraft.world.entity.schedule.Schedule;
import net.minecraft.world.entity.schedule.ScheduleBuilder;

public class Schedules {

    public static final Schedule NOOP_SCHEDULE = new ScheduleBuilder(new Schedule())
            .m_38040_(0, Activities.TAVERN_NOOP).m_38039_();
    public static final Schedule VISIT_TAVERN_SCHEDULE = new ScheduleBuilder(new Schedule())
            .m_38040_(0, Activities.TAVERN_VISIT).m_38039_();
    public static final Schedule LEAVE_TAVERN_SCHEDULE = new ScheduleBuilder(new Schedule())
            .m_38040_(0, Activities.TAVERN_LEAVE).m_38039_();
}
