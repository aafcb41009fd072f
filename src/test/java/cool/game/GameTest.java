/*
 * Boots a HeadlessApplication once with its own preferences folder, which is wiped first, then
 * puts in a Mockito GL20 that hands out nonzero handles and reports shaders as compiled and
 * linked, so SpriteBatch can be built, and a mocked Graphics that reports a 1080 × 1800 screen.
 * Each test gets a new MainGame with a mocked ActionResolver and Input, runs frames of 1/60 s
 * through getScreen().render, and taps through the captured InputProcessor, turning game
 * coordinates (y up) into scaled screen coordinates (y down). Some tests call Cactus, Ground,
 * BaseButton and SettingsWidget directly instead.
 */
package cool.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.ArgumentMatchers.same;
import static org.mockito.Mockito.RETURNS_DEFAULTS;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.verifyNoMoreInteractions;
import static org.mockito.Mockito.when;

import java.nio.IntBuffer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.mockito.ArgumentCaptor;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import cool.game.helpers.ActionResolver;
import cool.game.helpers.AssetLoader;
import cool.game.objects.Cactus;
import cool.game.objects.Ground;
import cool.game.screens.GameScreen;
import cool.game.screens.SplashScreen;
import cool.game.ui.BaseButton;
import cool.game.ui.ImageButton;
import cool.game.ui.ToggleButton;
import cool.game.world.Controller;
import cool.game.world.Controller.GameState;

/**
 * Plays the game headless, from MainGame through its screens, touching the InputHandler that
 * GameScreen built in game coordinates turned into screen ones.
 */
public class GameTest {

	// A 1080 × 1800 screen gives InputHandler a scale factor of 2.25 each way.
	private static final float SCALE = 2.25f;
	/**
	 * A path on external storage, deleted on startup so that no run begins with saved scores or
	 * settings.
	 */
	private static final String PREFS_DIRECTORY = ".prefs-test/";

	private ActionResolver resolver;
	private MainGame game;
	private InputProcessor input;
	private Controller controller;

	@BeforeAll
	static void startHeadless() {
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		config.preferencesDirectory = PREFS_DIRECTORY;
		new HeadlessApplication(new ApplicationAdapter() {}, config);
		Gdx.files.external(config.preferencesDirectory).deleteDirectory();

		// Mockito stands in for OpenGL; shaders are made, compiled and linked.
		Gdx.gl = Gdx.gl20 = mock(GL20.class, _call -> {
			String name = _call.getMethod().getName();
			// A nonzero handle makes shader and program creation look successful.
			if (name.startsWith("glCreate")) {
				return 1;
			}
			// The status is written into the IntBuffer the caller passed, at index 0, as the real
			// queries do.
			if (name.matches("glGet(Shader|Program)iv")
					&& ((int) _call.getArgument(1) == GL20.GL_COMPILE_STATUS || (int) _call.getArgument(1) == GL20.GL_LINK_STATUS)) {
				((IntBuffer) _call.getArgument(2)).put(0, 1);
			}
			// Every other call gets Mockito's defaults: 0, false or null.
			return RETURNS_DEFAULTS.answer(_call);
		});
		Gdx.graphics = mock(Graphics.class);
		when(Gdx.graphics.getWidth()).thenReturn(1080);
		when(Gdx.graphics.getHeight()).thenReturn(1800);
	}

	@BeforeEach
	void newGame() {
		// prefs is static and lives on across tests, so clearing and flushing it keeps best scores
		// and settings from leaking; it is still null before the first load.
		if (AssetLoader.prefs != null) {
			AssetLoader.prefs.clear();
			AssetLoader.prefs.flush();
		}
		// A new Input mock per test lets verify see only this game's setInputProcessor call.
		Gdx.input = mock(Input.class);
		resolver = mock(ActionResolver.class);
		game = new MainGame(resolver);
	}

	private void frames(float _seconds) {
		// This runs about _seconds × 60 frames, give or take one from float rounding: 2.1 s is
		// about 126.
		for (float t = 0; t < _seconds; t += 1 / 60f) {
			game.getScreen().render(1 / 60f);
		}
	}

	/** Starts the game and lets the logo run its time. */
	private void toMenu() {
		game.create();
		// 2.1 s passes the splash's 2 s of hold and fade.
		frames(2.1f);
		ArgumentCaptor<InputProcessor> handler = ArgumentCaptor.forClass(InputProcessor.class);
		// verify expects exactly one setInputProcessor call, from the one GameScreen.
		verify(Gdx.input).setInputProcessor(handler.capture());
		input = handler.getValue();
		controller = ((GameScreen) game.getScreen()).controller;
	}

	private void tap(int _x, int _y) {
		// The game is 800 units high with y up, while the screen counts y down from the top:
		// tap(240, 534) becomes (540, 599) after 266 × 2.25 = 598.5 is rounded.
		int screenX = Math.round(_x * SCALE), screenY = Math.round((800 - _y) * SCALE);
		input.touchDown(screenX, screenY, 0, 0);
		input.touchUp(screenX, screenY, 0, 0);
	}

	private void toRunning() {
		// (240, 534) lies inside PLAY (111..369 by 500..568); 0.5 s is enough for the ready
		// animation, as menuButtons shows.
		tap(240, 534);
		frames(0.5f);
	}

	/** Sends the cactus's own ground away and the target aside, then jumps. */
	private void missAJump(Ground _own, Ground _target) {
		// The own ground slides away at 120 units per second and the target waits at x 0, away
		// from the cactus at 221, so the jump from (0, 600) lands on nothing within 2 s.
		_own.isStatic = false;
		_own.speedX = -120;
		_target.speedX = 0;
		_target.setX(0);
		tap(0, 600);
		frames(2);
	}

	/** The width of the settings widget's middle strip, as it draws it. */
	private float widgetWidth() {
		// The mocked batch records each draw; the width argument of the wgBgMid draw is the
		// strip's width.
		SpriteBatch batch = mock(SpriteBatch.class);
		controller.settingsWidget.draw(batch);
		ArgumentCaptor<Float> width = ArgumentCaptor.forClass(Float.class);
		// This verify also needs exactly one such draw call.
		verify(batch).draw(same(AssetLoader.wgBgMid), anyFloat(), anyFloat(), width.capture(), anyFloat());
		return width.getValue();
	}

	@Test
	void startSignsInShowsTheLogoThenTheMenu() {
		game.create();
		verify(resolver).loginGooglePlayGameService();
		frames(1.9f);
		assertTrue(game.getScreen() instanceof SplashScreen);
		frames(0.2f);
		assertEquals(GameState.MENU, ((GameScreen) game.getScreen()).controller.curGameState);
	}

	@Test
	void menuButtons() {
		toMenu();
		// beside Play, Leaderboard, More games, the gear and the sound button
		tap(240, 494);
		tap(240, 414);
		tap(240, 334);
		tap(100, 534);
		tap(80, 54);
		tap(115, 80);
		frames(0.5f);
		verify(resolver).loginGooglePlayGameService();
		verify(resolver).showAd();
		verifyNoMoreInteractions(resolver);
		assertEquals(GameState.MENU, controller.curGameState);
		assertEquals(0f, widgetWidth());
		assertEquals(1, AssetLoader.prefs.getInteger("sound"));

		// Each of these taps lands inside its button: 454 lies within the leaderboard button's
		// 420..488.
		tap(240, 454);
		verify(resolver).openLeaderBoard();
		tap(240, 374);
		verify(resolver).openMoreGame();
		tap(240, 534);
		assertEquals(GameState.READY, controller.curGameState);
		verify(resolver).hideAd();
		// 0.3 s is too short for the ready animation; 0.5 s in all is enough.
		frames(0.3f);
		assertEquals(GameState.READY, controller.curGameState);
		frames(0.2f);
		assertEquals(GameState.RUNNING, controller.curGameState);
	}

	@Test
	void settings() {
		toMenu();
		tap(55, 54);
		frames(0.5f);
		assertEquals(190f, widgetWidth());

		String[] keys = {"sound", "music", "vibration"};
		ToggleButton[] buttons = {controller.settingsWidget.soundButton, controller.settingsWidget.musicButton,
				controller.settingsWidget.VibrationButton};
		// The first pass turns all three settings off (0, with their buttons toggled); the second
		// turns them back on.
		for (int on = 0; on <= 1; on++) {
			tap(115, 54);
			tap(170, 54);
			tap(225, 54);
			for (int i = 0; i < keys.length; i++) {
				assertEquals(on, AssetLoader.prefs.getInteger(keys[i]), keys[i]);
				assertEquals(on == 0, buttons[i].isToggled(), keys[i]);
			}
		}

		tap(55, 54);
		frames(0.5f);
		assertEquals(0f, widgetWidth());
	}

	@Test
	void playing() {
		toMenu();
		toRunning();
		Ground target = controller.grounds[1];
		target.speedX = 0;
		// x - 13 lines the target up with how the first ground sits under the cactus, so the jump
		// lands squarely.
		target.setX(controller.cactus.getX() - 13);
		float y = controller.cactus.getY();

		tap(0, 600);
		frames(0.3f);
		assertTrue(controller.cactus.getY() > y);
		frames(1.2f);
		assertEquals(1, controller.score);
		// After the landing and the drop, the landed ground is back at GROUND_Y, so the cactus is
		// back at its starting height.
		assertEquals(y, controller.cactus.getY(), 0.5f);
		assertEquals(y, target.getY() + target.bound.height, 0.5f);

		missAJump(target, controller.grounds[0]);
		assertEquals(GameState.GAMEOVER, controller.curGameState);
		// stored: the preferences file holds it
		assertEquals(1, new HeadlessPreferences(Gdx.files.external(PREFS_DIRECTORY).list()[0]).getInteger("bestscore"));
		verify(resolver).submitScoreToLeaderBoard(1);
	}

	@Test
	void gameOverButtons() {
		toMenu();
		toRunning();
		Ground own = controller.grounds[0];
		missAJump(own, controller.grounds[1]);
		assertEquals(GameState.GAMEOVER, controller.curGameState);

		tap(205, 240);
		verify(resolver).shareFaceBook();
		tap(274, 240);
		verify(resolver).shareTwitter();
		tap(240, 394);
		verify(resolver).openLeaderBoard();
		tap(240, 314);
		verify(resolver).openMoreGame();

		// A nonzero score lets the test check that start() zeroes it.
		controller.score = 3;
		tap(240, 474);
		assertEquals(GameState.READY, controller.curGameState);
		assertEquals(0, controller.score);
		frames(0.5f);
		// Revive keeps the old layout, so the cactus stands on the moved own ground's top.
		assertEquals(own.getY() + own.bound.height, controller.cactus.getY());
		float y = controller.cactus.getY();
		tap(0, 600);
		frames(0.3f);
		assertTrue(controller.cactus.getY() > y);
	}

	@Test
	void backQuitsOnlyWhenExitAppSaysSo() {
		toMenu();
		verify(Gdx.input).setCatchKey(Input.Keys.BACK, true);
		Application app = Gdx.app;
		Gdx.app = mock(Application.class);
		try {
			// An exitApp of 0 leaves keyUp returning false with no exit; 1 makes it return true
			// and exit.
			when(resolver.exitApp()).thenReturn(0);
			assertFalse(input.keyUp(Input.Keys.BACK));
			verify(Gdx.app, never()).exit();
			when(resolver.exitApp()).thenReturn(1);
			assertTrue(input.keyUp(Input.Keys.BACK));
			verify(Gdx.app).exit();

			clearInvocations(resolver);
			// Only BACK asks the resolver about quitting; ESCAPE does not.
			input.keyUp(Input.Keys.ESCAPE);
			verify(resolver, never()).exitApp();
		} finally {
			// Restores the headless app for the tests that follow.
			Gdx.app = app;
		}
	}

	@Test
	void jumpIsRefusedInMidAir() {
		toMenu();
		Cactus once = new Cactus(0, 0, 38, 96, 400), twice = new Cactus(0, 0, 38, 96, 400);
		once.jump();
		twice.jump();
		once.update(0.3f);
		twice.update(0.3f);
		twice.jump();
		once.update(0.6f);
		twice.update(0.6f);
		twice.jump();
		once.update(0.1f);
		twice.update(0.1f);
		assertEquals(once.getY(), twice.getY());
	}

	@Test
	void aWorseRunKeepsTheBestScore() {
		toMenu();
		AssetLoader.prefs.putInteger("bestscore", 5);
		toRunning();
		missAJump(controller.grounds[0], controller.grounds[1]);
		assertEquals(GameState.GAMEOVER, controller.curGameState);
		assertEquals(5, AssetLoader.prefs.getInteger("bestscore"));
	}

	@Test
	void groundStopsOnceItHasDroppedItsDistance() {
		Ground ground = new Ground(0, 300, 64, 22);
		// update(0) records the start height that goDown measures from, per drop()'s rule.
		ground.update(0);
		int steps = 0;
		// In 0.1 s steps, three calls return false and the fourth returns true, leaving y at
		// exactly 300 - 150.
		while (!ground.goDown(0.1f, 150)) {
			steps++;
		}
		assertEquals(3, steps);
		assertEquals(150, ground.getY());
	}

	@Test
	void standKeepsTheCactusWithin20UnitsOfTheGroundsEdges() {
		toMenu();
		Ground ground = new Ground(200, 100, 64, 22);
		Cactus cactus = new Cactus(0, 200, 38, 96, 400);
		cactus.stand(ground);
		// The ground spans 200..264, so x 0 is pulled up to 200 - 20 = 180 and y is 100 + 22 =
		// 122.
		assertEquals(180, cactus.getX());
		assertEquals(122, cactus.getY());
		cactus.setX(400);
		cactus.stand(ground);
		// x 400 is pulled back to 264 - 38 + 20 = 246.
		assertEquals(246, cactus.getX());
	}

	@Test
	void settingsToggleIsIgnoredMidAnimation() {
		toMenu();
		controller.settingsWidget.toggle();
		controller.settingsWidget.update(0.1f);
		// This second toggle comes 0.1 s into the opening and is ignored, so after 0.6 s in all
		// the widget is fully open at 190.
		controller.settingsWidget.toggle();
		for (int i = 0; i < 30; i++) {
			controller.settingsWidget.update(1 / 60f);
		}
		assertEquals(190f, widgetWidth());
	}

	@Test
	void buttonFiresOnlyOnAReleaseInsideAfterAPressInside() {
		BaseButton button = new BaseButton(10, 10, 40, 40);
		// The button covers 10..50 each way: press and release inside fire; a press outside or a
		// release outside does not.
		button.isTouchDown(20, 20);
		assertTrue(button.isTouchUp(30, 30));
		button.isTouchDown(0, 0);
		assertFalse(button.isTouchUp(20, 20));
		button.isTouchDown(20, 20);
		assertFalse(button.isTouchUp(60, 60));
		// A release without a fresh press does not fire either.
		assertFalse(button.isTouchUp(20, 20));
	}

	@Test
	void inputHandlerScalesAndFlipsTouches() {
		toMenu();
		// screen (1000, 225) / 2.25 is (444, 100), and y 100 from the top is 700 from the bottom
		controller.buttonsInMenu[0] = new ImageButton(444, 700, 0, 0, null);
		input.touchDown(1000, 225, 0, 0);
		input.touchUp(1000, 225, 0, 0);
		assertEquals(GameState.READY, controller.curGameState);
	}
}
