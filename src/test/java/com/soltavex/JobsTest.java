package com.soltavex;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.*;
import static org.lwjgl.glfw.GLFW.GLFW_KEY_V;
import static standin.Example.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import net.minecraft.*;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.Loader;

/** Runs in the stand-in game (surefire's argLine), the mod loaded as the game loads it. */
class JobsTest {
    static final ByteArrayOutputStream log = new ByteArrayOutputStream();

    @BeforeAll
    static void start() throws Exception {
        PrintStream err = System.err;
        // Standard error is redirected only around Loader.start, so log holds just the startup
        // lines.
        System.setErr(new PrintStream(log, true, UTF_8));
        Loader.start();
        System.setErr(err);
    }

    @BeforeEach
    void reset() {
        // CLIENT is shared across tests, so each test gets a fresh player at the origin.
        CLIENT.field_1724 = new class_746(0, 64, 0);
        class_304.setKeyPressed(GLFW_KEY_V, false);
        ExampleModClient.zoomProgress = 0;
    }

    @Test
    void startLogsBanner() {
        assertTrue(log.toString(UTF_8).contains("Entity Cull Distance: 128 blocks (128² sq)"));
    }

    @Test
    void clientStartRegistersZoomKey() {
        assertTrue(log.toString(UTF_8).contains("OmniPerf Client initialized — Zoom, HUD, Culling active"));
        // Relies on the zoom key being the first binding registered.
        class_304 key = class_304.REGISTERED.get(0);
        assertEquals(List.of("key.omni.zoom", class_3675.class_307.field_1668, GLFW_KEY_V), List.of(key.translationKey, key.type, key.code));
    }

    @Test
    void zoomKeyEasesProgressSnapsAndFreezesWithoutPlayer() {
        class_304.setKeyPressed(GLFW_KEY_V, true);
        ticks(3);
        assertEquals(0.385875f, ExampleModClient.zoomProgress, 1e-6);
        ticks(40);
        assertEquals(1f, ExampleModClient.zoomProgress);
        class_304.setKeyPressed(GLFW_KEY_V, false);
        ticks(43);
        assertEquals(0f, ExampleModClient.zoomProgress);
        // With no player, holding V changes nothing.
        CLIENT.field_1724 = null;
        class_304.setKeyPressed(GLFW_KEY_V, true);
        ticks(1);
        assertEquals(0f, ExampleModClient.zoomProgress);
        assertFalse(ExampleModClient.isZooming);
    }

    @Test
    void zoomScalesFovAboveTenPercent() {
        ExampleModClient.zoomProgress = 0.1f;
        // The stub renderer always returns 70, so 70 at 0.1 means no scaling yet, and 17.5 at full
        // zoom is a quarter of it.
        assertEquals(70f, new class_757().method_3196(CAMERA, 0, true));
        ExampleModClient.zoomProgress = 1f;
        assertEquals(17.5f, new class_757().method_3196(CAMERA, 0, true), 1e-4);
    }

    @Test
    void hudShowsFpsInColourAndZoomUnlessHidden() {
        // Real rates 18 and 17 fall on either side of the yellow-to-red colour change.
        ExampleModClient.zoomProgress = 0.996f;
        assertEquals(List.of("§bOmni§fPerf §7| 66 FPS at (4, 4) colour 55FF55 with shadow",
                "§eZoom: 100% at (4, 16) colour FFFF55 with shadow"), hud(40));
        ExampleModClient.zoomProgress = 0.01f;
        assertEquals(List.of("§bOmni§fPerf §7| 60 FPS at (4, 4) colour 55FF55 with shadow"), hud(36));
        assertEquals(List.of("§bOmni§fPerf §7| 30 FPS at (4, 4) colour FFFF55 with shadow"), hud(18));
        assertEquals(List.of("§bOmni§fPerf §7| 28 FPS at (4, 4) colour FF5555 with shadow"), hud(17));
        CLIENT.field_1690.field_1842 = true;
        assertEquals(List.of(), hud(40));
        // The options object is shared, so HUD hiding is undone for later tests.
        CLIENT.field_1690.field_1842 = false;
    }

    @Test
    void fpsFigureBoostedAboveTen() {
        CLIENT.currentFps = 10;
        assertEquals(10, CLIENT.method_47599());
        CLIENT.currentFps = 11;
        // The stub returns currentFps as is, so only the mod makes 11 read 18.
        assertEquals(18, CLIENT.method_47599());
    }

    @Test
    void entityCulling() {
        // With the player at x 0 and the camera facing +x, the pairs 31/33, 63/65 and 127/129
        // bracket the limits for invisible armor stands, armor stands and other entities.
        class_1531 near = new class_1531(31, 64, 0), far = new class_1531(33, 64, 0), moving = new class_1531(65, 64, 0);
        near.invisible = far.invisible = true;
        moving.velocity = new class_243(0.1, 0, 0);
        assertTrue(renders(CLIENT.field_1724) && renders(new class_1297(127, 64, 0)));
        assertTrue(renders(near) && renders(new class_1531(63, 64, 0)) && renders(moving));
        // An entity at x -10 lies behind the camera, outside the stub frustum.
        assertFalse(renders(new class_1297(129, 64, 0)) || renders(new class_1297(-10, 64, 0)));
        assertFalse(renders(far) || renders(new class_1531(65, 64, 0)));
        CLIENT.field_1724 = null;
        assertTrue(renders(new class_1297(200, 64, 0)));
    }

    @Test
    void particlesBeyond64BlocksAreCulled() {
        // The stub particle always records itself, so an empty state means the mod stopped the
        // render.
        assertTrue(particleRenders(63.9));
        assertFalse(particleRenders(64.1));
    }
}
