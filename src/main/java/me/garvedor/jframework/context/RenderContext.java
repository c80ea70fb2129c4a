/*
 * Wraps Raylib drawing calls so callers pass plain floats, JColor values and framework textures
 * instead of native structs. Each method builds the Vector2 and Rectangle values it needs inside
 * try-with-resources, so they are closed right after the single native call that uses them.
 * Colours are passed through toJaylib and are not closed here; the JColor that owns them stays
 * with the caller. Several overloads share one native call and differ only in the defaults they
 * fill in.
 */
package me.garvedor.jframework.context;

import com.raylib.Raylib;

import me.garvedor.jframework.color.JColor;
import me.garvedor.jframework.surface.JSurface;
import me.garvedor.jframework.texture.JTexture;

import org.jetbrains.annotations.NotNull;

/**
 * <p>
 * This class is a wrapper for drawing methods from jaylib. It does not hold reference to any non-freed resource,
 * so it does not have to have clean-up method.
 * </p>
 *
 */
public class RenderContext {

    public void clear(@NotNull JColor color) {
        Raylib.ClearBackground(color.toJaylib());
    }

    public void drawText(String text, float x, float y, int fontSize, JColor color) {
        // The default font handle is closed when the block ends; a texture id of 0 means no
        // default font is loaded, and then nothing is drawn.
        try(Raylib.Font font = Raylib.GetFontDefault()) {
            if (font.texture().id() != 0) {
                int defaultFontSize = 10;

                // Sizes below 10 are raised to 10, so drawText with size 6 draws at size 10.
                if (fontSize < defaultFontSize) {
                    fontSize = defaultFontSize;
                }

                // Integer division gives the glyph spacing: size 10 gives 1, size 20 gives 2, and
                // size 25 also gives 2.
                int spacing = fontSize / defaultFontSize;

                try(Raylib.Vector2 position = new Raylib.Vector2().x(x).y(y)) {
                    Raylib.DrawTextEx(font, text, position, fontSize, spacing, color.toJaylib());
                }
            }
        }
    }

    public void drawTextShadow(String text, float x, float y, int fontSize, JColor color, JColor shadowColor , float shadowXOffset, float shadowYOffset) {
        // The shadow is drawn first so the main text is painted over it.
        drawText(text, x + shadowXOffset, y + shadowYOffset, fontSize, shadowColor);
        drawText(text, x, y, fontSize, color);
    }

    public void drawSurface(JSurface surface, float x, float y, JColor tint) {
        Raylib.Texture texture = surface.texture().texture();

        // The negative source height makes Raylib sample the texture bottom to top, which shows
        // surface content upright, since render-texture data is stored upside down by OpenGL.
        try (
                Raylib.Rectangle src = new Raylib.Rectangle().x(0).y(0).width(texture.width()).height(-texture.height());
                Raylib.Vector2 pos = new Raylib.Vector2().x(x).y(y)
                ) {
            Raylib.DrawTextureRec(texture, src, pos, tint.toJaylib());
        }
    }

    public void drawSurface(JSurface surface, float x, float y) {
        drawSurface(surface, x, y, JColor.WHITE);
    }

    public void drawTexture(JTexture texture, float x, float y, JColor tint) {
        try(Raylib.Vector2 pos = new Raylib.Vector2().x(x).y(y)) {
            // Rotation 0 and scale 1 draw the texture unrotated at its own size, with its top-left
            // corner at the given position.
            Raylib.DrawTextureEx(texture.texture(), pos, 0, 1, tint.toJaylib());
        }
    }

    public void drawTextureEx(JTexture texture, float x, float y, float rotation, float scale, JColor tint) {
        try(Raylib.Vector2 pos = new Raylib.Vector2().x(x).y(y)) {
            Raylib.DrawTextureEx(texture.texture(), pos, rotation, scale, tint.toJaylib());
        }
    }

    public void drawRectangle(float x, float y, int width, int height, JColor color) {
        try(
                Raylib.Vector2 pos = new Raylib.Vector2().x(x).y(y);
                Raylib.Vector2 size = new Raylib.Vector2().x(width).y(height)
        ) {
            Raylib.DrawRectangleV(pos, size, color.toJaylib());
        }
    }

    public void drawCircle(float x, float y, int radius, JColor color) {
        try(Raylib.Vector2 pos = new Raylib.Vector2().x(x).y(y)) {
            Raylib.DrawCircleV(pos, radius, color.toJaylib());
        }
    }

    public void drawLine(float startX, float startY, float endX, float endY, float thickness, JColor color) {
        try(
            Raylib.Vector2 startPos = new Raylib.Vector2().x(startX).y(startY);
            Raylib.Vector2 endPos = new Raylib.Vector2().x(endX).y(endY);
        ) {
            Raylib.DrawLineEx(startPos, endPos, thickness, color.toJaylib());
        }
    }

    public void drawTexturePro(JTexture texture, float x, float y, float width, float height, float rotation, JColor tint) {
        // An origin of (0, 0) makes the rotation pivot on the top-left corner of the destination
        // rectangle.
        drawTexturePro(texture, x, y , width, height, rotation, 0, 0, tint);
    }

    public void drawTexturePro(JTexture texture, float x, float y, float width, float height, float rotation, float originX, float originY, JColor tint) {
        try(
                Raylib.Rectangle src = new Raylib.Rectangle().x(0).y(0).width(texture.width()).height(texture.height());
                Raylib.Rectangle dest = new Raylib.Rectangle().x(x).y(y).width(width).height(height);
                Raylib.Vector2 origin = new Raylib.Vector2().x(originX).y(originY);
            ) {
            // The whole texture is stretched into the destination rectangle; the origin is
            // measured from the destination's top-left corner, and rotation turns around it.
            Raylib.DrawTexturePro(texture.texture(), src, dest, origin, rotation, tint.toJaylib());
        }
    }

    public void drawTexturePro(JTexture texture, float x, float y, float width, float height, float rotation, JColor tint, boolean flipHorizontal, boolean flipVertical) {
        // A negative source width or height mirrors the image along that axis, and the start moves
        // to the far edge: a 64-pixel-wide texture flipped horizontally gets source x 64 and width
        // -64, so it is sampled right to left.
        try(
                Raylib.Rectangle src = new Raylib.Rectangle()
                        .x(0 + (flipHorizontal ? texture.width() : 0))
                        .y(flipVertical ? texture.height() : 0)
                        .width(texture.width() * (flipHorizontal ? -1 : 1))
                        .height(texture.height() * (flipVertical ? -1 : 1));
                Raylib.Rectangle dest = new Raylib.Rectangle().x(x).y(y).width(width).height(height);
                Raylib.Vector2 origin = new Raylib.Vector2().x(0).y(0);
        ) {
            Raylib.DrawTexturePro(texture.texture(), src, dest, origin, rotation, tint.toJaylib());
        }
    }

    // region measure

    public int measureTextEx(@NotNull String text, int fontSize) {
        // Uses Raylib's default font, so the result matches what drawText would draw only when
        // that font is the one in use.
        return Raylib.MeasureText(text, fontSize);
    }

    // endregion measure
}
