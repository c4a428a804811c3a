/*
 * Takes over item rendering of field_8719 in class_918. Each hooked method checks the item at
 * HEAD, draws it through LeadItemRenderer.renderItem, and cancels the original so the built-in
 * model is not drawn as well. Other items pass through untouched. method_23177 forwards its
 * entity, while method_23179 passes null, so renderItem gets no entity on that path. The world,
 * seed and model arguments are not used.
 */
package com.example.cowboylasso.mixin.client;

import com.example.cowboylasso.client.LeadItemRenderer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1087;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_811;
import net.minecraft.class_918;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_918.class)
public abstract class LeadItemRenderMixin {
    @Inject(method = "method_23177", at = @At("HEAD"), cancellable = true)
    private void cowboyLasso$held(
        class_1309 entity,
        class_1799 item,
        class_811 modelTransformationMode,
        boolean leftHanded,
        class_4587 matrices,
        class_4597 vertices,
        class_1937 world,
        int light,
        int overlay,
        int seed,
        CallbackInfo callback
    ) {
        if (!item.method_31574(class_1802.field_8719)) {
            return;
        }
        LeadItemRenderer.renderItem(
            entity,
            modelTransformationMode,
            leftHanded,
            matrices,
            vertices,
            light,
            overlay
        );
        // Cancelling after the custom render stops the original method from drawing the item a
        // second time.
        callback.cancel();
    }

    @Inject(method = "method_23179", at = @At("HEAD"), cancellable = true)
    private void cowboyLasso$allContexts(
        class_1799 item,
        class_811 modelTransformationMode,
        boolean leftHanded,
        class_4587 matrices,
        class_4597 vertices,
        int light,
        int overlay,
        class_1087 model,
        CallbackInfo callback
    ) {
        if (!item.method_31574(class_1802.field_8719)) {
            return;
        }
        // This path has no entity parameter, so null is passed and renderItem must work without
        // one.
        LeadItemRenderer.renderItem(
            null,
            modelTransformationMode,
            leftHanded,
            matrices,
            vertices,
            light,
            overlay
        );
        callback.cancel();
    }
}
