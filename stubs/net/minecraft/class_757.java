// Stand-in for Minecraft's GameRenderer: the FOV is the default setting, 70.
package net.minecraft;

public class class_757 {
    public float method_3196(class_4184 camera, float tickDelta, boolean changingFov) {
        return 70;
    }
}
