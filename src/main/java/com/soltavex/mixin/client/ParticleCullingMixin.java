/*
 * Skips rendering any particle of the mixed-in class whose position is farther from the camera
 * than the configured distance, by cancelling method_3074 at its head so its body never runs.
 */
package com.soltavex.mixin.client;

import com.soltavex.OmniPerfConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11944;
import net.minecraft.class_243;
import net.minecraft.class_3940;
import net.minecraft.class_4184;
import net.minecraft.class_638;
import net.minecraft.class_703;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_3940.class)
public abstract class ParticleCullingMixin extends class_703 {
    // Partikel-Koordinaten: field_3874, field_3854, field_3871 (x, y, z) von class_703
    protected ParticleCullingMixin(class_638 world, double x, double y, double z) {
        // The constructor exists only because the class extends class_703, whose position fields
        // the check below reads.
        super(world, x, y, z);
    }

    /**
     * A particle farther from the camera than PARTICLE_CULL_DIST_SQ is not rendered.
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

        class_243 camPos = camera.method_71156();
        double dx = field_3874 - camPos.method_10216();
        double dy = field_3854 - camPos.method_10214();
        double dz = field_3871 - camPos.method_10215();
        // Squared distances are compared, which avoids a square root: a particle 70 blocks away
        // gives 4900, above 4096, so it is skipped, while one exactly 64 blocks away gives 4096
        // and is still drawn.
        if (dx * dx + dy * dy + dz * dz > OmniPerfConfig.PARTICLE_CULL_DIST_SQ) {
            ci.cancel();
        }

    }

}
