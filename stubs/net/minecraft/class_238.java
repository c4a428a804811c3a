// Stand-in for Minecraft 1.21.1 class_238 (Box).
package net.minecraft;

import java.util.Optional;

public class class_238 {
	public final double field_1323, field_1322, field_1321, field_1320, field_1325, field_1324;
	public class_238(double x1, double y1, double z1, double x2, double y2, double z2) {
		field_1323 = Math.min(x1, x2); field_1322 = Math.min(y1, y2); field_1321 = Math.min(z1, z2);
		field_1320 = Math.max(x1, x2); field_1325 = Math.max(y1, y2); field_1324 = Math.max(z1, z2);
	}
	public class_238 method_1014(double d) { return new class_238(field_1323 - d, field_1322 - d, field_1321 - d, field_1320 + d, field_1325 + d, field_1324 + d); }
	public class_238 method_18804(class_243 v) {
		return new class_238(field_1323 + Math.min(0, v.field_1352), field_1322 + Math.min(0, v.field_1351), field_1321 + Math.min(0, v.field_1350),
				field_1320 + Math.max(0, v.field_1352), field_1325 + Math.max(0, v.field_1351), field_1324 + Math.max(0, v.field_1350));
	}
	public boolean method_994(class_238 b) {
		return field_1323 < b.field_1320 && field_1320 > b.field_1323 && field_1322 < b.field_1325 && field_1325 > b.field_1322 && field_1321 < b.field_1324 && field_1324 > b.field_1321;
	}
	/**
	 * A segment that starts inside the box hits at its start here, while the game's raycast finds
	 * no entry face and returns empty.
	 */
	public Optional<class_243> method_992(class_243 from, class_243 to) {
		class_243 d = to.method_1020(from);
		double[] o = {from.field_1352, from.field_1351, from.field_1350}, v = {d.field_1352, d.field_1351, d.field_1350};
		double[] lo = {field_1323, field_1322, field_1321}, hi = {field_1320, field_1325, field_1324};
		double t0 = 0, t1 = 1;
		for (int i = 0; i < 3; i++) {
			if (v[i] == 0) { if (o[i] < lo[i] || o[i] > hi[i]) return Optional.empty(); continue; }
			double a = (lo[i] - o[i]) / v[i], b = (hi[i] - o[i]) / v[i];
			t0 = Math.max(t0, Math.min(a, b)); t1 = Math.min(t1, Math.max(a, b));
		}
		return t0 <= t1 ? Optional.of(from.method_35590(to, t0)) : Optional.empty();
	}
}
