/*
 * Brackets drawing to the window: begin and end must pair around each frame, and the render
 * context is created once per screen.
 */
package me.garvedor.jframework.screen;

import com.raylib.Raylib;

import lombok.Getter;

import me.garvedor.jframework.context.RenderContext;

public class JScreen {

    @Getter
    protected RenderContext renderContext;

    public JScreen() {
        renderContext = new RenderContext();
    }

    public void begin() {
        Raylib.BeginDrawing();
    }

    public void end() {
        Raylib.EndDrawing();
    }

}
