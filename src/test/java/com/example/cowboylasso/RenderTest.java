/*
 * Checks drawing. Every leash and the held lead use the rope texture layer. The loop's vertices
 * alone move with the spin and drop out while a cast flies. The arm poses change in first and
 * third person, and the flying lasso's rope reaches from the owner's hand, in first person moving
 * with the field of view.
 */
package com.example.cowboylasso;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.cowboylasso.client.BlockbenchLeadAsset;
import com.example.cowboylasso.client.LeadItemRenderer;
import com.example.cowboylasso.client.LeadMotion;

import java.util.Comparator;
import java.util.List;

import net.minecraft.class_1007;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1921;
import net.minecraft.class_243;
import net.minecraft.class_4587;
import net.minecraft.class_4608;
import net.minecraft.class_5498;
import net.minecraft.class_811;
import net.minecraft.class_9817;
import net.minecraft.standin.RecordingVertexConsumers;
import net.minecraft.standin.RecordingVertexConsumers.Vertex;

import org.junit.jupiter.api.Test;

class RenderTest extends GameTest {
	/**
	 * Every vertex count below is taken from this one layer.
	 */
	private static final class_1921 ROPE = class_1921.method_23576(LeadItemRenderer.TEXTURE);
	/**
	 * Four vertices per face of the full mesh, with the loop at full size.
	 */
	private static final int HELD_VERTICES = 4 * BlockbenchLeadAsset.instance().heldMesh(LeadMotion.Snapshot.idle(false), 1.0F).size();

	/**
	 * Draws the main-hand stack through the held-item path, as the player's own item, in the given
	 * display mode.
	 */
	private List<Vertex> heldItem(class_811 mode) {
		RecordingVertexConsumers out = new RecordingVertexConsumers();
		game.client.method_1480().method_23177(game.clientPlayer, game.clientPlayer.method_5998(class_1268.field_5808), mode, false,
				new class_4587(), out, game.clientWorld, 0xF000F0, class_4608.field_21444, 0);
		return out.vertices(ROPE);
	}

	/**
	 * A frame is drawn first so the model's pose is set for this frame before it is read.
	 */
	private float rightArmPitch() {
		game.frame(1.0F);
		return ((class_1007) game.client.method_1561().method_3953(game.clientPlayer)).method_4038().field_3401.field_3654;
	}

	@Test
	void everyLeashIsTheRopeMeshLitFromEndToEnd() {
		class_1297 cow = game.spawnMob(0, 64, 8);
		((class_9817) cow).method_60964(game.player, true);
		game.light(0, 65, 8, 15);
		// Moves off the lead slot so the held lead's own mesh, drawn in the same layer, does not
		// add to the count.
		game.select(1);
		game.tick();
		RecordingVertexConsumers frame = game.frame(1.0F);
		assertTrue(frame.vertices(ROPE).size() > 100);
		assertTrue(frame.vertices(class_1921.method_23587()).isEmpty());
		// Block light 15 at one spot along the rope should give it more than two different light
		// values from end to end.
		assertTrue(frame.vertices(ROPE).stream().map(vertex -> vertex.light).distinct().count() > 2);
	}

	@Test
	void aLeadDrawsTheHeldMeshInEveryContextAndOtherItemsDrawAsBefore() {
		// Covers each display mode, through both the plain item path and the held-item path.
		for (class_811 mode : class_811.values()) {
			RecordingVertexConsumers out = new RecordingVertexConsumers();
			game.client.method_1480().method_23179(new class_1799(class_1802.field_8719, 1), mode, false, new class_4587(), out,
					0xF000F0, class_4608.field_21444, null);
			assertEquals(HELD_VERTICES, out.vertices(ROPE).size(), mode.name());
			assertEquals(HELD_VERTICES, heldItem(mode).size(), mode.name());
		}
		game.give(1, new class_1799(class_1802.field_8600, 1));
		game.select(1);
		RecordingVertexConsumers frame = game.frame(1.0F);
		assertTrue(frame.vertices(ROPE).isEmpty());
		assertTrue(frame.vertices().size() > 0);
	}

	@Test
	void theLoopTurnsWithTheSpinAndIsOutWhileACastFlies() {
		game.use(class_1268.field_5808);
		game.tick(12);
		List<Vertex> before = heldItem(class_811.field_4322);
		game.tick();
		List<Vertex> after = heldItem(class_811.field_4322);
		// Twenty-four vertices per cube for the four loop cubes at the end of the mesh, so
		// vertices from index tail on are the loop's and all earlier ones are fixed.
		int tail = HELD_VERTICES - 4 * 6 * 4;
		for (int i = 0; i < HELD_VERTICES; i++) {
			boolean moved = before.get(i).x != after.get(i).x || before.get(i).z != after.get(i).z;
			assertEquals(i >= tail, moved, "vertex " + i);
		}
		game.stopUsing();
		game.tick(2);
		// Once the lasso is out, the loop is left out and only the fixed vertices remain.
		assertEquals(tail, heldItem(class_811.field_4322).size());
	}

	@Test
	void inFirstPersonTheGrippingArmIsDrawnAndTheLeadFollowsTheSpin() {
		// The layer of the player's own skin, which holds the arm's vertices.
		class_1921 skin = class_1921.method_23572(game.clientPlayer.method_52814().comp_1626());
		List<Vertex> idle = game.frame(1.0F).vertices(ROPE);
		game.use(class_1268.field_5808);
		game.tick(10);
		RecordingVertexConsumers spinning = game.frame(1.0F);
		assertTrue(spinning.vertices(skin).size() > 0);
		// The rope's first vertex sits at a different height once the spin starts.
		assertNotEquals(idle.getFirst().y, spinning.vertices(ROPE).getFirst().y);

		game.give(1, new class_1799(class_1802.field_8600, 1));
		game.select(1);
		game.tick();
		assertTrue(game.frame(1.0F).vertices(skin).isEmpty());
	}

	@Test
	void inThirdPersonTheLeadArmRisesWhileSpinningAndReachesOutWhileCasting() {
		game.client.field_1690.method_31043(class_5498.field_26665);
		assertTrue(rightArmPitch() > -1.0F);
		game.use(class_1268.field_5808);
		game.tick(14);
		assertTrue(rightArmPitch() < -2.5F);
		game.stopUsing();
		game.tick(3);
		assertEquals(-1.5F, rightArmPitch(), 0.2F);
	}

	@Test
	void aFlyingLassoDrawsARopeFromItsOwnersHand() {
		// Eight ticks is the shortest spin that throws.
		class_1297 thrown = spinAndRelease(8);
		game.tick(2);
		class_1297 lasso = game.clientCopy(thrown);
		// In third person the hand sits 1.35 above the feet, at most 0.36 to the side and 0.55
		// forward: sqrt(0.36^2 + 0.55^2) is about 0.66, inside the 0.8 allowed.
		class_243 fromLasso = game.clientPlayer.method_19538().method_1031(0, 1.35, 0).method_1020(lasso.method_19538());
		game.client.field_1690.method_31043(class_5498.field_26665);
		List<Vertex> rope = lassoRope(lasso);
		assertTrue(distance(rope.getFirst(), class_243.field_1353) < 0.1);
		assertTrue(distance(rope.getLast(), fromLasso) < 0.8);

		game.client.field_1690.method_31043(class_5498.field_26664);
		Vertex narrow = lassoRope(lasso).getLast();
		// The hand offset grows with tan(fov / 2) * 0.6: about 0.42 at 70 and 0.86 at 110, moving
		// the rope end about 0.3 blocks.
		game.client.field_1690.fov = 110;
		Vertex wide = lassoRope(lasso).getLast();
		assertTrue(distance(narrow, new class_243(wide.x, wide.y, wide.z)) > 0.05);
		// At 110 the hand lies about sqrt(0.47^2 + 0.39^2 + 0.6^2), or 0.86, from the eye, inside
		// the 1.0 allowed.
		assertTrue(distance(wide, game.clientPlayer.method_33571().method_1020(lasso.method_19538())) < 1.0);
	}

	/** The lasso's own frame, relative to the lasso, nearest vertex first. */
	private List<Vertex> lassoRope(class_1297 lasso) {
		// A full frame first updates the camera that handPosition reads in first person.
		game.frame(1.0F);
		RecordingVertexConsumers out = new RecordingVertexConsumers();
		game.client.method_1561().method_3954(lasso, 0, 0, 0, 0.0F, 1.0F, new class_4587(), out, 0xF000F0);
		return out.vertices(ROPE).stream().sorted(Comparator.comparingDouble(vertex -> distance(vertex, class_243.field_1353))).toList();
	}

	private static double distance(Vertex vertex, class_243 point) {
		return point.method_1022(new class_243(vertex.x, vertex.y, vertex.z));
	}
}
