// Stand-in for Minecraft's DrawContext: records each text drawn, where and in which colour.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public final List<String> drawn = new ArrayList<>();

    public void method_51439(class_327 textRenderer, class_2561 text, int x, int y, int color, boolean shadow) {
        drawn.add(String.format("%s at (%d, %d) colour %06X%s", text, x, y, color, shadow ? " with shadow" : ""));
    }
}
