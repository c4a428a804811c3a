/*
 * Hooks three static methods of class_9817 so that LassoLeashRange governs lead range and link
 * bookkeeping. The 10.0 distance literal in method_60965 is replaced with a per-entity value.
 * LassoLeashRange is called before method_60957 attaches a holder and before method_60959 detaches
 * one. Both hooks run at HEAD, so they see the state from before the original method changes it.
 */
package com.example.cowboylasso.mixin;

import com.example.cowboylasso.LassoLeashRange;

import net.minecraft.class_1297;
import net.minecraft.class_9817;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_9817.class)
public interface LassoLeashRangeMixin {
    @ModifyConstant(method = "method_60965", constant = @Constant(doubleValue = 10.0))
    private static double cowboyLasso$longCastDistance(double vanillaDistance, class_1297 entity) {
        return LassoLeashRange.snappingDistance((class_9817) entity);
    }

    @Inject(method = "method_60957", at = @At("HEAD"))
    private static void cowboyLasso$replaceLink(
        class_1297 entity,
        class_1297 holder,
        boolean sendPacket,
        CallbackInfo callback
    ) {
        LassoLeashRange.beforeAttach(entity, holder);
    }

    @Inject(method = "method_60959", at = @At("HEAD"))
    private static void cowboyLasso$clearLink(
        class_1297 entity,
        boolean sendPacket,
        boolean dropItem,
        CallbackInfo callback
    ) {
        LassoLeashRange.clear(entity);
    }
}
