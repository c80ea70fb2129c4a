/*
 * Contract the task manager drives each frame: advance time and track expiry.
 */
package me.garvedor.jframework.task;

public interface Task {
    void update(float deltaTime);
    boolean isExpired();
    void setExpired(boolean value);
}
