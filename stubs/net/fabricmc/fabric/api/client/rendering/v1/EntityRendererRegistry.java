// Stand-in for Fabric API: renderer factories for mod entity types, built when the client's class_898 starts.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_5617;

public final class EntityRendererRegistry {
	private static final Map<class_1299<?>, class_5617<?>> FACTORIES = new LinkedHashMap<>();

	public static <E extends class_1297> void register(class_1299<? extends E> type, class_5617<E> factory) {
		FACTORIES.put(type, factory);
	}

	// stand-in: how class_898 reads the registrations (Fabric hooks EntityRenderers instead).
	public static void forEach(BiConsumer<class_1299<?>, class_5617<?>> action) {
		FACTORIES.forEach(action);
	}
}
