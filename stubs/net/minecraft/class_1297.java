// Stand-in for Minecraft's Entity: a position, a velocity and visibility.
package net.minecraft;

public class class_1297 {
    public final class_243 pos;
    public class_243 velocity = new class_243(0, 0, 0);
    public boolean invisible;

    public class_1297(double x, double y, double z) {
        pos = new class_243(x, y, z);
    }

    public double method_5858(class_1297 other) {
        return new class_243(pos.x() - other.pos.x(), pos.y() - other.pos.y(), pos.z() - other.pos.z()).method_1027();
    }

    /**
     * Fixed 0.6 by 1.8 box; Minecraft sizes boxes per entity type.
     */
    public class_238 method_5829() {
        return new class_238(pos.x() - 0.3, pos.y(), pos.z() - 0.3, pos.x() + 0.3, pos.y() + 1.8, pos.z() + 0.3);
    }

    public boolean method_5767() {
        return invisible;
    }

    public class_243 method_18798() {
        return velocity;
    }
}
