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
	private static final String LOOP_GROUP = "loop";
	private static final String[] SIDES = { "south", "north", "west", "east", "up", "down" };

	@Environment(EnvType.CLIENT)
	private record Cube(class_243 from, class_243 to, float[][] uv, boolean loop) {
	}

	@Environment(EnvType.CLIENT)
	private static final class Holder {
		private static final BlockbenchLeadAsset INSTANCE = read();
	}

	private final List<Cube> cubes;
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
		double cos = Math.cos(motion.modelYaw());
		double sin = Math.sin(motion.modelYaw());
		List<LeadItemRenderer.Face> faces = new ArrayList<>();
		for (Cube cube : cubes) {
			if (cube.loop && heldAmount <= 0.0F) {
				continue;
			}
			class_243 f = cube.from;
			class_243 t = cube.to;
			// Corners of each side in SIDES order, counter-clockwise seen from outside, with its normal.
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
			for (int side = 0; side < SIDES.length; side++) {
				class_243[] p = new class_243[5];
				for (int i = 0; i < 5; i++) {
					double[] c = sides[side][i];
					class_243 point = new class_243(c[0], c[1], c[2]);
					if (cube.loop) {
						// The normal (i == 4) only turns; corners turn and scale about the pivot.
						class_243 local = i == 4 ? point : point.method_1020(loopPivot).method_1021(heldAmount);
						local = new class_243(local.field_1352 * cos + local.field_1350 * sin, local.field_1351,
								local.field_1350 * cos - local.field_1352 * sin);
						point = i == 4 ? local : local.method_1019(loopPivot);
					}
					p[i] = point;
				}
				float[] uv = cube.uv[side];
				faces.add(new LeadItemRenderer.Face(p[0], p[1], p[2], p[3], p[4], false,
						uv[0], uv[3], uv[2], uv[3], uv[2], uv[1], uv[0], uv[1]));
			}
		}
		return faces;
	}

	private static BlockbenchLeadAsset read() {
		try (InputStream stream = BlockbenchLeadAsset.class.getResourceAsStream("/assets/cowboy_lasso/models/lead.bbmodel")) {
			if (stream == null) {
				throw new IllegalStateException("Missing Blockbench lead asset");
			}
			JsonObject model = JsonParser.parseReader(new InputStreamReader(stream, StandardCharsets.UTF_8)).getAsJsonObject();
			float width = model.getAsJsonObject("resolution").get("width").getAsFloat();
			float height = model.getAsJsonObject("resolution").get("height").getAsFloat();
			String loopId = null;
			class_243 pivot = class_243.field_1353;
			for (JsonElement item : model.getAsJsonArray("groups")) {
				JsonObject group = item.getAsJsonObject();
				if (group.get("name").getAsString().equals(LOOP_GROUP)) {
					loopId = group.get("uuid").getAsString();
					pivot = BlockbenchRopeMesh.point(group, "origin");
				}
			}
			Map<String, Boolean> inLoop = new HashMap<>();
			for (JsonElement node : model.getAsJsonArray("outliner")) {
				mark(node, loopId, false, inLoop);
			}
			List<Cube> cubes = new ArrayList<>();
			for (JsonElement item : model.getAsJsonArray("elements")) {
				JsonObject cube = item.getAsJsonObject();
				float[][] uv = new float[SIDES.length][];
				for (int i = 0; i < SIDES.length; i++) {
					JsonArray rect = cube.getAsJsonObject("faces").getAsJsonObject(SIDES[i]).getAsJsonArray("uv");
					uv[i] = new float[] { rect.get(0).getAsFloat() / width, rect.get(1).getAsFloat() / height,
							rect.get(2).getAsFloat() / width, rect.get(3).getAsFloat() / height };
				}
				cubes.add(new Cube(BlockbenchRopeMesh.point(cube, "from"), BlockbenchRopeMesh.point(cube, "to"), uv,
						inLoop.getOrDefault(cube.get("uuid").getAsString(), false)));
			}
			return new BlockbenchLeadAsset(List.copyOf(cubes), pivot);
		} catch (Exception e) {
			throw new IllegalStateException("Cannot read the Blockbench lead asset", e);
		}
	}

	/** Marks every cube under the loop group, nested groups included. */
	private static void mark(JsonElement node, String loopId, boolean inside, Map<String, Boolean> inLoop) {
		if (node.isJsonPrimitive()) {
			inLoop.put(node.getAsString(), inside);
			return;
		}
		JsonObject group = node.getAsJsonObject();
		boolean loop = inside || group.get("uuid").getAsString().equals(loopId);
		for (JsonElement child : group.getAsJsonArray("children")) {
			mark(child, loopId, loop, inLoop);
		}
	}
}
