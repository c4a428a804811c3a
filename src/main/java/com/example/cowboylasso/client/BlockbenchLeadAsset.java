/*
 * Loads the lasso model from the bundled Blockbench file once, on the first instance() call, and
 * turns it into flat lists of textured quads. read() parses the JSON: it finds the group named
 * "loop" and its origin, walks the outliner to mark each cube nested anywhere under that group,
 * and builds six faces per cube with UVs scaled to the texture size. heldMesh() then copies the
 * fixed cubes unchanged for each frame. It turns and shrinks the loop cubes about the pivot for
 * the current spin, or leaves them out when heldAmount is zero or less.
 */
package com.example.cowboylasso.client;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_243;

/**
 * The held lasso read from lead.bbmodel: every cube as six faces, with the loop group turning with the
 * spin and shrinking away while a cast is out.
 */
@Environment(EnvType.CLIENT)
public final class BlockbenchLeadAsset {
	/**
	 * Matched against each group's "name" in read(); if several groups carry this name, the last
	 * one read wins.
	 */
	private static final String LOOP_GROUP = "loop";

	/**
	 * One model cube, already split into its six faces, with a flag saying whether it sits under
	 * the loop group.
	 */
	@Environment(EnvType.CLIENT)
	private record Cube(List<LeadItemRenderer.Face> faces, boolean loop) {
	}

	/**
	 * Holder class idiom: INSTANCE is built when Holder is first touched, so the file is parsed
	 * once, lazily, and the JVM's class initialisation makes that single read thread-safe. If
	 * read() throws, the first instance() call fails with ExceptionInInitializerError and later
	 * calls fail with NoClassDefFoundError.
	 */
	@Environment(EnvType.CLIENT)
	private static final class Holder {
		private static final BlockbenchLeadAsset INSTANCE = read();
	}

	/**
	 * Kept in the file's "elements" order, so heldMesh lists faces in that order too; RenderTest's
	 * per-vertex checks rely on the loop cubes coming last.
	 */
	private final List<Cube> cubes;
	/**
	 * The loop group's "origin"; it keeps read()'s default when the file has no loop group.
	 */
	private final class_243 loopPivot;

	private BlockbenchLeadAsset(List<Cube> cubes, class_243 loopPivot) {
		this.cubes = cubes;
		this.loopPivot = loopPivot;
	}

	public static BlockbenchLeadAsset instance() {
		return Holder.INSTANCE;
	}

	/**
	 * The loop is turned about its pivot by the spin's model yaw and scaled by heldAmount; at 0 it is
	 * left out.
	 */
	public List<LeadItemRenderer.Face> heldMesh(LeadMotion.Snapshot motion, float heldAmount) {
		// Worked once per call and shared by every loop corner and normal.
		double cos = Math.cos(motion.modelYaw());
		double sin = Math.sin(motion.modelYaw());
		List<LeadItemRenderer.Face> faces = new ArrayList<>();
		for (Cube cube : cubes) {
			// Fixed cubes are shared as they are, with no copy per frame.
			if (!cube.loop) {
				faces.addAll(cube.faces);
			} else if (heldAmount > 0.0F) {
				for (LeadItemRenderer.Face f : cube.faces) {
					// Corners turn and scale about the pivot; the normal only turns.
					faces.add(new LeadItemRenderer.Face(loopCorner(f.a(), heldAmount, cos, sin), loopCorner(f.b(), heldAmount, cos, sin),
							loopCorner(f.c(), heldAmount, cos, sin), loopCorner(f.d(), heldAmount, cos, sin), turn(f.normal(), cos, sin),
							f.dark(), f.u0(), f.v0(), f.u1(), f.v1(), f.u2(), f.v2(), f.u3(), f.v3()));
				}
			}
		}
		return faces;
	}

	private class_243 loopCorner(class_243 corner, float heldAmount, double cos, double sin) {
		return turn(corner.method_1020(loopPivot).method_1021(heldAmount), cos, sin).method_1019(loopPivot);
	}

	/**
	 * Turns about the vertical axis: the middle component is kept and the other two are rotated.
	 * With a yaw of 90 degrees, cos 0 and sin 1, the point (1, 0, 0) becomes (0, 0, -1).
	 */
	private static class_243 turn(class_243 v, double cos, double sin) {
		return new class_243(v.field_1352 * cos + v.field_1350 * sin, v.field_1351, v.field_1350 * cos - v.field_1352 * sin);
	}

	/** The six faces of a cube from f to t in BlockbenchRopeMesh.SIDES order, counter-clockwise seen from outside. */
	private static List<LeadItemRenderer.Face> faces(class_243 f, class_243 t, float[][] uv) {
		// One row per side, as four corners plus the outward normal. Row i must describe the side
		// named SIDES[i], since uv[side] was read under that name.
		double[][][] sides = {
				{ { f.field_1352, f.field_1351, t.field_1350 }, { t.field_1352, f.field_1351, t.field_1350 },
						{ t.field_1352, t.field_1351, t.field_1350 }, { f.field_1352, t.field_1351, t.field_1350 }, { 0, 0, 1 } },
				{ { t.field_1352, f.field_1351, f.field_1350 }, { f.field_1352, f.field_1351, f.field_1350 },
						{ f.field_1352, t.field_1351, f.field_1350 }, { t.field_1352, t.field_1351, f.field_1350 }, { 0, 0, -1 } },
				{ { f.field_1352, f.field_1351, f.field_1350 }, { f.field_1352, f.field_1351, t.field_1350 },
						{ f.field_1352, t.field_1351, t.field_1350 }, { f.field_1352, t.field_1351, f.field_1350 }, { -1, 0, 0 } },
				{ { t.field_1352, f.field_1351, t.field_1350 }, { t.field_1352, f.field_1351, f.field_1350 },
						{ t.field_1352, t.field_1351, f.field_1350 }, { t.field_1352, t.field_1351, t.field_1350 }, { 1, 0, 0 } },
				{ { f.field_1352, t.field_1351, t.field_1350 }, { t.field_1352, t.field_1351, t.field_1350 },
						{ t.field_1352, t.field_1351, f.field_1350 }, { f.field_1352, t.field_1351, f.field_1350 }, { 0, 1, 0 } },
				{ { f.field_1352, f.field_1351, f.field_1350 }, { t.field_1352, f.field_1351, f.field_1350 },
						{ t.field_1352, f.field_1351, t.field_1350 }, { f.field_1352, f.field_1351, t.field_1350 }, { 0, -1, 0 } } };
		List<LeadItemRenderer.Face> faces = new ArrayList<>();
		for (int side = 0; side < BlockbenchRopeMesh.SIDES.length; side++) {
			class_243[] p = new class_243[5];
			for (int i = 0; i < 5; i++) {
				p[i] = new class_243(sides[side][i][0], sides[side][i][1], sides[side][i][2]);
			}
			float[] r = uv[side];
			// Corners a and b take the rectangle's second v and c and d its first, with a and d on
			// its first u. For rect {0.25, 0.5, 0.5, 0.75}, a gets (0.25, 0.75) and c gets (0.5,
			// 0.5).
			faces.add(new LeadItemRenderer.Face(p[0], p[1], p[2], p[3], p[4], false, r[0], r[3], r[2], r[3], r[2], r[1], r[0], r[1]));
		}
		// Made unmodifiable, so the Face list a Cube holds cannot be changed by callers of
		// heldMesh.
		return List.copyOf(faces);
	}

	private static BlockbenchLeadAsset read() {
		try (InputStream stream = BlockbenchLeadAsset.class.getResourceAsStream("/assets/cowboy_lasso/models/lead.bbmodel")) {
			if (stream == null) {
				// Thrown inside the try, so the catch below wraps it, and this message ends up as
				// the cause.
				throw new IllegalStateException("Missing Blockbench lead asset");
			}
			JsonObject model = JsonParser.parseReader(new InputStreamReader(stream, StandardCharsets.UTF_8)).getAsJsonObject();
			// Blockbench UVs are in texture pixels; dividing by the resolution gives the 0 to 1
			// range, so u 16 on a 64-wide texture becomes 0.25.
			float width = model.getAsJsonObject("resolution").get("width").getAsFloat();
			float height = model.getAsJsonObject("resolution").get("height").getAsFloat();
			// Stays null when no group is named "loop"; then mark() matches no group and every
			// cube is fixed.
			String loopId = null;
			class_243 pivot = class_243.field_1353;
			for (JsonElement item : model.getAsJsonArray("groups")) {
				JsonObject group = item.getAsJsonObject();
				if (group.get("name").getAsString().equals(LOOP_GROUP)) {
					loopId = group.get("uuid").getAsString();
					pivot = BlockbenchRopeMesh.point(group, "origin");
				}
			}
			// Keyed by cube uuid; the outliner lists cubes as bare uuid strings and groups as
			// objects.
			Map<String, Boolean> inLoop = new HashMap<>();
			for (JsonElement node : model.getAsJsonArray("outliner")) {
				mark(node, loopId, false, inLoop);
			}
			List<Cube> cubes = new ArrayList<>();
			for (JsonElement item : model.getAsJsonArray("elements")) {
				JsonObject cube = item.getAsJsonObject();
				float[][] uv = new float[BlockbenchRopeMesh.SIDES.length][];
				for (int i = 0; i < BlockbenchRopeMesh.SIDES.length; i++) {
					JsonArray rect = cube.getAsJsonObject("faces").getAsJsonObject(BlockbenchRopeMesh.SIDES[i]).getAsJsonArray("uv");
					uv[i] = new float[] { rect.get(0).getAsFloat() / width, rect.get(1).getAsFloat() / height,
							rect.get(2).getAsFloat() / width, rect.get(3).getAsFloat() / height };
				}
				cubes.add(new Cube(faces(BlockbenchRopeMesh.point(cube, "from"), BlockbenchRopeMesh.point(cube, "to"), uv),
						inLoop.getOrDefault(cube.get("uuid").getAsString(), false)));
			}
			return new BlockbenchLeadAsset(List.copyOf(cubes), pivot);
		} catch (Exception e) {
			// Any parse problem, such as a cube lacking one of the six faces, surfaces as this one
			// exception type.
			throw new IllegalStateException("Cannot read the Blockbench lead asset", e);
		}
	}

	/** Marks every cube under the loop group, nested groups included. */
	private static void mark(JsonElement node, String loopId, boolean inside, Map<String, Boolean> inLoop) {
		// A bare string is a cube uuid, and it takes the flag passed down from its enclosing
		// groups.
		if (node.isJsonPrimitive()) {
			inLoop.put(node.getAsString(), inside);
			return;
		}
		JsonObject group = node.getAsJsonObject();
		// Once inside the loop group, every deeper group and cube stays inside, whatever its own
		// uuid.
		boolean loop = inside || group.get("uuid").getAsString().equals(loopId);
		for (JsonElement child : group.getAsJsonArray("children")) {
			mark(child, loopId, loop, inLoop);
		}
	}
}
