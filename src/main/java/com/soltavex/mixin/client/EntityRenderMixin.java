package com.soltavex.mixin.client;

import com.soltavex.OmniPerfConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_1531;
import net.minecraft.class_310;
import net.minecraft.class_4604;
import net.minecraft.class_898;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Client-seitiges Entity Culling — GPU wird geschont!
 * <p>
 * Kombinierte Logik:
 * Frustum Culling: Cull Entities außerhalb deines Fovs.
 * Rüstungsständer: unsichtbare ab 32 Blöcken, unbewegte ab 64 Blöcken werden nicht gerendert.
 * Hard Stop: Blockiere alles über CULL_DISTANCE_SQ als Fallback
 */
@Environment(EnvType.CLIENT)
@Mixin(class_898.class)
public abstract class EntityRenderMixin {

    @SuppressWarnings("target")
    @Inject(method = "method_3950",
            at = @At("HEAD"),
            cancellable = true)
    private <E extends class_1297> void omniPerf$smartCulling(
            E entity,
            class_4604 frustum, // Frustum der Kamera
            double camX, double camY, double camZ,
            CallbackInfoReturnable<Boolean> cir
    ) {
        class_310 mc = class_310.method_1551();
        // The player is never culled here, and with no player the vanilla result stands.
        if (mc.field_1724 == null || entity == mc.field_1724)
            return;

        // Measured from the player, not from the camera arguments, so in third person the distance
        // ignores the camera offset.
        double distSq = entity.method_5858(mc.field_1724); // quadrierte Distanz zwischen dir und dem target

        // 1. Frustum-Culling
        if (frustum != null && !frustum.method_23093(entity.method_5829())) {
            // Setting a return value on a cancellable callback ends the original method, so false
            // means the entity is skipped.
            cir.setReturnValue(false);
            return;
        }

        // 2. Spezial: Rüstungsständer
        if (entity instanceof class_1531 armorStand) {
            // 32 × 32 = 1024, so invisible armor stands are hidden beyond 32 blocks.
            if (armorStand.method_5767() && distSq > 32 * 32) {
                cir.setReturnValue(false);
                return;
            }

            // nahezu unbewegte Rüstungsständer außerhalb der Distanz ausblenden
            if (entity.method_18798().method_1027() < 0.001 && distSq > OmniPerfConfig.ARMOR_STAND_CULL_DIST_SQ) {
                // A squared speed under 0.001 is about 0.03 blocks per tick. Such stands are
                // hidden beyond 64 blocks (4096).
                cir.setReturnValue(false);
                return;
            }
        }

        // 3. Distanz-Check
        if (distSq > OmniPerfConfig.ENTITY_CULL_DISTANCE_SQ) {
            // No other path forces true, so an entity that passes every check still goes through
            // the vanilla visibility test.
            cir.setReturnValue(false);
        }

    }
}
