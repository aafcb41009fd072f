/*
 * Holds the world and advances it by state: the menu animates the settings widget, READY keeps the
 * cactus on its ground until the ready animation runs out, and RUNNING either moves grounds and
 * cactus or plays a drop. Landing on the other ground scores, makes it current and starts a drop
 * that lowers both grounds, then reuses the lower one as the next target above, at a random x and
 * speed. Falling below the current ground ends the run in die(), which saves the best score;
 * start() begins the next one. Renderer and the input side read and call its public fields and
 * methods directly.
 */
package cool.game.world;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import cool.game.helpers.ActionResolver;
import cool.game.helpers.AssetLoader;
import cool.game.helpers.Settings;
import cool.game.objects.Cactus;
import cool.game.objects.Cloud;
import cool.game.objects.Ground;
import cool.game.ui.ImageButton;
import cool.game.ui.SettingsWidget;

/**
 * The game world: the cactus, its grounds and the clouds, the score and the buttons of each state.
 */
public class Controller {

	/**
	 * MENU and GAMEOVER wait for start(); READY becomes RUNNING once the ready animation is
	 * finished by runTime; RUNNING becomes GAMEOVER in die().
	 */
	public enum GameState {
		MENU, READY, RUNNING, GAMEOVER
	}

	// A jump rises 1.375² / 4 × JUMP_POWER ≈ 189 units, clear of the target's top GROUND_SPACING
	// above the ground it starts from.
	private static final int JUMP_POWER = 400;
	/**
	 * A ground's y is its bottom and its top is y + GROUND_HEIGHT, so the first ground's top is
	 * 150 + 22 = 172.
	 */
	private static final int GROUND_Y = 150, GROUND_SPACING = 150, GROUND_WIDTH = 64, GROUND_HEIGHT = 22;
	private static final int CACTUS_X = 221, CACTUS_WIDTH = 38, CACTUS_HEIGHT = 96;

	public ActionResolver actionResolver;
	public int gameHeight = Settings.APP_HEIGHT;
	public GameState curGameState = GameState.MENU;

	/**
	 * Renderer labels these by index: play, leaderboard and more games; indices 3 and 4 of the
	 * game-over set are the Facebook and Twitter icons.
	 */
	public ImageButton[] buttonsInMenu = {
			new ImageButton(111, 500, 258, 68, AssetLoader.btnBgRegion),
			new ImageButton(111, 420, 258, 68, AssetLoader.btnBgRegion),
			new ImageButton(111, 340, 258, 68, AssetLoader.btnBgRegion),
	};
	public ImageButton[] buttonsInGameOver = {
			new ImageButton(111, 440, 258, 68, AssetLoader.btnBgRegion),
			new ImageButton(111, 360, 258, 68, AssetLoader.btnBgRegion),
			new ImageButton(111, 280, 258, 68, AssetLoader.btnBgRegion),
			new ImageButton(180, 215, 51, 50, AssetLoader.btnFacebookRegion),
			new ImageButton(249, 215, 51, 50, AssetLoader.btnTwitterRegion),
	};
	public SettingsWidget settingsWidget = new SettingsWidget();

	/**
	 * It starts on the first ground's top, y 172.
	 */
	public Cactus cactus = new Cactus(CACTUS_X, GROUND_Y + GROUND_HEIGHT, CACTUS_WIDTH, CACTUS_HEIGHT, JUMP_POWER);
	public Cloud[] clouds;
	// Two grounds take turns: the one the cactus rides (curGround) and the target above it.
	public Ground[] grounds;
	/**
	 * Always 0 or 1; the target is the other index, 1 - curGround.
	 */
	private int curGround;
	/**
	 * While true, RUNNING frames go to drop() rather than updateRunning().
	 */
	private boolean isDropping;

	public int score;
	public float runTime;

	public Controller(ActionResolver _actionResolver) {
		actionResolver = _actionResolver;

		TextureRegion[] cloudRegions = {AssetLoader.cloud1Region, AssetLoader.cloud2Region, AssetLoader.cloud3Region,
				AssetLoader.cloud4Region, AssetLoader.cloud5Region, AssetLoader.cloud6Region, AssetLoader.cloud7Region};
		clouds = new Cloud[cloudRegions.length];
		for (int i = 0; i < clouds.length; i++) {
			// Negative speeds send each cloud leftwards; update() resets a cloud at APP_WIDTH once
			// it reports isScrolled().
			clouds[i] = new Cloud(Settings.makeRandom(-1, Settings.APP_WIDTH), Settings.makeRandom(300, 400),
					cloudRegions[i].getRegionWidth(), cloudRegions[i].getRegionHeight(),
					-Settings.makeRandom(10, 40), cloudRegions[i]);
		}

		layOut();
		actionResolver.showAd();
	}

	private void layOut() {
		// The target sits one spacing up, at y 300, with a random x and direction.
		Ground target = new Ground(0, GROUND_Y + GROUND_SPACING, GROUND_WIDTH, GROUND_HEIGHT);
		moveAtRandom(target);
		// The first ground is centred under the cactus: 221 - (64 - 38) / 2 = 208, so 13 units
		// stick out on each side.
		grounds = new Ground[] {
				new Ground(CACTUS_X - (GROUND_WIDTH - CACTUS_WIDTH) / 2, GROUND_Y, GROUND_WIDTH, GROUND_HEIGHT, true),
				target,
		};
		curGround = 0;
		isDropping = false;
	}

	private void moveAtRandom(Ground _ground) {
		_ground.setX(Settings.makeRandom(-1, Settings.APP_WIDTH - GROUND_WIDTH));
		// The magnitude is drawn first; the makeRandom(-1, 2) draw then picks its sign.
		int speed = Settings.makeRandom(79, 120);
		_ground.speedX = Settings.makeRandom(-1, 2) == 0 ? -speed : speed;
	}

	public void update(float _delta) {
		// runTime times both the ready animation and the cactus's drawn frames; start() zeroes it.
		runTime += _delta;

		// Clouds move in every state, menu and game over included.
		for (Cloud cloud : clouds) {
			cloud.update(_delta);
			if (cloud.isScrolled()) {
				cloud.reset(Settings.APP_WIDTH);
			}
		}

		if (curGameState == GameState.MENU) {
			settingsWidget.update(_delta);
		} else if (curGameState == GameState.READY) {
			cactus.stand(grounds[curGround]);
			if (AssetLoader.cactusReadyAnimation.isAnimationFinished(runTime)) {
				curGameState = GameState.RUNNING;
			}
		} else if (curGameState == GameState.RUNNING) {
			if (isDropping) {
				drop(_delta);
			} else {
				updateRunning(_delta);
			}
		}
	}

	private void updateRunning(float _delta) {
		for (Ground ground : grounds) {
			ground.update(_delta);
		}
		cactus.update(_delta);

		// Landing is only checked while the cactus falls, so rising through a ground during a jump
		// doesn't stand it there.
		if (cactus.isFalling()) {
			for (int i = 0; i < grounds.length; i++) {
				if (cactus.bound.overlaps(grounds[i].bound)) {
					cactus.stand(grounds[i]);
					// Landing back on its own ground only stands the cactus; reaching the other
					// ground scores once and starts the drop.
					if (i != curGround) {
						score++;
						curGround = i;
						isDropping = true;
					}
				}
			}
		}

		// stand() puts the cactus on a ground's top, so being below the ground's bottom means it
		// fell past it.
		if (cactus.getY() < grounds[curGround].getY()) {
			die();
		}
	}

	/**
	 * Drops the world by GROUND_SPACING; then the ground left below becomes the next target above.
	 * No ground updates meanwhile, since update() records the height that goDown() measures from.
	 */
	private void drop(float _delta) {
		// Both grounds sink each frame, but only the landed ground's result ends the drop: it goes
		// from 300 down to 150 while the one below goes from 150 towards 0, then is lifted back to
		// 300.
		Ground below = grounds[1 - curGround];
		below.goDown(_delta, GROUND_SPACING);
		if (grounds[curGround].goDown(_delta, GROUND_SPACING)) {
			isDropping = false;
			// goDown may overshoot by a frame's step; the cactus follows on its next stand().
			grounds[curGround].setY(GROUND_Y);
			// Clearing isStatic lets the speed that moveAtRandom sets move the new target.
			below.isStatic = false;
			below.setY(GROUND_Y + GROUND_SPACING);
			moveAtRandom(below);
		} else {
			// Until the drop ends, the cactus sinks alongside its ground.
			cactus.goDown(_delta);
		}
	}

	private void die() {
		cactus.die();
		// A setting counts as on when its stored value is above 0.
		if (AssetLoader.prefs.getInteger("sound") > 0) {
			AssetLoader.dieSound.play();
		}
		if (AssetLoader.prefs.getInteger("vibration") > 0) {
			Gdx.input.vibrate(50);
		}
		// The best score is written and flushed only when beaten, while the leaderboard gets every
		// score.
		if (score > AssetLoader.prefs.getInteger("bestscore")) {
			AssetLoader.prefs.putInteger("bestscore", score);
			AssetLoader.prefs.flush();
		}
		actionResolver.submitScoreToLeaderBoard(score);
		curGameState = GameState.GAMEOVER;
		actionResolver.showAd();
	}

	public void start() {
		// From the menu the world is laid out anew; after a game over the grounds stay where they
		// are and the cactus only revives.
		if (curGameState == GameState.MENU) {
			layOut();
			cactus.reset();
		} else {
			cactus.revive();
		}
		score = 0;
		// Zeroing runTime restarts the ready animation that READY waits on.
		runTime = 0;
		curGameState = GameState.READY;
		actionResolver.hideAd();
	}

	/**
	 * Each toggle returns true when its setting is off now, the toggled look of its button.
	 */
	public boolean toggleSound() {
		AssetLoader.toggleSound();
		return AssetLoader.prefs.getInteger("sound") <= 0;
	}

	public boolean toggleMusic() {
		AssetLoader.toggleMusic();
		return AssetLoader.prefs.getInteger("music") <= 0;
	}

	public boolean toggleVibration() {
		AssetLoader.toggleVibration();
		return AssetLoader.prefs.getInteger("vibration") <= 0;
	}
}
