// Stand-in for Minecraft's Particle: its position.
package net.minecraft;

public abstract class class_703 {
    protected double field_3874, field_3854, field_3871;

    protected class_703(class_638 world, double x, double y, double z) {
        field_3874 = x;
        field_3854 = y;
        field_3871 = z;
    }
}
