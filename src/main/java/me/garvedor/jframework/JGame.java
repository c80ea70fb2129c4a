package me.garvedor.jframework;

import me.garvedor.jframework.context.UpdateContext;
import me.garvedor.jframework.screen.JScreen;

import org.jetbrains.annotations.NotNull;

/**
 * Callbacks driven by JFramework.create: init, then window creation, then create, then update and
 * render once per frame.
 */
public interface JGame {

    /**
     * This method will be executed when game begin its setup. This function should manage only game's core.
     */
    void init();

    /**
     * This function will be executed after {@link #init()}. It should manage content (ex. scenes).
     */
    default void create() {

    }

    /**
     * Called every frame after update; it is responsible for the drawing frame of the window.
     */
    void render(@NotNull JScreen screen);

    void update(@NotNull UpdateContext updateContext);

    default void dispose() {

    }

}
