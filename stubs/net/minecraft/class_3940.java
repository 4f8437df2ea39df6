// Stand-in for Minecraft's BillboardParticle: rendering hands the particle to the render state.
package net.minecraft;

public class class_3940 extends class_703 {
    public class_3940(class_638 world, double x, double y, double z) {
        super(world, x, y, z);
    }

    public void method_3074(class_11944 state, class_4184 camera, float tickDelta) {
        state.rendered.add(this);
    }
}
