/*
 * Pairs an offscreen raylib render texture with its render context: drawing between begin and end
 * goes to the texture instead of the window, and the size is read from its colour texture.
 */
package me.garvedor.jframework.surface;

import com.raylib.Raylib;

import me.garvedor.jframework.context.RenderContext;

import org.jetbrains.annotations.NotNull;

public record JSurface(@NotNull Raylib.RenderTexture texture, @NotNull RenderContext renderContext) implements AutoCloseable {

    public void begin() {
        Raylib.BeginTextureMode(this.texture);
    }

    public void end() {
        Raylib.EndTextureMode();
    }

    public int getWidth() {
        return this.texture.texture().width();
    }

    public int getHeight() {
        return this.texture.texture().height();
    }

    @Override
    public void close() throws Exception {
        // Frees the render target, after which begin and the size getters must not be used.
        Raylib.UnloadRenderTexture(texture);
    }
}
