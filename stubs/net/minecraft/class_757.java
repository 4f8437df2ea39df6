// Stand-in for Minecraft's GameRenderer: the FOV is the setting.
package net.minecraft;

public class class_757 {
    public float fovSetting = 70;

    public float method_3196(class_4184 camera, float tickDelta, boolean changingFov) {
        return fovSetting;
    }
}
