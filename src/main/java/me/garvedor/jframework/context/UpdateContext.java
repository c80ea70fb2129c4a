package me.garvedor.jframework.context;

import com.raylib.Raylib;

import me.garvedor.jframework.JFramework;
import me.garvedor.jframework.math.JVector2;

import org.jetbrains.annotations.NotNull;

/**
 * <p>
 * This class is a wrapper for update/key handling methods from jaylib. It does not hold reference to any
 * non-freed resource, so it does not have to have clean-up method.
 * </p>
 *
 */
public class UpdateContext {

    // region keys

    public boolean isKeyPressed(int key) {
        return Raylib.IsKeyPressed(key);
    }

    public boolean isKeyDown(int key) {
        return Raylib.IsKeyDown(key);
    }

    // endregion

    // region mouse

    public boolean isMouseButtonPressed(int button) {
        return Raylib.IsMouseButtonPressed(button);
    }

    public boolean isMouseButtonReleased(int button) {
        return Raylib.IsMouseButtonReleased(button);
    }

    public boolean isMouseButtonUp(int button) {
        return Raylib.IsMouseButtonUp(button);
    }

    public boolean isMouseButtonDown(int button) {
        return Raylib.IsMouseButtonDown(button);
    }

    public int getCharPressed() {
        return Raylib.GetCharPressed();
    }

    /**
     * Builds a new vector each call from the current mouse position.
     */
    public @NotNull JVector2 getMousePos() {
        return new JVector2(Raylib.GetMousePosition());
    }

    // endregion

    // region measure

    public int measureTextEx(@NotNull String text, int fontSize) {
        return Raylib.MeasureText(text, fontSize);
    }

    // endregion

    public float getDeltaTime() {
        // Seconds taken by the last frame; scale movement by it so speed does not depend on frame
        // rate.
        return Raylib.GetFrameTime();
    }

    public int getScreenWidth() {
        return JFramework.getScreenWidth();
    }

    public int getScreenHeight() {
        return JFramework.getScreenHeight();
    }
}
