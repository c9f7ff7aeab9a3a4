// Stand-in for Minecraft's ScheduleBuilder.
package net.minecraft.world.entity.schedule;

public class ScheduleBuilder {
    private final Schedule schedule;

    public ScheduleBuilder(Schedule schedule) {
        this.schedule = schedule;
    }

    public ScheduleBuilder m_38040_(int time, Activity activity) {
        schedule.changes.put(time, activity);
        return this;
    }

    public Schedule m_38039_() {
        return schedule;
    }
}
