package com.soltavex.mixin.client;

import com.soltavex.ExampleModClient;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_4184;
import net.minecraft.class_757;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Mixin für sanften, animierten FOV-Zoom mit Fernglas-Effekt.
 *
 * Hooking: GameRenderer.getFov() → der zurückgegebene FOV wird skaliert
 */
@Environment(EnvType.CLIENT)
@Mixin(class_757.class)
public abstract class ZoomMixin {
    /**
     * Skaliert den FOV anhand des Zoom-Fortschritts.
     */
    @Inject(method = "method_3196",
            at = @At("RETURN"),
            cancellable = true)
    private void omniPerf$smoothZoom(
            class_4184 camera,
            float partialTick,
            boolean useFovSetting,
            CallbackInfoReturnable<Float> cir
    ) {

        // Nutze ExampleModClient.zoomProgress als 0.0f ... 1.0f,
        // sanfte animation (ease out)
        float progress = ExampleModClient.zoomProgress;

        // Below 0.1 the FOV is untouched. The first zoomed frame uses 1 − 0.1 × 0.75 = 0.925, a
        // small step, and 0.5 gives 0.625. The 0.75 is written in directly; it matches
        // ZOOM_FOV_MULTIPLIER 0.25 only while both stay as they are.
        if (progress > 0.1f) { // der zoom wird ab 10% durchgeführt.
            // original fov
            float original = cir.getReturnValue();

            // bei vollem Zoom wird der FOV auf 25% reduziert
            float zoomMultiplier = 1.0f - progress * 0.75f;

            // setzt den neuen fov messwerte.
            cir.setReturnValue(original * zoomMultiplier);
        }

    }
}
