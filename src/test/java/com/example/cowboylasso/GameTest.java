package com.example.cowboylasso;

import com.example.cowboylasso.entity.ThrownLeadEntity;

import net.minecraft.class_1268;
import net.minecraft.class_5498;
import net.minecraft.standin.StandInGame;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/** Each test plays in a new stand-in game, started as the loader starts it, facing south along +Z. */
abstract class GameTest {
	StandInGame game;

	@BeforeEach
	void startGame() {
		game = StandInGame.start();
		game.client.field_1690.method_31043(class_5498.field_26664);
		game.client.field_1690.fov = 70;
		game.tick();
	}

	@AfterEach
	void stopGame() {
		game.stop();
	}

	/** Spins the main-hand lead for the given ticks, lets go and returns the lasso, if one was thrown. */
	ThrownLeadEntity spinAndRelease(int ticks) {
		return spinAndRelease(class_1268.field_5808, ticks);
	}

	ThrownLeadEntity spinAndRelease(class_1268 hand, int ticks) {
		game.use(hand);
		game.tick(ticks);
		game.stopUsing();
		return LeadThrowManager.getActive(game.player);
	}
}
