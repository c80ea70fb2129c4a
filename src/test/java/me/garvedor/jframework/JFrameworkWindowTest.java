/*
 * Runs a real game through JFramework.create in a 200 by 100 window, then checks the order of game
 * and scene lifecycle calls, that a task scheduled in init ran, that the scene's square reached
 * the window centre, and that dispose runs scene then game dispose and closes the window. The game
 * ends the loop by throwing from its third update, and create lets that exception out, so the test
 * catches it as the stop signal. The calls list, the latch and the centre pixel are shared between
 * the game, its scene and the assertions.
 */
package me.garvedor.jframework;

import com.raylib.Raylib;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import me.garvedor.jframework.color.JColor;
import me.garvedor.jframework.context.RenderContext;
import me.garvedor.jframework.context.UpdateContext;
import me.garvedor.jframework.scene.JScene;
import me.garvedor.jframework.screen.JScreen;

import org.jetbrains.annotations.NotNull;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.condition.DisabledOnOs;
import org.junit.jupiter.api.condition.OS;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

@DisabledOnOs(value = OS.LINUX, architectures = "aarch64")
class JFrameworkWindowTest {

    /**
     * Its red, green and blue parts are the values the centre pixel is checked against.
     */
    private static final JColor SQUARE = new JColor(10, 200, 30, 255);

    private final List<String> calls = new ArrayList<>();
    private final CountDownLatch taskRan = new CountDownLatch(1);
    /**
     * Overwritten on each render with the red, green and blue of pixel (100, 50), so after the
     * loop it holds the last rendered frame's value.
     */
    private int[] centre;

    @Test
    void gameRunsInOrderDrawsToTheWindowAndIsDisposed() throws InterruptedException {
        JFramework.setWidth(200);
        JFramework.setHeight(100);
        // create only returns here by the exception; the message "stop" shows it came from the
        // game's own update.
        RuntimeException stop = assertThrows(RuntimeException.class, () -> JFramework.create(new TestGame()));
        assertEquals("stop", stop.getMessage());

        // Only two renders appear, because the third update throws before its frame is rendered.
        assertEquals(List.of("init", "create", "scene.init", "scene.create",
                "update", "render", "update", "render", "update"), calls);
        assertTrue(taskRan.await(5, TimeUnit.SECONDS), "the task scheduled in init did not run");
        // Pixel (100, 50) lies inside the square drawn from (50, 25) to (150, 75), so it must be
        // the square's colour rather than the black clear colour.
        assertEquals(10, centre[0]);
        assertEquals(200, centre[1]);
        assertEquals(30, centre[2]);

        JFramework.dispose();
        // The scene is disposed before the game itself.
        assertEquals(List.of("scene.dispose", "dispose"), calls.subList(calls.size() - 2, calls.size()));
        assertFalse(Raylib.IsWindowReady());
    }

    private class TestGame implements JGame {
        @Override
        public void init() {
            calls.add("init");
            // Zero delay, so the callback should count the latch down on the first task update.
            JFramework.scheduleDelayed(0f, task -> taskRan.countDown());
        }

        @Override
        public void create() {
            calls.add("create");
            JFramework.addScene("square", new SquareScene());
        }

        @Override
        public void update(@NotNull UpdateContext updateContext) {
            calls.add("update");
            // The count includes the call just added, so the third update throws and ends the game
            // loop.
            if(calls.stream().filter("update"::equals).count() == 3) {
                throw new RuntimeException("stop");
            }
        }

        @Override
        public void render(@NotNull JScreen screen) {
            calls.add("render");
            screen.begin();
            screen.getRenderContext().clear(JColor.BLACK);
            // The game draws the current scene itself between clearing and reading the frame back.
            JFramework.getCurrentScene().render(screen.getRenderContext());
            // Reads the frame back before it is shown, once the batched drawing has reached it.
            Raylib.rlDrawRenderBatchActive();
            Raylib.Image image = Raylib.LoadImageFromScreen();
            Raylib.Color colour = Raylib.GetImageColor(image, 100, 50);
            // Masking with 0xff turns each signed byte into its 0 to 255 value.
            centre = new int[] {colour.r() & 0xff, colour.g() & 0xff, colour.b() & 0xff};
            // Frees the screen copy taken on every frame.
            Raylib.UnloadImage(image);
            screen.end();
        }

        @Override
        public void dispose() {
            calls.add("dispose");
        }
    }

    private class SquareScene implements JScene {
        @Override
        public void init() {
            calls.add("scene.init");
        }

        @Override
        public void create() {
            calls.add("scene.create");
        }

        @Override
        public void update(@NotNull UpdateContext ctx) {
        }

        @Override
        public void render(@NotNull RenderContext ctx) {
            // 100 by 50 at (50, 25) centres the rectangle in the 200 by 100 window.
            ctx.drawRectangle(50, 25, 100, 50, SQUARE);
        }

        @Override
        public void dispose() {
            calls.add("scene.dispose");
        }
    }
}
