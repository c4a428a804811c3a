// Stand-in (no game class): a single-player game driver.
package net.minecraft.standin;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.fabricmc.loader.impl.StandInLoader;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public final class StandInGame {
	private static boolean initialized;
	public final MinecraftServer server = new MinecraftServer();
	public final class_3218 world = server.method_30002();
	public final class_310 client = class_310.method_1551();
	public final class_638 clientWorld = new class_638();
	public final class_3222 player = new class_3222(world);
	public final class_746 clientPlayer = new class_746(clientWorld);
	public class_1269 serverResult;
	private StandInGame() {
		client.field_1687 = clientWorld;
		client.field_1724 = clientPlayer;
		player.method_5814(0, 64, 0);
		player.method_31548().method_5447(0, new class_1799(class_1802.field_8719, 16));
		server.method_3760().method_14571().add(player);
		world.method_8649(player);
		clientPlayer.method_5838(player.method_5628());
		clientPlayer.method_5826(player.method_5667());
		clientWorld.method_8649(clientPlayer);
		sync();
		clientPlayer.method_22862();
	}
	public static synchronized StandInGame start() {
		if (!initialized) {
			initialized = true;
			StandInLoader.runEntrypoints("main");
			StandInLoader.runEntrypoints("client");
		}
		return new StandInGame();
	}
	public class_1297 spawnMob(double x, double y, double z) {
		class_1297 mob = class_1299.field_6085.method_5883(world);
		mob.method_5814(x, y, z);
		mob.method_22862();
		world.method_8649(mob);
		sync();
		return mob;
	}
	public class_1297 clientCopy(class_1297 serverEntity) { return clientWorld.method_8469(serverEntity.method_5628()); }
	public void look(float yaw, float pitch) {
		for (class_1657 p : new class_1657[] {player, clientPlayer}) {
			p.method_36456(yaw);
			p.method_36457(pitch);
			p.field_6283 = p.field_6241 = yaw;
		}
	}
	public void select(int slot) { player.method_31548().field_7545 = slot; mirrorInventory(); }
	public void give(int slot, class_1799 stack) { player.method_31548().method_5447(slot, stack); mirrorInventory(); }
	public void light(int x, int y, int z, int level) { clientWorld.addLight(x, y, z, level); }
	/**
	 * Both sides run at once in this one call, and the server's answer is kept in serverResult,
	 * whereas in the game the client sends a packet that the server handles later.
	 */
	public class_1269 use(class_1268 hand) {
		serverResult = null;
		class_1269 r = UseItemCallback.EVENT.invoker().interact(clientPlayer, clientWorld, hand).method_5467();
		if (r == class_1269.field_5811) r = clientPlayer.method_5998(hand).method_7913(clientWorld, clientPlayer, hand).method_5467();
		else if (r != class_1269.field_5812) return r;
		serverResult = UseItemCallback.EVENT.invoker().interact(player, world, hand).method_5467();
		if (serverResult == class_1269.field_5811) serverResult = player.method_5998(hand).method_7913(world, player, hand).method_5467();
		return r;
	}
	public void stopUsing() { clientPlayer.method_6075(); player.method_6075(); }
	public void tick() {
		world.tickEntities();
		ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(server);
		// Only the client player runs its own tick here; the other client copies just follow their
		// server entity through sync, whereas the game's client world ticks its entities.
		for (class_1297 e : clientWorld.entityList()) {
			e.method_22862();
			e.field_6012++;
			if (e == clientPlayer) e.method_5773();
		}
		sync();
		client.method_1574();
	}
	public void tick(int n) { for (int i = 0; i < n; i++) tick(); }
	public RecordingVertexConsumers frame(float tickDelta) { return StandInFrame.render(client, tickDelta); }
	public void stop() { ServerLifecycleEvents.SERVER_STOPPED.invoker().onServerStopped(server); }
	public class_1297 saveAndReload(class_1297 entity) {
		class_2487 nbt = entity.method_5647(new class_2487());
		entity.method_31472();
		class_1297 loaded = entity.method_5864().method_5883(world);
		loaded.method_5651(nbt);
		world.method_8649(loaded);
		return loaded;
	}
	/**
	 * Server state reaches the client copies at once on every call, with no packets or delay, and
	 * any client copy without a server entity is removed.
	 */
	private void sync() {
		for (class_1297 s : world.entityList()) {
			class_1297 c = clientCopy(s);
			if (c == clientPlayer) {
				c.method_5814(s.method_23317(), s.method_23318(), s.method_23321());
				continue;
			}
			if (c == null) {
				c = s.method_5864().method_5883(clientWorld);
				c.method_5838(s.method_5628());
				c.method_5826(s.method_5667());
				c.followServer(s);
				c.method_22862();
				clientWorld.method_8649(c);
			} else c.followServer(s);
			c.method_5804(s.method_5854() == null ? null : clientCopy(s.method_5854()));
			if (s instanceof class_9817 sl && c instanceof class_9817 cl) {
				class_1297 h = sl.method_60952() == null ? null : clientCopy(sl.method_60952());
				if (h == null) cl.method_60960(null);
				else if (cl.method_60952() != h) cl.method_60960(new class_9817.class_9818(h));
			}
		}
		for (class_1297 c : clientWorld.entityList()) if (c != clientPlayer && world.method_8469(c.method_5628()) == null) c.method_31472();
		clientPlayer.spectator = player.spectator;
		clientPlayer.creative = player.creative;
		clientPlayer.mainArm = player.mainArm;
		mirrorInventory();
	}
	private void mirrorInventory() {
		class_1661 s = player.method_31548(), c = clientPlayer.method_31548();
		c.field_7545 = s.field_7545;
		for (int i = 0; i < s.method_5439(); i++) {
			class_1799 a = s.method_5438(i), b = c.method_5438(i);
			if (a.method_7909() != b.method_7909() || a.method_7947() != b.method_7947()) c.method_5447(i, a.method_7972());
		}
	}
}
