package com.soltavex;

/**
 * Konfigurationsklasse für OmniPerformance.
 * Konstanten kommen in Inject-Stellen
 */
public final class OmniPerfConfig {

    // === ENTITY CULLING ===
    // Entities werden ab dieser Distanz (in Blöcken) nicht mehr gerendert.
    public static final int ENTITY_CULL_DISTANCE = 128;
    /**
     * Multiplied as int, then widened to double: 128 × 128 = 16384.
     */
    public static final double ENTITY_CULL_DISTANCE_SQ = ENTITY_CULL_DISTANCE * ENTITY_CULL_DISTANCE;

    // === TICK LOD ===
    // Distanzstufen für Entities ab 64 bzw. 96 Blöcken
    public static final double TICK_LOD_FAR_SQ = 64.0 * 64.0;       // 4096
    /**
     * Squared, to match squared-distance checks without a square root: 96 blocks gives 9216.
     */
    public static final double TICK_LOD_EXTREME_SQ = 96.0 * 96.0;   // 9216

    // === OCCLUSION CULLING ===
    // Nahe Entities (< 10 Blöcke) werden immer gerendert (keine Occlusion-Prüfung).
    public static final double OCCLUSION_MIN_DIST_SQ = 10.0 * 10.0; // 100

    // === CHEST RENDER BUDGET ===
    // Max. Anzahl Chest-Renders pro Frame.
    public static final double CHEST_CULL_DIST_SQ = 64.0 * 64.0;  // 4096
    /**
     * 24 blocks, squared to 576. This is smaller than the 64-block chest cull distance.
     */
    public static final double CHEST_SIMPLIFY_DIST_SQ = 24.0 * 24.0; // 576
    public static final int MAX_CHEST_RENDERS_PER_FRAME = 8;

    // === ZOOM ===
    public static final double ZOOM_FOV_MULTIPLIER = 0.25; // FOV wird auf 25% reduziert
    /**
     * Share of the remaining distance to the target covered each client tick.
     */
    public static final float ZOOM_SPEED = 0.15f;          // Sanfte Animation

    // === PARTICLE CULLING ===
    public static final double PARTICLE_CULL_DIST_SQ = 64.0 * 64.0; // 4096

    // === ARMOR STAND FPS FIX ===
    public static final double ARMOR_STAND_CULL_DIST_SQ = 64.0 * 64.0; // 4096 (gleiche Distanz)

    /**
     * Holds only constants; the private constructor stops any instance being made.
     */
    private OmniPerfConfig() {
        // Utility-Klasse, keine Instanziierung
    }
}
