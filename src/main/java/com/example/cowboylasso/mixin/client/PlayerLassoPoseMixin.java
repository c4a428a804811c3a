/*
 * Runs after class_591 has set its angles in method_17087 and adjusts the arms of a class_1657
 * unless method_7325 is true. For each arm holding field_8719, the arm blends toward a spinning
 * pose by the LeadMotion engagement, plus a preparation offset, and then toward a forward cast
 * pose by the LeadCastMotion blend. Both sleeves then copy their arms. Since this runs at TAIL,
 * the changes are layered on angles the original method already computed.
 */
package com.example.cowboylasso.mixin.client;

import com.example.cowboylasso.client.LeadCastMotion;
import com.example.cowboylasso.client.LeadMotion;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1306;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_591;
import net.minecraft.class_630;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_591.class)
public abstract class PlayerLassoPoseMixin {
    @Inject(method = "method_17087", at = @At("TAIL"))
    private void cowboyLasso$raiseArm(
        class_1309 entity,
        float limbAngle,
        float limbDistance,
        float customAngle,
        float headYaw,
        float headPitch,
        CallbackInfo callback
    ) {
        if (!(entity instanceof class_1657 player) || player.method_7325()) {
            return;
        }

        class_591<?> model = (class_591<?>) (Object) this;
        for (class_1306 arm : class_1306.values()) {
            // The arm that matches method_6068 reads method_6047; the other arm reads method_6079.
            class_1799 heldItem = arm == player.method_6068() ? player.method_6047() : player.method_6079();
            if (!heldItem.method_31574(class_1802.field_8719)) {
                continue;
            }

            LeadMotion.Snapshot motion = LeadMotion.sample(entity, arm);
            LeadCastMotion.Snapshot cast = LeadCastMotion.sample(entity, arm);
            float blend = motion.engagement();
            // An arm with no engagement, no preparation and no active cast keeps the angles the
            // original method gave it.
            if (blend <= 0.0F && motion.preparation() == 0.0F && !cast.active()) {
                continue;
            }
            class_630 leadArm = arm == class_1306.field_6183 ? model.field_3401 : model.field_27433;
            float sideSign = arm == class_1306.field_6183 ? 1.0F : -1.0F;

            // 旋转环绳时的手臂姿态，按参与度混合，并叠加起步时的准备动作。
            float targetPitch = LeadMotion.spinningArmPitch(motion);
            float targetYaw = sideSign * (-0.16F + (float) Math.sin(motion.phase()) * 0.065F * motion.spinAmount());
            float targetRoll = sideSign * (0.12F + (float) Math.cos(motion.phase() - 0.15F) * 0.075F * motion.spinAmount());

            // Each axis moves a blend fraction toward its target. With blend 0.5, current pitch 0
            // and target -2, pitch becomes -1; preparation adds up to 0.12 more.
            leadArm.field_3654 += (targetPitch - leadArm.field_3654) * blend + 0.12F * motion.preparation();
            leadArm.field_3675 += (targetYaw - leadArm.field_3675) * blend;
            leadArm.field_3674 += (targetRoll - leadArm.field_3674) * blend - sideSign * 0.05F * motion.preparation();

            // 长投时手臂向前伸直，按投掷混合度覆盖上面的姿态。
            float castPitch = -1.4F - 0.2F * cast.extension() + 0.16F * cast.catchAmount();
            // With extension 1 and catchAmount 0 the cast pitch is -1.6. A cast blend of 1
            // overrides the spinning pose entirely.
            leadArm.field_3654 += (castPitch - leadArm.field_3654) * cast.blend();
            leadArm.field_3675 += (-sideSign * 0.12F - leadArm.field_3675) * cast.blend();
            leadArm.field_3674 += (sideSign * (0.055F + 0.045F * cast.catchAmount()) - leadArm.field_3674) * cast.blend();
        }

        // Runs for both sides whether or not any arm changed, so the sleeves always match their
        // arms.
        model.field_3484.method_17138(model.field_27433);
        model.field_3486.method_17138(model.field_3401);
    }
}
