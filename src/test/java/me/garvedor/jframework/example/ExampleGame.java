/*
 * Demo game: main configures the window and passes a game to JFramework.create, which calls init,
 * create, then update and render each frame, and dispose at the end. init schedules a one-shot and
 * a repeating task; create loads the texture, builds an off-screen surface and registers two
 * scenes. update handles the global keys first, then forwards to the current scene; render clears,
 * lets that scene draw and adds the debug overlay when enabled. The texture, the surface and the
 * repeat counter are shared with the textures scene, and dispose releases the texture and surface.
 */
package me.garvedor.jframework.example;

import com.raylib.Raylib;

import java.util.concurrent.atomic.AtomicInteger;

import me.garvedor.jframework.JFramework;
import me.garvedor.jframework.JGame;
import me.garvedor.jframework.color.JColor;
import me.garvedor.jframework.context.RenderContext;
import me.garvedor.jframework.context.UpdateContext;
import me.garvedor.jframework.flags.Flags;
import me.garvedor.jframework.math.JVector2;
import me.garvedor.jframework.scene.JScene;
import me.garvedor.jframework.screen.JScreen;
import me.garvedor.jframework.surface.JSurface;
import me.garvedor.jframework.texture.JTexture;

import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The README's example game: shows each framework call once. TAB switches scenes, F3 toggles the
 * FPS counter, F11 fullscreen and F10 the borderless window. The first argument may name an image;
 * else a blank placeholder beside this example is drawn.
 */
public class ExampleGame implements JGame {

    private static final Logger LOGGER = LoggerFactory.getLogger(ExampleGame.class);

    private static final JColor TEAL = new JColor(0, 128, 128, 255);

    /**
     * Passed to loadTexture in create; main supplies either the first argument or the placeholder
     * image path.
     */
    private final String texturePath;
    /**
     * Counted up by the repeating task and shown in the textures scene's title.
     */
    private final AtomicInteger repeats = new AtomicInteger();

    /**
     * Null until create runs; released again in dispose.
     */
    private JTexture texture;
    /**
     * A 160 by 80 render target that the textures scene redraws each frame and closes in dispose.
     */
    private JSurface surface;

    public ExampleGame(@NotNull String texturePath) {
        this.texturePath = texturePath;
    }

    public static void main(String[] args) {
        JFramework.setTitle("JFramework example");
        JFramework.setWidth(800);
        JFramework.setHeight(600);
        // Flags are combined with bitwise OR into one value.
        JFramework.setConfigFlags(Flags.FLAG_VSYNC_HINT | Flags.FLAG_WINDOW_RESIZABLE);
        JFramework.setTargetFps(60);
        JFramework.create(new ExampleGame(args.length > 0 ? args[0] : "src/test/resources/example/placeholder.png"));
    }

    @Override
    public void init() {
        JFramework.scheduleDelayed(1f, task -> LOGGER.info("Delayed task ran once"));
        // The callback marks its own task expired on the fifth run (counts 1 to 5), so it stops
        // after five runs.
        JFramework.scheduleRepeating(1f, 0.5f, task -> {
            if(repeats.incrementAndGet() >= 5) {
                task.setExpired(true);
            }
        });
    }

    @Override
    public void create() {
        texture = JFramework.loadTexture(texturePath);
        surface = new JSurface(Raylib.LoadRenderTexture(160, 80), new RenderContext());
        // The first scene added becomes current, so the shapes scene is shown first.
        JFramework.addScene("shapes", new ShapesScene());
        JFramework.addScene("textures", new TexturesScene());
    }

    @Override
    public void update(@NotNull UpdateContext updateContext) {
        if(updateContext.isKeyPressed(Raylib.KEY_TAB)) {
            // Toggles between the two ids; any current id other than "shapes" leads back to
            // shapes.
            JFramework.setCurrentScene("shapes".equals(JFramework.getCurrentSceneId()) ? "textures" : "shapes");
        }
        if(updateContext.isKeyPressed(Raylib.KEY_F3)) {
            JFramework.toggleDebug();
        }
        if(updateContext.isKeyPressed(Raylib.KEY_F11)) {
            JFramework.toggleFullscreen();
        }
        if(updateContext.isKeyPressed(Raylib.KEY_F10)) {
            JFramework.toggleBorderlessWindow();
        }

        // Runs after key handling, so on a frame where TAB switched scenes the newly current scene
        // gets the update.
        JFramework.getCurrentScene().update(updateContext);
    }

    @Override
    public void render(@NotNull JScreen screen) {
        screen.begin();
        RenderContext ctx = screen.getRenderContext();
        ctx.clear(JColor.RAYWHITE);
        // Drawn after the clear and before the debug overlay, so the overlay stays on top.
        JFramework.getCurrentScene().render(ctx);

        if(JFramework.isDebugMode()) {
            JFramework.renderDebug(ctx);
        }
        screen.end();
    }

    @Override
    public void dispose() {
        JFramework.unloadTexture(texture);
        try {
            // close declares a checked exception; a failure is logged instead of thrown out of
            // dispose.
            surface.close();
        } catch (Exception e) {
            LOGGER.error("Could not close the surface", e);
        }
    }

    // region scenes

    /**
     * Arrow keys move the ball, a left click sets its target, typed characters are shown.
     */
    private class ShapesScene implements JScene {
        private JVector2 ball;
        private JVector2 target;
        private final StringBuilder typed = new StringBuilder();

        @Override
        public void init() {
            // Starts at the centre of the 800 by 600 window, and the target is the same point, so
            // the distance reads 0 until a click.
            ball = new JVector2(400, 300);
            target = ball;
        }

        @Override
        public void update(@NotNull UpdateContext ctx) {
            // 200 pixels per second scaled by frame time, e.g. about 3.3 pixels for a 1/60 second
            // frame.
            float step = 200 * ctx.getDeltaTime();
            // Opposite keys cancel out: holding both right and left gives 0.
            float dx = (ctx.isKeyDown(Raylib.KEY_RIGHT) ? step : 0) - (ctx.isKeyDown(Raylib.KEY_LEFT) ? step : 0);
            float dy = (ctx.isKeyDown(Raylib.KEY_DOWN) ? step : 0) - (ctx.isKeyDown(Raylib.KEY_UP) ? step : 0);
            ball = ball.add(dx, dy);

            if(ctx.isMouseButtonPressed(Raylib.MOUSE_BUTTON_LEFT)) {
                target = ctx.getMousePos();
            }

            int character;
            // Reads characters until the call returns 0, taking every character typed this frame.
            while((character = ctx.getCharPressed()) != 0) {
                // appendCodePoint keeps characters beyond 16 bits as surrogate pairs.
                typed.appendCodePoint(character);
            }
        }

        @Override
        public void render(@NotNull RenderContext ctx) {
            String title = "Shapes (TAB: textures)";
            // Centres the title by halving the screen width left over after the measured text
            // width, e.g. (800 - 300) / 2 = 250.
            ctx.drawTextShadow(title, (JFramework.getScreenWidth() - ctx.measureTextEx(title, 30)) / 2f, 20, 30,
                    JColor.DARKBLUE, JColor.LIGHTGRAY, 2, 2);
            ctx.drawText("Typed: " + typed, 20, 70, 20, JColor.DARKGRAY);
            ctx.drawText(String.format("Distance to click: %.1f", ball.distance(target)), 20, 100, 20, TEAL);
            ctx.drawRectangle(20, 140, 120, 60, JColor.ORANGE);
            ctx.drawLine(ball.getX(), ball.getY(), target.getX(), target.getY(), 3, JColor.MAROON);
            ctx.drawCircle(target.getX(), target.getY(), 6, JColor.GREEN);
            ctx.drawCircle(ball.getX(), ball.getY(), 20, JColor.RED);
        }
    }

    /**
     * Every way a texture or surface is drawn, and the repeating task's count.
     */
    private class TexturesScene implements JScene {
        /**
         * Empty until the first update fills it.
         */
        private String windowSize = "";

        @Override
        public void init() {
        }

        @Override
        public void create() {
            LOGGER.info("Textures scene shown");
        }

        @Override
        public void update(@NotNull UpdateContext ctx) {
            // Read again each frame so a resize shows at once.
            windowSize = ctx.getScreenWidth() + "x" + ctx.getScreenHeight();
        }

        @Override
        public void render(@NotNull RenderContext ctx) {
            ctx.drawText("Textures (TAB: shapes), repeats: " + repeats.get(), 20, 40, 20, JColor.DARKPURPLE);
            ctx.drawText("Window " + windowSize, 20, 70, 20, JColor.GRAY);
            ctx.drawTexture(texture, 20, 100, JColor.SKYBLUE);
            ctx.drawTextureEx(texture, 120, 100, 45, 2, JColor.GOLD);
            ctx.drawTexturePro(texture, 220, 100, 64, 32, 0, JColor.PINK);
            ctx.drawTexturePro(texture, 340, 120, 64, 32, 30, 32, 16, JColor.VIOLET);
            ctx.drawTexturePro(texture, 420, 100, 64, 64, 0, JColor.BEIGE, true, false);
            ctx.drawTexturePro(texture, 500, 100, 64, 64, 0, JColor.BROWN, false, true);

            // Drawing into the surface goes between its own begin and end; it is then drawn twice,
            // plain and tinted lime.
            surface.begin();
            surface.renderContext().clear(JColor.DARKGREEN);
            surface.renderContext().drawText("surface", 10, 10, 20, JColor.WHITE);
            surface.end();
            ctx.drawSurface(surface, 20, 220);
            ctx.drawSurface(surface, 200, 220, JColor.LIME);
        }
    }

    // endregion
}
