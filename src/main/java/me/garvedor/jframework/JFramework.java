/*
 * Runs the whole application from static state: create stores the game, builds the task manager,
 * calls game.init, applies the window settings, opens the Raylib window, calls game.create and
 * then blocks in run until the window is asked to close. Each frame runs scheduled tasks, then
 * game.update, then game.render, in that order. After the loop, dispose releases every registered
 * scene, then the game, then the window. Scenes are kept by id in one shared map, and the first
 * scene added becomes the current one.
 */
package me.garvedor.jframework;

import com.raylib.Raylib;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import lombok.Getter;
import lombok.Setter;

import me.garvedor.jframework.color.JColor;
import me.garvedor.jframework.context.RenderContext;
import me.garvedor.jframework.context.UpdateContext;
import me.garvedor.jframework.flags.Flags;
import me.garvedor.jframework.scene.JScene;
import me.garvedor.jframework.screen.JScreen;
import me.garvedor.jframework.task.Task;
import me.garvedor.jframework.task.TaskManager;
import me.garvedor.jframework.texture.JTexture;

import org.jetbrains.annotations.ApiStatus;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JFramework {

    // region static fields

    private static final Logger LOGGER = LoggerFactory.getLogger(JFramework.class);

    /**
     * Assigned only by create; run and dispose dereference it, so neither works before create has
     * been called.
     */
    private static JGame game;
    private static JScreen screen;
    private static TaskManager taskManager;

    // endregion

    // region scene fields
    @Getter
    @Nullable
    private static String currentSceneId;
    /**
     * Keyed by scene id; adding a scene under an id already present replaces the earlier entry in
     * the map.
     */
    @NotNull
    private static final Map<String, JScene> sceneMap = new HashMap<>();
    // endregion

    // region context fields
    private static final RenderContext renderContext = new RenderContext();
    private static final UpdateContext updateContext = new UpdateContext();
    // endregion

    // region screen size fields
    private static int previousWidth;
    private static int previousHeight;
    // endregion

    // region configuration

    @Getter
    private static boolean debugMode = false;

    /**
     * The settings below are read once, inside create, so changing them afterwards has no effect
     * on the open window.
     */
    @Setter
    private static String title = "JFramework Window";

    @Setter
    private static int width = 800;

    @Setter
    private static int height = 600;

    @Setter
    private static int configFlags = Flags.FLAG_VSYNC_HINT;

    @Setter
    private static int targetFps = 120;

    @Setter
    private static int traceLogLevel = Raylib.LOG_WARNING;

    // endregion

    public static void create(@NotNull JGame game) {
        JFramework.game = game;
        LOGGER.info("Initializing game");
        taskManager = new TaskManager();
        // init runs before the window settings are applied and before the window exists, so
        // setters called from init such as setWidth or setTitle still take effect.
        game.init();

        // Raylib
        Raylib.SetConfigFlags(configFlags);
        Raylib.SetTargetFPS(targetFps);
        Raylib.SetTraceLogLevel(traceLogLevel);

        screen = new JScreen();

        LOGGER.info("Initializing raylib window");
        Raylib.InitWindow(width, height, title);
        LOGGER.info("Creating game");
        // create runs after InitWindow, so content loaded here (for example through loadTexture)
        // has an open window to work with.
        game.create();

        // Blocks until the window closes, so create returns only after dispose has run.
        run();
    }

    private static void run() {
        LOGGER.info("Starting game");

        while(!Raylib.WindowShouldClose()) {
            // Records the size seen on this frame so a change is noticed once, on the first frame
            // that differs.
            if(previousWidth != getScreenWidth() || previousHeight != getScreenHeight()) {
                previousWidth = getScreenWidth();
                previousHeight = getScreenHeight();
            }

            // Tasks run before game.update, so their effects are already visible to the game's
            // update in the same frame.
            taskManager.update(updateContext);

            game.update(updateContext);
            game.render(screen);
        }

        dispose();
    }

    @ApiStatus.Internal
    public static void dispose() {
        LOGGER.info("Disposing jframework.");

        // Scenes are released first, while the game and the window still exist.
        sceneMap.forEach((id, scene) -> {
            scene.dispose();
        });
        game.dispose();
        Raylib.CloseWindow();
    }

    public static void renderDebug(@NotNull RenderContext ctx) {
        JColor color = JColor.LIME;

        // Colour thresholds, for example: 60 FPS stays LIME, 30 is still LIME, 20 becomes ORANGE
        // and 10 becomes RED.
        int fps = Raylib.GetFPS();
        if(fps < 30 && fps >= 15) {
            color = JColor.ORANGE;
        } else if(fps < 15) {
            color = JColor.RED;
        }

        ctx.drawText(fps + " FPS", 10f, 10f, 20, color);
    }


    public static int getScreenWidth() {
        return Raylib.GetScreenWidth();
    }

    public static int getScreenHeight() {
        return Raylib.GetScreenHeight();
    }

    public static void toggleDebug() {
        debugMode = !debugMode;
    }

    public static void toggleFullscreen() {
        Raylib.ToggleFullscreen();
    }

    public static void toggleBorderlessWindow() {
        Raylib.ToggleBorderlessWindowed();
    }

    public static JTexture loadTexture(@NotNull String fileName) {
        return new JTexture(Raylib.LoadTexture(fileName));
    }

    public static void unloadTexture(@NotNull JTexture texture) {
        Raylib.UnloadTexture(texture.texture());
    }

    // region scenes

    public static void addScene(@NotNull String id, @NotNull JScene scene) {
        LOGGER.info("Adding new scene with id {}", id);
        sceneMap.put(id, scene);
        scene.init();

        // The scene is initialised first; if no scene is current yet, it becomes current and its
        // create also runs.
        if(getCurrentScene() == null) {
            setCurrentScene(id);
        }
    }

    @Nullable
    public static JScene getScene(@NotNull String id) {
        return sceneMap.get(id);
    }

    @Nullable
    public static JScene getCurrentScene() {
        if(currentSceneId == null) {
            return null;
        }

        return getScene(currentSceneId);
    }

    public static void setCurrentScene(@NotNull String id) {
        JScene scene = getScene(id);

        // An unknown id throws and leaves the current scene unchanged.
        if(scene == null) {
            throw new RuntimeException("Cannot switch to unknown scene with id " + id + "!");
        }

        LOGGER.info("Switching current scene to {}", id);
        currentSceneId = id;
        // create runs on every switch, including a switch to the scene that is already current.
        scene.create();
    }

    // endregion

    // region task manager

    public static @NotNull Task scheduleRepeating(float period, float delay, @NotNull Consumer<Task> consumer) {
        // The public signature takes period before delay, and the call passes them on to the task
        // manager in the order it expects.
        return taskManager.scheduleRepeating(consumer, period, delay);
    }

    public static @NotNull Task scheduleDelayed(float delay, @NotNull Consumer<Task> consumer) {
        return taskManager.scheduleDelayed(consumer, delay);
    }


    // endregion

}
