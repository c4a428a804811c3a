/*
 * Chooses the item display transformation for each display context. Contexts field_4323 and
 * field_4320 turn the item by 90 degrees plus the arm pitch from LeadCastMotion.thirdPersonPitch,
 * so the item tracks the animated arm, while the remaining contexts use fixed transforms or the
 * identity.
 */
package com.example.cowboylasso.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_804;
import net.minecraft.class_811;

import org.joml.Vector3f;

@Environment(EnvType.CLIENT)
public final class LeadItemModel {
    private LeadItemModel() {
    }

    public static class_804 displayTransform(class_811 context, LeadMotion.Snapshot motion, LeadCastMotion.Snapshot cast) {
        return switch (context) {
            // The mesh is already laid out in model space for these contexts.
            case field_4321, field_4322, field_4315 -> class_804.field_4284;
            // thirdPersonPitch returns radians, hence toDegrees. Idle snapshots give a pitch of 0,
            // which makes the rotation exactly 90 degrees.
            case field_4323, field_4320 -> new class_804(
                    new Vector3f(
                            90.0F + (float) Math.toDegrees(LeadCastMotion.thirdPersonPitch(motion, cast)),
                            0.0F,
                            0.0F
                    ),
                    new Vector3f(),
                    new Vector3f(1.0F)
            );
            case field_4317 -> new class_804(
                    new Vector3f(15.0F, -25.0F, -8.0F),
                    new Vector3f(0.0F, -0.08F, 0.0F),
                    new Vector3f(1.05F)
            );
            case field_4318 -> new class_804(new Vector3f(), new Vector3f(0.0F, 0.125F, 0.0F), new Vector3f(0.5F));
            // Rotation and translation vectors hold x, y and z values, and the scale vector
            // applies the same factor on all three axes.
            case field_4319 -> new class_804(
                    new Vector3f(0.0F, -12.0F, 0.0F),
                    new Vector3f(0.0F, -0.075F, 0.0F),
                    new Vector3f(0.9F)
            );
            case field_4316 -> new class_804(
                    new Vector3f(0.0F, 180.0F, 0.0F),
                    new Vector3f(0.0F, 0.75F, 0.4375F),
                    new Vector3f(0.75F)
            );
        };
    }

}
