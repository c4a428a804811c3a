// The start (not a test): the stand-in game with the mod loaded; a lasso thrown at a cow, one frame drawn.
package example;

import com.example.cowboylasso.LeadThrowManager;
import com.example.cowboylasso.entity.ThrownLeadEntity;

import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_243;
import net.minecraft.class_9817;
import net.minecraft.standin.RecordingVertexConsumers;
import net.minecraft.standin.StandInGame;

/**
 * Prints each tick's lasso position until the lasso is removed, then the cow's leash holder, the
 * lead count in slot 0, and vertex counts per layer.
 */
public final class LassoExample {
	public static void main(String[] args) {
		StandInGame game = StandInGame.start();
		class_1297 cow = game.spawnMob(0, 64, 10);
		System.out.println("player at " + game.player.method_19538() + " looking south, cow at " + cow.method_19538());
		System.out.println("use lead: " + game.use(class_1268.field_5808) + " on the client, " + game.serverResult + " on the server");
		game.tick(20);
		game.stopUsing();
		ThrownLeadEntity lasso = LeadThrowManager.getActive(game.player);
		System.out.println("released after 20 ticks: " + (lasso == null ? "no lasso" : "lasso thrown"));
		for (int tick = 1; lasso != null && !lasso.method_31481(); tick++) {
			game.tick();
			class_243 at = lasso.method_19538();
			System.out.printf("tick %d: lasso at (%.1f, %.1f, %.1f)%s%n", tick, at.field_1352, at.field_1351, at.field_1350,
					lasso.method_31481() ? ", done" : lasso.isReturning() ? ", returning" : "");
		}
		class_1297 holder = ((class_9817) cow).method_60952();
		System.out.println("cow leashed to " + (holder == game.player ? "the thrower" : holder) + ", leads left "
				+ game.player.method_31548().method_5438(0).method_7947());
		game.tick(5);
		RecordingVertexConsumers frame = game.frame(0.5F);
		frame.layers().forEach(layer -> System.out.println("frame: " + frame.vertices(layer).size() + " vertices in " + layer));
		game.stop();
	}
}
