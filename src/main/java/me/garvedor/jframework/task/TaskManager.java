/*
 * Holds scheduled timer tasks under increasing integer ids and advances them from the frame loop.
 * Each update passes the frame's delta time to every live task, collects the ids of expired ones,
 * and removes them after the pass.
 */
package me.garvedor.jframework.task;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

import me.garvedor.jframework.context.UpdateContext;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TaskManager {
    private static final Logger LOGGER = LoggerFactory.getLogger(TaskManager.class);

    private final AtomicInteger taskIdCounter = new AtomicInteger();
    /**
     * A concurrent map, so tasks can be scheduled while update is iterating, including from
     * consumers running on other threads.
     */
    private final Map<Integer, Task> tasks = new ConcurrentHashMap<>();
    /**
     * Scratch list used only inside update and emptied at the end of each call.
     */
    private final List<Integer> expiredTasks = new ArrayList<>();

    public Task scheduleRepeating(@NotNull Consumer<Task> consumer, float period, float delay) {
        Task task = new RepeatingTask(consumer, period, delay);
        tasks.put(taskIdCounter.getAndIncrement(), task);
        return task;
    }

    public Task scheduleDelayed(@NotNull Consumer<Task> consumer, float delay) {
        Task task = new DelayedTask(consumer, delay);
        tasks.put(taskIdCounter.getAndIncrement(), task);
        return task;
    }

    private @Nullable Task getTask(int taskId) {
        return tasks.get(taskId);
    }

    public void update(UpdateContext ctx) {
        tasks.forEach((taskId, task) -> {
            // An expired task is not advanced again; a task that expires during this pass is
            // removed on the next call.
            if(task.isExpired()) {
                expiredTasks.add(taskId);
                return;
            }

            task.update(ctx.getDeltaTime());
        });

        for(Integer expiredTaskId : expiredTasks) {
            tasks.remove(expiredTaskId);
        }
        expiredTasks.clear();
    }
}
