/*
 * One-shot timer: update adds up frame time and, once it reaches the delay, marks the task expired
 * and runs the consumer on another thread, logging any exception the consumer throws.
 */
package me.garvedor.jframework.task;

import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DelayedTask implements Task {
    private static final Logger LOGGER = LoggerFactory.getLogger(DelayedTask.class);

    private final Consumer<Task> consumer;
    private final float delay;

    private boolean expired;

    private float elapsedTime = 0.f;

    public DelayedTask(Consumer<Task> consumer, float delay) {
        this.consumer = consumer;
        this.delay = delay;
    }

    @Override
    public void update(float deltaTime) {
        elapsedTime += deltaTime;

        // With a delay of 1.0 and steps of 0.4, this fires on the third update, at 1.2. Expired is
        // set before the async run, so the manager drops the task on its next update.
        if(elapsedTime >= delay) {
            this.expired = true;
           CompletableFuture.runAsync(() -> consumer.accept(this)).exceptionally(e -> {
               LOGGER.error("Delayed task failed", e);
               return null;
           });
        }
    }

    @Override
    public boolean isExpired() {
        return this.expired;
    }

    @Override
    public void setExpired(boolean value) {
        this.expired = value;
    }
}
