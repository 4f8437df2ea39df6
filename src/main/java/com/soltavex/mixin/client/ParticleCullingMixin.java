package com.soltavex.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11944;
import net.minecraft.class_243;
import net.minecraft.class_3940;
import net.minecraft.class_4184;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_3940.class)
public abstract class ParticleCullingMixin {
    // Partikel-Koordinaten
    protected double x;

    protected double y;

    protected double z;

    /**
     * The handler never cancels, so each particle still renders through the original method.
     */
    @Inject(method = "method_3074",
            at = @At("HEAD"),
            cancellable = true)
    private void omniPerf$particleCull(
            class_11944 state,
            class_4184 camera,
            float partialTick,
            CallbackInfo ci

    ) {

        // The offsets are taken from the camera position, so in third person they follow the
        // camera, not the player.
        class_243 camPos = camera.method_71156();
        // Platzhalter: Abstand zur Kamera wird berechnet, aber noch nicht ausgewertet
        double dx = x - camPos.method_10216();
        double dy = y - camPos.method_10214();
        double dz = z - camPos.method_10215();


    }

}
