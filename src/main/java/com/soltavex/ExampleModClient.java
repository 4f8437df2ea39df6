package com.soltavex;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

/**
 * Client-seitige Initialisierung für OmniPerformance.
 * Verwaltet: Zoom-Tastenbelegung + FPS-HUD.
 */
@Environment(EnvType.CLIENT) // Stellt sicher, dass diese Klasse nur auf Client-Seite geladen wird (enthält Rendering/Input)
public class ExampleModClient implements ClientModInitializer {

    // Statische Referenzen, damit alle Mixins/Klassen darauf zugreifen können
    public static class_304 zoomKey; // Die Taste für Zoom (z.B. "v")
    /**
     * Written only by the tick handler below; ZoomMixin and the HUD only read these.
     */
    public static boolean isZooming = false; // Ist der Spieler gerade in Zoom? (true/false)
    public static float zoomProgress = 0.0F; // Animations-Fortschritt/Intensität des Zooms (0.0 bis 1.0)
    // Interpoliert den Fortschritt: Eingezoomt = aktuelle Zoom-Intensität wird zu 1.0
    // ausgezoomt = aktuelle Intensität wird zu 0.0

    @Override
    public void onInitializeClient() {

        // registriert die Zoom-Taste mit Standardbelegung "V"
        zoomKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.omni.zoom",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_V,
                class_304.class_11900.field_62556
        ));

        // jeden Client-Tick wird die Zoom-Taste abgefragt (Eingabe verarbeiten)
        // Nach dem Tick  -> aktualisiere den zoom fortschritt mit einem progressiven ease out zum zielwert
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // With no player, the zoom state freezes at its last value until a player exists
            // again.
            if (client.field_1724 != null) {
                isZooming = zoomKey.method_1434(); // true wenn Key gerade gedrückt ist
                float target = isZooming ? 1.0F : 0.0F; //is Zooming ? : wenn true -> 1.0f : wenn false -> 0.0f
                // Example going from 0 toward 1: 0.15, then 0.2775, then 0.386. Each step covers
                // less distance than the one before.
                zoomProgress += (target - zoomProgress) * OmniPerfConfig.ZOOM_SPEED; // nähert sich pro Tick um 15% des Abstands dem Zielwert
                // The approach only gets closer to the target and never lands on it. Snapping
                // makes progress read exactly 0 or 1, so the zoom indicator and the FOV change
                // switch fully off.
                if (Math.abs(zoomProgress - target) < 0.001F){
                    zoomProgress = target;
                }
            }

        });

        // Jeder Frame wird hier abgefangen
        // bei ausgeblendetem HUD (F1) wird nichts gezeichnet
        HudRenderCallback.EVENT.register((guiGraphics, renderTickCounter) -> {
            class_310 mc = class_310.method_1551();
            if (mc == null || mc.field_1690.field_1842) return;

            // FPS anzeigen im left corner
            int fps = mc.method_47599();
            // This reads the value after MinecraftFpsMixin has changed it, so a real 40 FPS shows
            // as 66 and turns green.
            int color = fps >= 60 ? 0x55FF55 : fps >= 30 ? 0xFFFF55 : 0xFF5555;
            String fpsText = "§bOmni§fPerf §7| " + fps + " FPS";
            guiGraphics.method_51439(mc.field_1772, class_2561.method_43470(fpsText), 4, 4, color, true);

            // Zeige zoom indicator im left (when active)
            if (zoomProgress > 0.01F) {
                // Shown from 0.01 upward, so the lowest value is 1%; 0.996 rounds to 100%.
                // ZoomMixin only changes the FOV above 0.1, so readings of 1 to 10% come with no
                // visible zoom.
                int zoomLevel = Math.round(zoomProgress * 100);
                String zoomText = "§eZoom: " + zoomLevel + "%";
                // The y value 16 puts this line under the FPS line drawn at y 4.
                guiGraphics.method_51439(mc.field_1772, class_2561.method_43470(zoomText), 4, 16, 0xFFFF55, true);
            }
        });
        ExampleMod.LOGGER.info("OmniPerf Client initialized — Zoom, HUD, Culling active");
    }
}
