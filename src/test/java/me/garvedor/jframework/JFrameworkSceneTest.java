/*
 * Checks how the static JFramework registry runs scene lifecycles: each added scene is
 * initialised, only the first one added becomes current and is created, and switching by id
 * creates the target scene and rejects an unknown id. Each RecordingScene writes its lifecycle
 * calls into the test's shared calls list, which the assertions read in order.
 */
package me.garvedor.jframework;

import java.util.ArrayList;
import java.util.List;

import me.garvedor.jframework.context.RenderContext;
import me.garvedor.jframework.context.UpdateContext;
import me.garvedor.jframework.scene.JScene;

import org.jetbrains.annotations.NotNull;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class JFrameworkSceneTest {

    /**
     * Shared by every RecordingScene through the inner class, so its entries follow the exact
     * order of lifecycle calls across scenes.
     */
    private final List<String> calls = new ArrayList<>();

    @Test
    void firstSceneIsInitialisedBeforeCreatedAndSwitchingCreatesTheOther() {
        JFramework.addScene("menu", new RecordingScene("menu"));
        JFramework.addScene("level", new RecordingScene("level"));
        assertEquals("menu", JFramework.getCurrentSceneId());
        // The second scene is initialised when added but not created, because it is not the
        // current scene.
        assertEquals(List.of("menu.init", "menu.create", "level.init"), calls);

        JFramework.setCurrentScene("level");
        assertEquals("level", JFramework.getCurrentSceneId());
        // Switching creates the new current scene, so its create is the latest recorded call.
        assertEquals("level.create", calls.get(calls.size() - 1));

        assertThrows(RuntimeException.class, () -> JFramework.setCurrentScene("missing"));
    }

    private class RecordingScene implements JScene {
        private final String name;

        RecordingScene(String name) {
            this.name = name;
        }

        @Override
        public void init() {
            calls.add(name + ".init");
        }

        @Override
        public void create() {
            calls.add(name + ".create");
        }

        @Override
        public void update(@NotNull UpdateContext ctx) {
        }

        @Override
        public void render(@NotNull RenderContext ctx) {
        }
    }
}
