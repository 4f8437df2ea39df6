// Stand-in for Minecraft's KeyBinding: once registered, pressed by the game when its key code goes down.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {
    public static final List<class_304> REGISTERED = new ArrayList<>();
    public final String translationKey;
    public final class_3675.class_307 type;
    public final int code;
    private boolean pressed;

    /**
     * The category argument is ignored here; Minecraft's KeyBinding stores it.
     */
    public class_304(String translationKey, class_3675.class_307 type, int code, class_11900 category) {
        this.translationKey = translationKey;
        this.type = type;
        this.code = code;
    }

    public boolean method_1434() {
        return pressed;
    }

    public static void setKeyPressed(int code, boolean down) {
        REGISTERED.stream().filter(binding -> binding.code == code).forEach(binding -> binding.pressed = down);
    }

    public static final class class_11900 {
        public static final class_11900 field_62556 = new class_11900();
    }
}
