package me.garvedor.jframework.flags;

/**
 * Bit flags meant to be OR-ed into one int; each value is a distinct single bit, so a new flag
 * must use an unused bit.
 */
public class Flags {
    /**
     * Set to try enabling vertical sync.
     */
    public static final int FLAG_VSYNC_HINT = 0x00000040;
    public static final int FLAG_FULLSCREEN_MODE = 0x00000002;          // Set to run program in fullscreen
    public static final int FLAG_WINDOW_RESIZABLE = 0x00000004;         // Set to allow resizable window
    public static final int FLAG_WINDOW_UNDECORATED = 0x00000008;       // Set to disable window decoration (frame and buttons)
    public static final int FLAG_WINDOW_HIDDEN = 0x00000080;            // Set to hide window
    public static final int FLAG_WINDOW_MINIMIZED = 0x00000200;         // Set to minimize window (iconify)
    public static final int FLAG_WINDOW_MAXIMIZED = 0x00000400;         // Set to maximize window (expanded to monitor)
    public static final int FLAG_WINDOW_UNFOCUSED = 0x00000800;         // Set to window non focused
    public static final int FLAG_WINDOW_TOPMOST = 0x00001000;           // Set to window always on top
    public static final int FLAG_WINDOW_ALWAYS_RUN = 0x00000100;        // Set to allow windows running while minimized
    public static final int FLAG_WINDOW_TRANSPARENT = 0x00000010;       // Set to allow transparent framebuffer
    public static final int FLAG_WINDOW_HIGHDPI = 0x00002000;           // Set to support HighDPI
    public static final int FLAG_WINDOW_MOUSE_PASSTHROUGH = 0x00004000; // Set to support mouse passthrough, only supported when FLAG_WINDOW_UNDECORATED
    public static final int FLAG_BORDERLESS_WINDOWED_MODE = 0x00008000; // Set to run program in borderless windowed mode
    public static final int FLAG_MSAA_4X_HINT = 0x00000020;             // Set to try enabling MSAA 4X
    public static final int FLAG_INTERLACED_HINT = 0x00010000;          // Set to try enabling interlaced video format (let interlacing up to driver)
}
