/*
 * Replaces the leash drawing in class_897.method_61049 with the rope mesh from BlockbenchRopeMesh.
 * A LeashState is built from interpolated positions of the entity and the holder, plus the packed
 * light at each end. The original drawing is cancelled only when renderLeash returns true, so the
 * built-in leash still draws otherwise.
 */
package com.example.cowboylasso.mixin.client;

import com.example.cowboylasso.client.BlockbenchRopeMesh;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_897;
import net.minecraft.class_898;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_897.class)
public abstract class BlockbenchLeashMixin {
    @Inject(method = "method_61049", at = @At("HEAD"), cancellable = true)
    private void cowboyLasso$rope(
        class_1297 entity,
        float tickProgress,
        class_4587 pose,
        class_4597 buffers,
        class_1297 holder,
        CallbackInfo callback
    ) {
        BlockbenchRopeMesh.LeashState leash = new BlockbenchRopeMesh.LeashState();
        // The yaw from method_60951 is converted from degrees and shifted by a quarter turn; the
        // result drives the horizontal rotation of the leash offset below.
        double perpendicularYaw = Math.toRadians(entity.method_60951(tickProgress)) + Math.PI / 2.0;
        class_243 entityOffset = entity.method_45321(tickProgress);
        // Only the horizontal parts are rotated; Y is kept. For example, at yaw 0 the angle is
        // pi/2, so cos is 0 and sin is 1, and the offset's X and Z stay as they are.
        leash.offset = new class_243(
            Math.cos(perpendicularYaw) * entityOffset.field_1350 + Math.sin(perpendicularYaw) * entityOffset.field_1352,
            entityOffset.field_1351,
            Math.sin(perpendicularYaw) * entityOffset.field_1350 - Math.cos(perpendicularYaw) * entityOffset.field_1352
        );
        // The rope starts at the entity's interpolated position plus the rotated offset and ends
        // at the holder's point from method_30951.
        leash.start = entity.method_30950(tickProgress).method_1019(leash.offset);
        leash.end = holder.method_30951(tickProgress);
        // Set on every rope built here, regardless of the distance between the two ends.
        leash.slack = true;

        // The dispatcher is fetched from the client singleton on each call; it supplies the packed
        // light for both ends.
        class_898 dispatcher = class_310.method_1551().method_1561();
        int entityLight = dispatcher.method_23839(entity, tickProgress);
        int holderLight = dispatcher.method_23839(holder, tickProgress);
        // Packed light stores block light in bits 4 to 7 and sky light in bits 20 to 23. For
        // example, 0xF000F0 yields block 15 and sky 15.
        leash.startBlockLight = entityLight >> 4 & 15;
        leash.startSkyLight = entityLight >> 20 & 15;
        leash.endBlockLight = holderLight >> 4 & 15;
        leash.endSkyLight = holderLight >> 20 & 15;

        // The current pose matrix is passed so the mesh is placed in the same space the original
        // leash would have used.
        if (BlockbenchRopeMesh.renderLeash(pose.method_23760().method_23761(), buffers, leash)) {
            callback.cancel();
        }
    }
}
