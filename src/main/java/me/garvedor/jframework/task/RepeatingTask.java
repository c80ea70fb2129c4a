/*
 * Periodic timer with an initial delay: update first waits out the delay, then runs the consumer
 * on another thread whenever a full period has built up, logging failures. Only setExpired ends
 * it, and the consumer may call that on the task it receives.
 */
package me.garvedor.jframework.task;

import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RepeatingTask implements Task {
    private static final Logger LOGGER = LoggerFactory.getLogger(RepeatingTask.class);

    private final Consumer<Task> consumer;
    private final float period;
    private final float delay;

    /**
     * Volatile because the consumer's thread may set it while the update loop reads it.
     */
    private volatile boolean expired;
    private boolean passedDelay = false;

    private float elapsedTime = 0.0f;

    public RepeatingTask(Consumer<Task> consumer, float period, float delay) {
        this.consumer = consumer;
        this.period = period;
        this.delay = delay;
    }

    @Override
    public void update(float deltaTime) {
        elapsedTime += deltaTime;
        if (!passedDelay) {
            if (elapsedTime >= delay) {
                passedDelay = true;
                // Overshoot is dropped here and on each run: with delay 1.0, period 0.5 and steps
                // of 0.3, the delay passes at 1.2 without firing, and the first run comes two
                // updates later.
                elapsedTime = 0;
            }
        } else {
            if (elapsedTime >= period) {
                elapsedTime = 0;
                CompletableFuture.runAsync(() -> consumer.accept(this)).exceptionally(e -> {
                    LOGGER.error("Repeating task failed", e);
                    return null;
                });
            }
        }
    }

    @Override
    public boolean isExpired() {
        return expired;
    }

    @Override
    public void setExpired(boolean value) {
        this.expired = value;
    }
}
