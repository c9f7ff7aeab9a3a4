// Stand-in for Minecraft's Schedule.
package net.minecraft.world.entity.schedule;

import java.util.TreeMap;

public class Schedule {
    final TreeMap<Integer, Activity> changes = new TreeMap<>();
}
