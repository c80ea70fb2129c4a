/*
 * Record wrapping a raylib texture that reports its pixel width and height.
 */
package me.garvedor.jframework.texture;

import com.raylib.Raylib;

public record JTexture(Raylib.Texture texture) {

    public int width() {
        return texture.width();
    }

    public int height() {
        return texture.height();
    }
}
