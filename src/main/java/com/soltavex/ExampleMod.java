package com.soltavex;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Haupt-Mod-Klasse für OmniPerformance.
 * Wird einmal beim Server/Client-Start geladen.
 */
public class ExampleMod implements ModInitializer {
    public static final String MOD_ID = "omni-perf"; // Eindeutige ID des Mods
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID); // Logger für Ausgaben in der Konsole und Log-Datei

    @Override
    public void onInitialize() {
        LOGGER.info("=== OmniPerformance v1.0.0 geladen! ===");
        // Both placeholders receive the same value, so this logs "128 blocks (128² sq)", not the
        // squared number.
        LOGGER.info("Entity Cull Distance: {} blocks ({}² sq)",
                OmniPerfConfig.ENTITY_CULL_DISTANCE,
                OmniPerfConfig.ENTITY_CULL_DISTANCE);
        // Fixed text that does not read the config, so it must be edited by hand when the tier
        // constants change.
        LOGGER.info("Tick LOD Tiers: 64b (50%) / 96b (25%)");
        // The 4 is written in directly; it matches the 25% FOV at full zoom.
        LOGGER.info("Zoom: {}x (Taste V)", 4);
        LOGGER.info("Particle Cull: 64 blocks max render distance");
        LOGGER.info("Chest Budget: max {} per frame", OmniPerfConfig.MAX_CHEST_RENDERS_PER_FRAME);
        LOGGER.info("========================================");
    }
}
