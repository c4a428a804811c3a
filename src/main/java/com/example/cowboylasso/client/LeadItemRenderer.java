/*
 * Draws the lead item mesh. renderItem turns leftHand into an arm and samples spin and cast motion
 * only for held contexts that have an entity. It then applies LeadItemModel's transform between
 * method_22903 and method_22909 and passes the mesh to submit. submit writes every quad face into
 * the buffer for TEXTURE's render layer, and vertex emits each corner.
 */
package com.example.cowboylasso.client;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1306;
import net.minecraft.class_1309;
import net.minecraft.class_1921;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_811;

@Environment(EnvType.CLIENT)
public final class LeadItemRenderer {
    public static final class_2960 TEXTURE = class_2960.method_60655("cowboy_lasso", "textures/entity/vanilla_rope.png");

    /**
     * One quad: four corners sharing one normal, with a separate UV pair per corner.
     */
    @Environment(EnvType.CLIENT)
    record Face(
            class_243 a, class_243 b, class_243 c, class_243 d, class_243 normal,
            boolean dark, float u0, float v0, float u1, float v1,
            float u2, float v2, float u3, float v3) {
    }

    public static void renderItem(
            class_1309 entity,
            class_811 context,
            boolean leftHand,
            class_4587 matrices,
            class_4597 buffers,
            int light,
            int overlay
    ) {
        class_1306 arm = leftHand ? class_1306.field_6182 : class_1306.field_6183;
        // Held covers method_29998 contexts plus the two contexts that LeadItemModel rotates by
        // arm pitch.
        boolean held = context.method_29998()
                || context == class_811.field_4323
                || context == class_811.field_4320;
        // Other contexts, or a null entity, get idle snapshots, so those renders show the rest
        // pose.
        LeadMotion.Snapshot motion = held && entity != null
                ? LeadMotion.sample(entity, arm)
                : LeadMotion.Snapshot.idle(leftHand);
        LeadCastMotion.Snapshot cast = held && entity != null
                ? LeadCastMotion.sample(entity, arm)
                : LeadCastMotion.Snapshot.idle();

        matrices.method_22903();
        LeadItemModel.displayTransform(context, motion, cast).method_23075(leftHand, matrices);
        // heldAmount is 1.0 with no cast, 0.0 while a cast flies, and rises back to 1 over 4 catch
        // ticks.
        submit(BlockbenchLeadAsset.instance().heldMesh(motion, cast.heldAmount()), matrices, buffers, light, overlay, 0.0F);
        matrices.method_22909();
    }

    /**
     * Emits four vertices per face in the order a, b, c, d, paired with UVs u0v0 to u3v3. offset
     * is added to every coordinate; renderItem passes 0.
     */
    static void submit(
            List<Face> mesh,
            class_4587 matrices,
            class_4597 buffers,
            int light,
            int overlay,
            float offset
    ) {
        class_4588 vertices = buffers.getBuffer(class_1921.method_23576(TEXTURE));
        class_4587.class_4665 entry = matrices.method_23760();
        for (Face f : mesh) {
            vertex(vertices, entry, f.a, f.normal, f.u0, f.v0, light, overlay, offset);
            vertex(vertices, entry, f.b, f.normal, f.u1, f.v1, light, overlay, offset);
            vertex(vertices, entry, f.c, f.normal, f.u2, f.v2, light, overlay, offset);
            vertex(vertices, entry, f.d, f.normal, f.u3, f.v3, light, overlay, offset);
        }
    }

    private static void vertex(
            class_4588 out,
            class_4587.class_4665 matrix,
            class_243 p,
            class_243 n,
            float u,
            float v,
            int light,
            int overlay,
            float offset
    ) {
        // Colour -1 sets every bit of the packed colour. The normal is transformed by the same
        // matrix entry as the position.
        out.method_56824(
                        matrix,
                        (float) p.field_1352 + offset,
                        (float) p.field_1351 + offset,
                        (float) p.field_1350 + offset
                ).method_39415(-1)
                .method_22913(u, v)
                .method_22922(overlay)
                .method_60803(light)
                .method_60831(matrix, (float) n.field_1352, (float) n.field_1351, (float) n.field_1350);
    }
}
