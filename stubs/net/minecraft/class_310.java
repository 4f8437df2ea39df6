// Stand-in for Minecraft's MinecraftClient: the client, its player, options, text renderer and frame count.
package net.minecraft;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();
    public class_746 field_1724;
    public final class_315 field_1690 = new class_315();
    public final class_327 field_1772 = new class_327();
    /** Frames the game counted in the last second. */
    public int currentFps;

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public int method_47599() {
        return currentFps;
    }
}
