package com.soltavex;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.*;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.Loader;

/** Runs under the stand-in game (surefire's argLine): the mod is loaded from its fabric.mod.json, mixins applied. */
class JobsTest {
    static final ByteArrayOutputStream log = new ByteArrayOutputStream();
    static final class_310 client = class_310.method_1551();
    static final class_243 eye = new class_243(0, 65.6, 0);

    @BeforeAll
    static void start() throws Exception {
        PrintStream err = System.err;
        System.setErr(new PrintStream(log, true, UTF_8));
        try {
            Loader.start();
        } finally {
            System.setErr(err);
        }
    }

    @BeforeEach
    void reset() {
        client.field_1724 = new class_746(0, 64, 0);
        client.field_1690.field_1842 = false;
        class_304.setKeyPressed(86, false);
        ExampleModClient.zoomProgress = 0;
    }

    static void ticks(int count) {
        for (int i = 0; i < count; i++) ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
    }

    static List<String> hud(int realFps) {
        client.currentFps = realFps;
        class_332 context = new class_332();
        HudRenderCallback.EVENT.invoker().onHudRender(context, new class_9779() { });
        return context.drawn;
    }

    static boolean renders(class_1297 entity) {
        return new class_898().method_3950(entity, new class_4604(eye, new class_243(1, 0, 0)), 0, 65.6, 0);
    }

    @Test
    void startLogsBanner() {
        for (String line : List.of("=== OmniPerformance v1.0.0 geladen! ===", "Entity Cull Distance: 128 blocks (128² sq)",
                "Tick LOD Tiers: 64b (50%) / 96b (25%)", "Zoom: 4x (Taste V)", "Particle Cull: 64 blocks max render distance",
                "Chest Budget: max 8 per frame")) {
            assertTrue(log.toString(UTF_8).contains(line), line);
        }
    }

    @Test
    void clientStartRegistersZoomKey() {
        assertTrue(log.toString(UTF_8).contains("OmniPerf Client initialized — Zoom, HUD, Culling active"));
        class_304 key = ExampleModClient.zoomKey;
        assertTrue(class_304.REGISTERED.contains(key));
        assertEquals(List.of("key.omni.zoom", class_3675.class_307.field_1668, 86), List.of(key.translationKey, key.type, key.code));
    }

    @Test
    void zoomKeyEasesProgress() {
        class_304.setKeyPressed(86, true);
        for (float expected : new float[] {0.15f, 0.2775f, 0.385875f}) {
            ticks(1);
            assertEquals(expected, ExampleModClient.zoomProgress, 1e-6);
        }
        assertTrue(ExampleModClient.isZooming);
    }

    @Test
    void zoomSnapsToTargetAndFreezesWithoutPlayer() {
        class_304.setKeyPressed(86, true);
        ticks(43);
        assertEquals(1f, ExampleModClient.zoomProgress);
        class_304.setKeyPressed(86, false);
        ticks(43);
        assertEquals(0f, ExampleModClient.zoomProgress);
        assertFalse(ExampleModClient.isZooming);
        client.field_1724 = null;
        class_304.setKeyPressed(86, true);
        ticks(1);
        assertEquals(0f, ExampleModClient.zoomProgress);
        assertFalse(ExampleModClient.isZooming);
    }

    @Test
    void zoomScalesFovAboveTenPercent() {
        class_757 renderer = new class_757();
        ExampleModClient.zoomProgress = 0.1f;
        assertEquals(70f, renderer.method_3196(new class_4184(eye), 0, true));
        ExampleModClient.zoomProgress = 1f;
        assertEquals(17.5f, renderer.method_3196(new class_4184(eye), 0, true), 1e-4);
    }

    @Test
    void hudShowsBoostedFpsAndZoom() {
        ExampleModClient.zoomProgress = 0.996f;
        assertEquals(List.of("§bOmni§fPerf §7| 66 FPS at (4, 4) colour 55FF55 with shadow",
                "§eZoom: 100% at (4, 16) colour FFFF55 with shadow"), hud(40));
    }

    @Test
    void hudColoursFollowFigureAndF1HidesIt() {
        ExampleModClient.zoomProgress = 0.01f;
        assertEquals(List.of("§bOmni§fPerf §7| 60 FPS at (4, 4) colour 55FF55 with shadow"), hud(36));
        assertEquals(List.of("§bOmni§fPerf §7| 30 FPS at (4, 4) colour FFFF55 with shadow"), hud(18));
        assertEquals(List.of("§bOmni§fPerf §7| 28 FPS at (4, 4) colour FF5555 with shadow"), hud(17));
        client.field_1690.field_1842 = true;
        assertEquals(List.of(), hud(40));
    }

    @Test
    void fpsFigureBoostedAboveTen() {
        for (int[] realAndShown : new int[][] {{10, 10}, {11, 18}, {40, 66}}) {
            client.currentFps = realAndShown[0];
            assertEquals(realAndShown[1], client.method_47599());
        }
    }

    @Test
    void entitiesBeyond128BlocksAreCulled() {
        assertTrue(renders(new class_1297(127, 64, 0)));
        assertFalse(renders(new class_1297(129, 64, 0)));
    }

    @Test
    void entityCullingBranches() {
        assertTrue(renders(client.field_1724));
        assertFalse(renders(new class_1297(-10, 64, 0)), "outside the frustum");
        class_1531 near = new class_1531(31, 64, 0), far = new class_1531(33, 64, 0), moving = new class_1531(65, 64, 0);
        near.invisible = far.invisible = true;
        moving.velocity = new class_243(0.1, 0, 0);
        assertTrue(renders(near));
        assertFalse(renders(far));
        assertTrue(renders(new class_1531(63, 64, 0)));
        assertFalse(renders(new class_1531(65, 64, 0)), "still beyond 64");
        assertTrue(renders(moving));
        client.field_1724 = null;
        assertTrue(renders(new class_1297(200, 64, 0)), "no player");
    }

    @Test
    void particlesBeyond64BlocksAreCulled() {
        for (double x : new double[] {63.9, 64.1}) {
            class_3940 particle = new class_3940(new class_638(), x, 65.6, 0);
            class_11944 state = new class_11944();
            particle.method_3074(state, new class_4184(eye), 0);
            assertEquals(x < 64, state.rendered.contains(particle), "particle at " + x);
        }
    }
}
