// Stand-in for Minecraft 1.21.1 class_3218 (ServerWorld).
package net.minecraft;

import java.util.UUID;

public class class_3218 extends class_1937 {
	public class_3218() { super(false); }
	public class_1297 method_14190(UUID uuid) {
		for (class_1297 e : entityList()) if (e.method_5667().equals(uuid)) return e;
		return null;
	}
}
