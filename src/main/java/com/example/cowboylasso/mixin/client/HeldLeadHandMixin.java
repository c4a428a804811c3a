/*
 * Adds a gripping hand to first-person rendering of the field_8719 item in class_759's
 * method_3233. The hook runs only for a class_742 holder in a context where method_29998 is true.
 * It samples LeadMotion and LeadCastMotion for the matching arm and lets LeadCastMotion transform
 * the pose stack. Then, unless method_5767 is true, it draws the player's own arm and, if that
 * side's model part is enabled, the sleeve, using the player's skin. Arm and sleeve poses are
 * saved and restored around the drawing.
 */
package com.example.cowboylasso.mixin.client;

import com.example.cowboylasso.client.LeadCastMotion;
import com.example.cowboylasso.client.LeadMotion;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1007;
import net.minecraft.class_1306;
import net.minecraft.class_1309;
import net.minecraft.class_1664;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5603;
import net.minecraft.class_591;
import net.minecraft.class_630;
import net.minecraft.class_742;
import net.minecraft.class_759;
import net.minecraft.class_7833;
import net.minecraft.class_811;
import net.minecraft.class_8685;
import net.minecraft.class_898;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_759.class)
public abstract class HeldLeadHandMixin {
    @Shadow
    @Final
    private class_898 field_4046;

    @Inject(method = "method_3233", at = @At("HEAD"))
    private void cowboyLasso$renderGripHand(class_1309 entity, class_1799 item, class_811 contextType,
                                            boolean leftHanded, class_4587 matrices, class_4597 vertices,
                                            int light, CallbackInfo callback) {
        if (!contextType.method_29998() || !item.method_31574(class_1802.field_8719) || !(entity instanceof class_742 player)) {
            return;
        }

        // Flips the signs of the grip offset and the side tilt for the left hand.
        float direction = leftHanded ? -1.0F : 1.0F;
        LeadMotion.Snapshot motion = LeadMotion.sample(player, leftHanded ? class_1306.field_6182 : class_1306.field_6183);
        LeadCastMotion.Snapshot cast = LeadCastMotion.sample(player, leftHanded ? class_1306.field_6182 : class_1306.field_6183);

        // 第一人称下让手持环绳跟随挥动/长投动作，并额外绘制握住环绳的手臂。
        LeadCastMotion.applyFirstPersonTransform(matrices, motion, cast);
        // The transform above is applied outside any push, so it stays in effect for the item
        // drawn by the original method even when this returns early.
        if (player.method_5767()) {
            return;
        }

        // The renderer returned for a class_742 is cast to class_1007 to reach its player model.
        class_1007 renderer = (class_1007) this.field_4046.method_3953(player);
        class_591<class_742> model = renderer.method_4038();
        class_630 modelArm = leftHanded ? model.field_27433 : model.field_3401;
        class_630 sleeve = leftHanded ? model.field_3484 : model.field_3486;
        class_5603 armPose = modelArm.method_41921();
        // Uses a fixed side tilt of 0.1 radians, the same value set on field_3674 below, so the
        // grip point is rotated to match the drawn arm.
        float cosine = (float) Math.cos(direction * 0.1F);
        float sine = (float) Math.sin(direction * 0.1F);
        // 握点在手臂局部坐标中的位置，随手臂侧倾旋转后换算为方块单位。
        float localX = -direction * (player.method_52814().comp_1629() == class_8685.class_7920.field_41122 ? 0.5F : 1.0F);
        // Example: pivot x 0, localX -1, right hand. gripX = (-0.995 - 9 * 0.0998) / 16 ≈ -0.118.
        float gripX = (armPose.field_27702 + localX * cosine - 9.0F * sine) / 16.0F;
        float gripY = (armPose.field_27703 + localX * sine + 9.0F * cosine) / 16.0F;
        float gripZ = armPose.field_27704 / 16.0F;

        // Pushed here and popped at the end. It tilts by 35 degrees, then translates by the
        // negated grip point so the grip sits at the current origin.
        matrices.method_22903();
        matrices.method_22907(class_7833.field_40714.rotationDegrees(-35.0F));
        matrices.method_46416(-gripX, -gripY, -gripZ);
        // The model parts are shared with normal player rendering, so their poses are saved here
        // and put back after drawing.
        class_5603 oldArmPose = modelArm.method_32084();
        class_5603 oldSleevePose = sleeve.method_32084();
        // Starts from the default pose read earlier with pitch and yaw zeroed, leaving only the
        // side tilt. The sleeve then copies the arm.
        modelArm.method_32085(armPose);
        modelArm.field_3654 = 0.0F;
        modelArm.field_3675 = 0.0F;
        modelArm.field_3674 = direction * 0.1F;
        sleeve.method_17138(modelArm);

        class_2960 skin = player.method_52814().comp_1626();
        modelArm.method_22698(
            matrices,
            vertices.getBuffer(class_1921.method_23572(skin)),
            light,
            class_4608.field_21444
        );
        // The sleeve layer is drawn only when method_7348 returns true for that side's part.
        if (player.method_7348(leftHanded ? class_1664.field_7568 : class_1664.field_7570)) {
            sleeve.method_22698(
                matrices,
                vertices.getBuffer(class_1921.method_23580(skin)),
                light,
                class_4608.field_21444
            );
        }
        modelArm.method_32085(oldArmPose);
        sleeve.method_32085(oldSleevePose);
        matrices.method_22909();
    }
}
