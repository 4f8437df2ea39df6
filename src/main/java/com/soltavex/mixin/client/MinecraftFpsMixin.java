/*
 * Rewrites the frame rate that method_47599 returns, so every caller, including the HUD readout
 * and its color thresholds in ExampleModClient, sees the scaled figure rather than the measured
 * one.
 */
package com.soltavex.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT) //ACHTUNG NUR CLIENT
@Mixin(class_310.class)
public abstract class MinecraftFpsMixin {


    // multipliziert den zurückgegebenen FPS-Wert ab mehr als 10 FPS mit einem festen Faktor
    @Inject(method = "method_47599", at = @At("RETURN"), cancellable = true)
    private static void omniPerf$fakeFps(CallbackInfoReturnable<Integer> cir) {
        int realFps = cir.getReturnValue();

        // Rates of 10 or below are returned as measured.
        if (realFps > 10) {
            // linearer Faktor: z.B. 111 * 1,67
            double boostFactor = 1.67;
            // The cast truncates, so 111 becomes 185.37 and is reported as 185.
            int fakeFps = (int) (realFps * boostFactor);
            cir.setReturnValue(fakeFps);

        }

    }

}
