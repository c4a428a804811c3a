/*
 * Builds a textured rope mesh from cuboids in a Blockbench model. readTemplate loads lead.bbmodel
 * once, through the Holder class, and keeps the cubes that sit directly under the tail_upper
 * group. It groups them into rows by height and derives a Profile from their extents. mesh samples
 * a sagging curve, sweeps a rectangular cross-section along it and emits quads whose UVs cycle
 * through the template rows in colour bands. renderLeash feeds attachedMesh output into a vertex
 * buffer, blending light from the leash's start to its end.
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
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1921;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_765;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Vector3f;

@Environment(EnvType.CLIENT)
public final class BlockbenchRopeMesh {
	/**
	 * Mutable input for renderLeash. start and end give the rope vector, offset translates the
	 * drawing, and each light pair is blended along the rope.
	 */
	@Environment(EnvType.CLIENT)
	public static final class LeashState {
		public class_243 start;
		public class_243 end;
		public class_243 offset;
		public boolean slack;
		public int startBlockLight;
		public int endBlockLight;
		public int startSkyLight;
		public int endSkyLight;
	}

	private static final class_2960 TEXTURE = class_2960.method_60655("cowboy_lasso", "textures/entity/vanilla_rope.png");
	/**
	 * Index order is what mesh relies on: 0 and 1 for the two depth faces, 2 and 3 for the outer
	 * column sides, 4 and 5 for the end caps.
	 */
	static final String[] SIDES = { "south", "north", "west", "east", "up", "down" };
	/**
	 * Caps sections per band at 384 / 24 = 16, so one rope never exceeds 384 sections.
	 */
	private static final int MAX_SEGMENTS = 384;
	private static final int COLOR_BANDS = 24;

	@Environment(EnvType.CLIENT)
	public record Profile(double width, double depth, double step, int columns, int rows, List<String> sourceCubes) {
	}

	@Environment(EnvType.CLIENT)
	private record Uv(float u0, float v0, float u1, float v1) {
	}

	@Environment(EnvType.CLIENT)
	private record Voxel(String name, class_243 from, class_243 to, Uv[] uv) {
	}

	@Environment(EnvType.CLIENT)
	private record Template(Profile profile, List<List<Voxel>> rows) {
	}

	@Environment(EnvType.CLIENT)
	private static final class Holder {
		private static final Template TEMPLATE = readTemplate();
	}

	private BlockbenchRopeMesh() {
	}

	public static Profile profile() {
		return Holder.TEMPLATE.profile;
	}

	public static List<LeadItemRenderer.Face> mesh(class_243 start, class_243 end, float sag, float time) {
		return mesh(start, end, sag, time, true);
	}

	/**
	 * Sag grows with horizontal span and shrinks as the length passes 5. For example, delta
	 * (3,0,4) without slack gives length 5, tension 0 and sag min(0.38, 0.35) = 0.35. Delta
	 * (6,0,8) with slack gives tension 1, so sag is 0.38 × 0.2 = 0.076. No ripple is applied.
	 */
	public static List<LeadItemRenderer.Face> attachedMesh(class_243 delta, boolean slack) {
		double horizontal = Math.hypot(delta.field_1352, delta.field_1350);
		double tension = Math.clamp((delta.method_1033() - 5.0) / 5.0, 0.0, 1.0);
		float sag = (float) (Math.min(0.38, horizontal * (slack ? 0.10 : 0.07)) * (1.0 - 0.80 * tension));
		return mesh(class_243.field_1353, delta, sag, 0.0F, false);
	}

	private static List<LeadItemRenderer.Face> mesh(
			class_243 start, class_243 end, float sag, float time, boolean moving) {
		class_243 delta = end.method_1020(start);
		double length = delta.method_1033();
		// A near-zero span yields no faces, and renderLeash then draws nothing.
		if (length < 1.0E-6) {
			return List.of();
		}
		if (!Double.isFinite(length) || !Float.isFinite(sag) || !Float.isFinite(time)) {
			throw new IllegalArgumentException("Non-finite rope path");
		}
		Template template = Holder.TEMPLATE;
		Profile profile = template.profile;
		// Example: step 0.125 and length 6 give ceil(6 / 3) = 2 sections per band, so 48 sections.
		// Length 100 would give 34, which is clamped to 16.
		int sectionsPerBand = Math.clamp((int) Math.ceil(length / (profile.step * COLOR_BANDS)), 1,
				MAX_SEGMENTS / COLOR_BANDS);
		int sections = COLOR_BANDS * sectionsPerBand;
		// Caps the droop at a fifth of the span so short ropes do not fold down.
		double droop = Math.clamp(sag, 0.0, length * 0.2);
		class_243 direction = unit(delta);
		class_243 side = direction.method_1036(new class_243(0, 1, 0));
		// A vertical rope makes the cross product with the up vector near zero, so the x axis is
		// used as the side instead.
		if (side.method_1027() < 1.0E-8) {
			side = new class_243(1, 0, 0);
		}
		side = unit(side);

		class_243[] centers = new class_243[sections + 1];
		for (int i = 0; i <= sections; i++) {
			double t = i / (double) sections;
			// The bell curve is 0 at both ends and 1 at t = 0.5, so the ripple leaves the anchors
			// fixed. Its amplitude never exceeds 0.07.
			double bell = 16.0 * t * t * (1.0 - t) * (1.0 - t);
			double ripple = moving ? Math.sin(time * 0.32 - t * Math.PI * 2.0)
					* Math.min(0.07, droop * 0.12) * bell : 0.0;
			// The parabola drops the midpoint by exactly droop: at t = 0.5, 4 × droop × 0.25 =
			// droop.
			centers[i] = start.method_35590(end, t).method_1031(0.0, -4.0 * droop * t * (1.0 - t), 0.0)
					.method_1019(side.method_1021(ripple));
		}

		class_243[][][] rings = new class_243[sections + 1][profile.columns + 1][2];
		class_243 widthAxis = side;
		for (int i = 0; i <= sections; i++) {
			// Central difference in the middle of the rope; at the first and last ring the index
			// clamp makes it one-sided.
			class_243 tangent = unit(centers[Math.min(sections, i + 1)].method_1020(centers[Math.max(0, i - 1)]));
			// Removes the tangent part from the previous ring's width axis, carrying the frame
			// forward without sudden twists.
			widthAxis =
					unit(widthAxis.method_1020(tangent.method_1021(widthAxis.method_1026(tangent))));
			class_243 depthAxis = unit(widthAxis.method_1036(tangent));
			for (int column = 0; column <= profile.columns; column++) {
				// Example: width 0.25 and 2 columns give x = -0.125, 0 and 0.125.
				double x = -profile.width / 2.0 + column * profile.width / profile.columns;
				for (int face = 0; face < 2; face++) {
					double z = (face == 0 ? -0.5 : 0.5) * profile.depth;
					rings[i][column][face] = centers[i].method_1019(widthAxis.method_1021(x))
							.method_1019(depthAxis.method_1021(z));
				}
			}
		}

		// Each section adds 2 faces per column plus 2 sides, and the two end caps add 2 × columns
		// more.
		List<LeadItemRenderer.Face> result = new ArrayList<>(
				sections * (2 * profile.columns + 2) + 2 * profile.columns);
		for (int i = 0; i < sections; i++) {
			// Integer division maps sections to bands 0..23, each covering sectionsPerBand
			// consecutive sections.
			List<Voxel> row = colorBand(template, i / sectionsPerBand);
			class_243[][] a = rings[i];
			class_243[][] b = rings[i + 1];
			class_243 middle = centers[i].method_35590(centers[i + 1], 0.5);
			for (int column = 0; column < profile.columns; column++) {
				Uv[] uv = row.get(column).uv;
				face(result, a[column][1], a[column + 1][1], b[column + 1][1], b[column][1], uv[0], middle);
				face(result, a[column][0], b[column][0], b[column + 1][0], a[column + 1][0], uv[1], middle);
			}
			// The side faces take their UVs from the first and last voxel of the row.
			face(result, a[0][0], a[0][1], b[0][1], b[0][0], row.getFirst().uv[2], middle);
			face(result, a[profile.columns][0], b[profile.columns][0], b[profile.columns][1], a[profile.columns][1],
					row.getLast().uv[3], middle);
		}
		// The start cap uses band 0's index-4 UVs and the end cap uses band 23's index-5 UVs.
		for (int column = 0; column < profile.columns; column++) {
			Uv first = colorBand(template, 0).get(column).uv[4];
			Uv last = colorBand(template, COLOR_BANDS - 1).get(column).uv[5];
			face(result, rings[0][column][0], rings[0][column + 1][0], rings[0][column + 1][1],
					rings[0][column][1], first, centers[0].method_35590(centers[1], 0.5));
			face(result, rings[sections][column][0], rings[sections][column][1], rings[sections][column + 1][1],
					rings[sections][column + 1][0], last, centers[sections - 1].method_35590(centers[sections], 0.5));
		}
		return List.copyOf(result);
	}

	private static List<Voxel> colorBand(Template template, int band) {
		// Walks the rows backwards starting at row 1. With 4 rows, bands 0, 1, 2 and 3 map to rows
		// 1, 0, 3 and 2.
		return template.rows.get(Math.floorMod(1 - band, template.profile.rows));
	}

	private static void face(
			List<LeadItemRenderer.Face> out, class_243 a, class_243 b, class_243 c, class_243 d, Uv uv,
			class_243 interior) {
		// If the normal from the edge cross product points toward the interior point, b and d are
		// swapped to reverse the winding and the normal is negated. The corners keep their UV
		// order, so every face points outward.
		class_243 normal = unit(b.method_1020(a).method_1036(c.method_1020(a)));
		class_243 center = a.method_1019(b).method_1019(c).method_1019(d).method_1021(0.25);
		if (normal.method_1026(center.method_1020(interior)) < 0) {
			class_243 swap = b;
			b = d;
			d = swap;
			normal = normal.method_1021(-1.0);
		}
		out.add(new LeadItemRenderer.Face(a, b, c, d, normal, false,
				uv.u0, uv.v0, uv.u1, uv.v0, uv.u1, uv.v1, uv.u0, uv.v1));
	}

	public static boolean renderLeash(
			Matrix4f matrix, class_4597 buffers, LeashState leash) {
		class_243 delta = leash.end.method_1020(leash.start);
		List<LeadItemRenderer.Face> mesh = attachedMesh(delta, leash.slack);
		if (mesh.isEmpty()) {
			return true;
		}
		Matrix4f local = new Matrix4f(matrix).translate(
				(float) leash.offset.field_1352, (float) leash.offset.field_1351, (float) leash.offset.field_1350);
		// The inverse transpose keeps normals perpendicular to surfaces even when the matrix
		// scales unevenly.
		Matrix3f normals = new Matrix3f(local).invert().transpose();
		class_4588 vertices = buffers.getBuffer(class_1921.method_23576(TEXTURE));
		for (LeadItemRenderer.Face f : mesh) {
			emit(vertices, local, normals, f.a(), f.normal(), f.u0(), f.v0(), delta, leash);
			emit(vertices, local, normals, f.b(), f.normal(), f.u1(), f.v1(), delta, leash);
			emit(vertices, local, normals, f.c(), f.normal(), f.u2(), f.v2(), delta, leash);
			emit(vertices, local, normals, f.d(), f.normal(), f.u3(), f.v3(), delta, leash);
		}
		return true;
	}

	private static void emit(class_4588 out, Matrix4f matrix, Matrix3f normals, class_243 p, class_243 normal,
			float u, float v, class_243 delta, LeashState leash) {
		// The mesh starts at the origin, so projecting p onto delta gives its fraction along the
		// rope. For example, p·delta = 25 with |delta|² = 100 gives t = 0.25, and block light from
		// 4 to 12 becomes round(4 + 8 × 0.25) = 6.
		double t = Math.clamp(p.method_1026(delta)
				/ delta.method_1027(), 0.0, 1.0);
		int block = (int) Math.round(leash.startBlockLight
				+ (leash.endBlockLight - leash.startBlockLight) * t);
		int sky = (int) Math.round(leash.startSkyLight
				+ (leash.endSkyLight - leash.startSkyLight) * t);
		Vector3f n = normals.transform(new Vector3f((float) normal.field_1352, (float) normal.field_1351,
				(float) normal.field_1350)).normalize();
		out.method_22918(matrix, (float) p.field_1352, (float) p.field_1351, (float) p.field_1350)
				.method_39415(-1)
				.method_22913(u, v)
				.method_22922(class_4608.field_21444)
				.method_60803(class_765.method_23687(block, sky))
				.method_22914(n.x, n.y, n.z);
	}

	/**
	 * Every failure, including a missing asset or a malformed JSON field, is rethrown as one
	 * IllegalStateException.
	 */
	private static Template readTemplate() {
		try (InputStream stream = BlockbenchRopeMesh.class.getResourceAsStream(
				"/assets/cowboy_lasso/models/lead.bbmodel")) {
			if (stream == null) {
				throw new IllegalStateException("Missing Blockbench lead asset");
			}
			JsonObject model = JsonParser.parseReader(
					new InputStreamReader(stream, StandardCharsets.UTF_8)).getAsJsonObject();
			String bone = null;
			for (JsonElement item : model.getAsJsonArray("groups")) {
				JsonObject group = item.getAsJsonObject();
				// If several groups share the name, the last one read wins.
				if (group.get("name").getAsString().equals("tail_upper")) {
					bone = group.get("uuid").getAsString();
				}
			}
			if (bone == null) {
				throw new IllegalStateException("Missing tail_upper rope template");
			}
			Set<String> ids = new HashSet<>();
			for (JsonElement node : model.getAsJsonArray("outliner")) {
				collect(node, bone, false, ids);
			}
			float width = model.getAsJsonObject("resolution").get("width").getAsFloat();
			float height = model.getAsJsonObject("resolution").get("height").getAsFloat();
			List<Voxel> voxels = new ArrayList<>();
			for (JsonElement item : model.getAsJsonArray("elements")) {
				JsonObject cube = item.getAsJsonObject();
				if (!ids.contains(cube.get("uuid").getAsString())) {
					continue;
				}
				Uv[] uv = new Uv[6];
				for (int i = 0; i < SIDES.length; i++) {
					// Pixel UV rectangles are divided by the model resolution to give texture
					// fractions.
					JsonArray rect = cube.getAsJsonObject("faces").getAsJsonObject(SIDES[i]).getAsJsonArray("uv");
					uv[i] = new Uv(rect.get(0).getAsFloat() / width, rect.get(1).getAsFloat() / height,
							rect.get(2).getAsFloat() / width, rect.get(3).getAsFloat() / height);
				}
				voxels.add(new Voxel(cube.get("name").getAsString(), point(cube, "from"), point(cube, "to"), uv));
			}
			// Sorting by descending y, then by x, orders rows top to bottom and columns left to
			// right; the row split below depends on this order.
			voxels.sort(Comparator.<Voxel>comparingDouble(voxel -> -voxel.from.field_1351)
					.thenComparingDouble(voxel -> voxel.from.field_1352));
			if (voxels.isEmpty()) {
				throw new IllegalStateException("Empty Blockbench rope template");
			}
			double lowX = voxels.stream().mapToDouble(v -> v.from.field_1352).min().orElseThrow();
			double highX = voxels.stream().mapToDouble(v -> v.to.field_1352).max().orElseThrow();
			double lowZ = voxels.stream().mapToDouble(v -> v.from.field_1350).min().orElseThrow();
			double highZ = voxels.stream().mapToDouble(v -> v.to.field_1350).max().orElseThrow();
			List<List<Voxel>> rows = new ArrayList<>();
			for (Voxel v : voxels) {
				// A new row starts whenever a voxel's from.y differs exactly from the current
				// row's first voxel.
				if (rows.isEmpty() || rows.getLast().getFirst().from.field_1351 != v.from.field_1351) {
					rows.add(new ArrayList<>());
				}
				rows.getLast().add(v);
			}
			int columns = rows.getFirst().size();
			// Every row must have as many voxels as the first, because mesh indexes columns by
			// position.
			if (rows.stream().anyMatch(row -> row.size() != columns)) {
				throw new IllegalStateException("Rope template must be a rectangular cuboid strip");
			}
			Profile profile = new Profile(highX - lowX, highZ - lowZ,
					voxels.getFirst().to.field_1351 - voxels.getFirst().from.field_1351, columns, rows.size(),
					voxels.stream().map(Voxel::name).toList());
			return new Template(profile, rows.stream().map(List::copyOf).toList());
		} catch (Exception e) {
			throw new IllegalStateException("Cannot extend the Blockbench tail cuboids", e);
		}
	}

	static class_243 point(JsonObject object, String key) {
		JsonArray p = object.getAsJsonArray(key);
		// Scales coordinates by 1/16, so 8 becomes 0.5.
		return new class_243(p.get(0).getAsDouble() / 16.0, p.get(1).getAsDouble() / 16.0,
				p.get(2).getAsDouble() / 16.0);
	}

	private static class_243 unit(class_243 value) {
		// There is no zero-length check here. mesh checks the span length and the side vector
		// before calling it on them.
		return value.method_1021(1.0 / value.method_1033());
	}

	private static void collect(JsonElement node, String target, boolean inside, Set<String> ids) {
		if (node.isJsonPrimitive()) {
			if (inside) {
				ids.add(node.getAsString());
			}
			return;
		}
		if (inside) {
			return;
		}
		JsonObject group = node.getAsJsonObject();
		boolean selected = inside || group.get("uuid").getAsString().equals(target);
		for (JsonElement child : group.getAsJsonArray("children")) {
			collect(child, target, selected, ids);
		}
	}
}
