package alrira.util;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * A central place for running tasks on the server thread after a delay or repeatedly, counted in server ticks.
 */
@Mod.EventBusSubscriber
public class TaskScheduler {
  private static final List<ScheduledTask> TASKS = new LinkedList<>();

  /**
   * Delays of 0 and 1 both run at the end of the next server tick.
   */
  public static void runLater(int delayTicks, Runnable task) {
      TASKS.add(new ScheduledTask(delayTicks, 0, 0, task));
  }

  /**
   * Runs repeatAmount + 1 times in all, e.g. 2 gives three runs; 0 with a positive repeatDelay
   * repeats forever.
   */
  public static void runRepeating(int initialDelay, int repeatDelay, int repeatAmount, Runnable task) {
    TASKS.add(new ScheduledTask(initialDelay, repeatDelay, repeatAmount, task));
  }

  @SubscribeEvent
  public static void onServerTick(TickEvent.ServerTickEvent evt) {
    // Counting only the END phase keeps it to one decrement per tick.
    if (evt.phase != TickEvent.Phase.END)
      return;

    // Iterate a copy so a task can be removed mid-loop, and tasks scheduled from inside a run
    // start counting next tick.
    for (ScheduledTask task : new ArrayList<>(TASKS)) {
      task.ticks--;
      if (task.ticks <= 0) {
        task.task.run();

        if (task.repeatAmount > 0) {
          // Use up one of the counted repeats; after the last one nothing is left to repeat
          task.repeatAmount--;
          task.ticks = task.repeatDelay;
          // Cleared only after the delay is copied, so the last repeat still waits repeatDelay;
          // the following run then drops the task.
          if (task.repeatAmount == 0) task.repeatDelay = 0;
        } else if (task.repeatDelay > 0) {
          // Keep running the task at its repeat delay
          task.ticks = task.repeatDelay;
        } else {
          // Nothing left to repeat, drop the task
          TASKS.remove(task);
        }
      }
    }
  }

  private static class ScheduledTask {
    int ticks, repeatDelay, repeatAmount;
    Runnable task;

    ScheduledTask(int initialDelay, int repeatDelay, int repeatAmount, Runnable task) {
      this.ticks = initialDelay;
      this.repeatDelay = repeatDelay;
      this.repeatAmount = repeatAmount;
      this.task = task;
    }
  }
}
