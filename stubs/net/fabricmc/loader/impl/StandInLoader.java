// Stand-in for Fabric Loader: reads fabric.mod.json files, runs entrypoints.
package net.fabricmc.loader.impl;

import com.google.gson.*;

import java.io.*;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.*;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;

public final class StandInLoader {
	static boolean woven; // stand-in
	static List<JsonObject> mods() throws IOException {
		List<JsonObject> mods = new ArrayList<>();
		for (URL url : Collections.list(ClassLoader.getSystemResources("fabric.mod.json"))) {
			try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
				mods.add(JsonParser.parseReader(reader).getAsJsonObject());
			}
		}
		return mods;
	}
	static String name(JsonElement entry, String key) { return entry.isJsonObject() ? entry.getAsJsonObject().get(key).getAsString() : entry.getAsString(); }
	public static void runEntrypoints(String key) {
		if (!woven) throw new IllegalStateException("mixins not woven: run with -javaagent:target/cowboy_lasso-1.0.0-agent.jar");
		try {
			for (JsonObject mod : mods()) {
				JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
				if (entrypoints == null || !entrypoints.has(key)) continue;
				for (JsonElement entry : entrypoints.getAsJsonArray(key)) {
					// Only no-argument constructors are used; Fabric's default language adapter
					// also accepts Class::member references.
					Object initializer = Class.forName(name(entry, "value")).getDeclaredConstructor().newInstance();
					// Any key but main is run as a client initializer; Fabric Loader also has
					// server and custom entrypoint keys.
					if (key.equals("main")) ((ModInitializer) initializer).onInitialize();
					else ((ClientModInitializer) initializer).onInitializeClient();
				}
			}
		} catch (IOException | ReflectiveOperationException e) {
			throw new IllegalStateException("entrypoint " + key + " failed", e);
		}
	}
}
