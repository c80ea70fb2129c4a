package me.garvedor.jframework.scene;

import me.garvedor.jframework.context.RenderContext;
import me.garvedor.jframework.context.UpdateContext;

import org.jetbrains.annotations.NotNull;

/**
 * The JScene interface represents a scene in the game.
 */
public interface JScene {

    /**
     * Called to initialize the scene.
     */
    void init();

    /**
     * Called when the scene is initially created.
     */
    default void create() {

    }

    /**
     * Called when the scene is updating.
     *
     * @param ctx The update context
     */
    void update(@NotNull UpdateContext ctx);

    /**
     * Called when the scene is rendering.
     *
     * @param ctx The render context
     */
    void render(@NotNull RenderContext ctx);

    /**
     * Called when the scene is disposed.
     */
    default void dispose() {

    }
}
