/*
 * Drives a TaskManager with fixed half-second updates and counts callback runs with a semaphore:
 * each run releases one permit, and awaitRun takes one and fails if any are left over. The tests
 * check that a delayed task runs once on reaching its delay and is then dropped, and that a
 * repeating task waits, then runs once per period until it is marked expired.
 */
package me.garvedor.jframework.task;

import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import me.garvedor.jframework.context.UpdateContext;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class TaskManagerTest {

    private final TaskManager manager = new TaskManager();
    private final Semaphore runs = new Semaphore(0);

    /**
     * Each update steps the tasks by half a second.
     */
    private final UpdateContext halfSecond = new UpdateContext() {
        @Override
        public float getDeltaTime() {
            return 0.5f;
        }
    };

    private void update(int times) {
        for(int i = 0; i < times; i++) {
            manager.update(halfSecond);
        }
    }

    private void awaitRun() throws InterruptedException {
        // Allows up to five seconds for the run's permit to appear.
        assertTrue(runs.tryAcquire(5, TimeUnit.SECONDS), "the task's callback did not run");
        assertEquals(0, runs.availablePermits(), "the task ran too often");
    }

    @Test
    void delayedTaskRunsOnceWhenItsDelayIsReachedAndIsThenRemoved() throws InterruptedException {
        Task task = manager.scheduleDelayed(t -> runs.release(), 1f);
        update(1);
        assertEquals(0, runs.availablePermits());
        // The second half second reaches the 1 second delay, so the task runs now.
        update(1);
        awaitRun();

        // Removed on the next update: a task still held would be stepped and expire again.
        update(1);
        task.setExpired(false);
        update(1);
        assertFalse(task.isExpired());
    }

    @Test
    void repeatingTaskWaitsForItsDelayThenRunsEveryPeriodUntilExpired() throws InterruptedException {
        Task task = manager.scheduleRepeating(t -> runs.release(), 1f, 1f);
        // After 1.5 seconds nothing has run; the first run comes at 2 seconds and the next at 3
        // seconds.
        update(3);
        assertEquals(0, runs.availablePermits());
        update(1);
        awaitRun();
        update(1);
        assertEquals(0, runs.availablePermits());
        update(1);
        awaitRun();

        task.setExpired(true);
        // Two more seconds would cover two periods, so no permit shows that the expired task was
        // not run.
        update(4);
        assertEquals(0, runs.availablePermits());
    }
}
