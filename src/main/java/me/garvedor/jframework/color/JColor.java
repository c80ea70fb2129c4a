package me.garvedor.jframework.color;

import com.raylib.Raylib;

/**
 * <p>
 * This class represents RGBA color. It use {@link Raylib.Color} from jaylib for management of resources.
 * </p>
 * <p>
 * JFramework does not hold reference to anything that does not belong to JFramework API, but does not have other way
 * to hold data about native structure - Raylib.Color. So you have to dispose this resource with {@link #close()}.
 * </p>
 */
public class JColor implements AutoCloseable {

    // region colors taken from jaylib
    public static final JColor LIGHTGRAY               = JColor.c(200, 200, 200, 255);
    public static final JColor GRAY                    = JColor.c(130, 130, 130, 255);
    public static final JColor DARKGRAY                = JColor.c(80, 80, 80, 255);
    public static final JColor YELLOW                  = JColor.c(253, 249, 0, 255);
    public static final JColor GOLD                    = JColor.c(255, 203, 0, 255);
    public static final JColor ORANGE                  = JColor.c(255, 161, 0, 255);
    public static final JColor PINK                    = JColor.c(255, 109, 194, 255);
    public static final JColor RED                     = JColor.c(230, 41, 55, 255);
    public static final JColor MAROON                  = JColor.c(190, 33, 55, 255);
    public static final JColor GREEN                   = JColor.c(0, 228, 48, 255);
    public static final JColor LIME                    = JColor.c(0, 158, 47, 255);
    public static final JColor DARKGREEN               = JColor.c(0, 117, 44, 255);
    public static final JColor SKYBLUE                 = JColor.c(102, 191, 255, 255);
    public static final JColor BLUE                    = JColor.c(0, 121, 241, 255);
    public static final JColor DARKBLUE                = JColor.c(0, 82, 172, 255);
    public static final JColor PURPLE                  = JColor.c(200, 122, 255, 255);
    public static final JColor VIOLET                  = JColor.c(135, 60, 190, 255);
    public static final JColor DARKPURPLE              = JColor.c(112, 31, 126, 255);
    public static final JColor BEIGE                   = JColor.c(211, 176, 131, 255);
    public static final JColor BROWN                   = JColor.c(127, 106, 79, 255);
    public static final JColor DARKBROWN               = JColor.c(76, 63, 47, 255);
    public static final JColor WHITE                   = JColor.c(255, 255, 255, 255);
    public static final JColor BLACK                   = JColor.c(0, 0, 0, 255);
    public static final JColor BLANK                   = JColor.c(0, 0, 0, 0);
    public static final JColor MAGENTA                 = JColor.c(255, 0, 255, 255);
    public static final JColor RAYWHITE                = JColor.c(245, 245, 245, 255);
    // endregion

    public static JColor c(int r, int g, int b, int a) {
        return new JColor(r, g, b, a);
    }

    /**
     * Allocated once per instance and handed out by toJaylib, so callers share this native struct
     * rather than a copy.
     */
    private final Raylib.Color jaylibColor = new Raylib.Color();

    public JColor(byte r, byte g, byte b, byte a) {
        jaylibColor.r(r);
        jaylibColor.g(g);
        jaylibColor.b(b);
        jaylibColor.a(a);
    }

    /**
     * Channels are truncated to their low 8 bits; e.g. 256 becomes 0 and 300 becomes 44, so pass
     * values 0 to 255.
     */
    public JColor(int r, int g, int b, int a) {
        this((byte) r, (byte) g, (byte) b, (byte) a);
    }

    /**
     * Returns the owned struct itself; it is invalid after close().
     */
    public Raylib.Color toJaylib() {
        return jaylibColor;
    }

    /**
     * {@link me.garvedor.jframework.context.RenderContext} may contains some functions to draw components. Each of these
     * functions may internally use {@link Raylib.Color} for passing value to native suite. Unfortunately, it is not
     * cleaning it, so it has to be done manually.
     */
    @Override
    public void close() {
        jaylibColor.close();
    }

}
