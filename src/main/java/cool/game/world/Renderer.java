/*
 * Draws the Controller's world in one batch each frame, back to front: sky-blue clear, clouds,
 * hills, grounds, the cactus, then the current state's buttons and texts. The camera is set once
 * to CAMERA_WIDTH × CAMERA_HEIGHT with CAMERA_ZOOM, so everything is placed in game units rather
 * than pixels. It only reads the controller's fields and never changes them.
 */
package cool.game.world;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Align;

import cool.game.helpers.AssetLoader;
import cool.game.helpers.Settings;
import cool.game.objects.Cloud;
import cool.game.objects.Ground;
import cool.game.ui.ImageButton;

/**
 * Draws the Controller's world, y up, with the buttons and texts of its state.
 */
public class Renderer {

	private Controller controller;
	private OrthographicCamera cam;
	private SpriteBatch batcher;

	public Renderer(Controller _controller) {
		controller = _controller;

		cam = new OrthographicCamera();
		// false keeps y pointing up, matching the Controller's coordinates.
		cam.setToOrtho(false, Settings.CAMERA_WIDTH, Settings.CAMERA_HEIGHT);
		cam.zoom = Settings.CAMERA_ZOOM;
		cam.update();

		batcher = new SpriteBatch();
		// The camera never moves, so its matrix is given to the batch once.
		batcher.setProjectionMatrix(cam.combined);
	}

	public void render() {
		Gdx.gl.glClearColor(0.55f, 0.8f, 0.95f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		batcher.begin();
		for (Cloud cloud : controller.clouds) {
			cloud.draw(batcher);
		}
		// Hills are drawn after the clouds, so they cover any cloud that drifts low.
		batcher.draw(AssetLoader.hillsRegion, 0, 0);
		batcher.draw(AssetLoader.hillRegion, 0, 0);
		for (Ground ground : controller.grounds) {
			ground.draw(batcher);
		}

		if (controller.curGameState == Controller.GameState.READY) {
			// The ready animation's last frame starts where the first dance frame does.
			batcher.draw(AssetLoader.cactusReadyAnimation.getKeyFrame(controller.runTime),
					controller.cactus.getX() - 9, controller.cactus.getY());
		} else {
			// Outside READY the cactus picks its own frame from runTime.
			controller.cactus.draw(batcher, controller.runTime);
		}

		if (controller.curGameState == Controller.GameState.MENU) {
			batcher.draw(AssetLoader.cactusIntroRegion, 79, 590);
			drawButton(controller.buttonsInMenu[0], "PLAY");
			drawButton(controller.buttonsInMenu[1], "LEADERBOARD");
			drawButton(controller.buttonsInMenu[2], "MORE GAMES");
			controller.settingsWidget.draw(batcher);
		} else if (controller.curGameState == Controller.GameState.RUNNING) {
			// While running, only the score shows, near the top of the view.
			drawText(AssetLoader.fontActionMan_sz80, "" + controller.score, 770);
		} else if (controller.curGameState == Controller.GameState.GAMEOVER) {
			batcher.draw(AssetLoader.cactusStandAloneRegion, 143, 515);
			drawText(AssetLoader.fontActionMan_sz42, "SCORE " + controller.score, 795);
			// The best score is read from the preferences each frame, so it shows a value die()
			// has just saved.
			drawText(AssetLoader.fontRockwell_sz42, "BEST " + AssetLoader.prefs.getInteger("bestscore"), 748);
			drawButton(controller.buttonsInGameOver[0], "PLAY");
			drawButton(controller.buttonsInGameOver[1], "LEADERBOARD");
			drawButton(controller.buttonsInGameOver[2], "MORE GAMES");
			controller.buttonsInGameOver[3].draw(batcher);
			controller.buttonsInGameOver[4].draw(batcher);
		}
		batcher.end();
	}

	private void drawButton(ImageButton _button, String _label) {
		_button.draw(batcher);
		BitmapFont font = AssetLoader.fontActionMan_sz24;
		// The label spans the button's width, centred, with its baseline half the cap height above
		// the middle: for a 68-high button at y 500 and a cap height of 20, that is 500 + 44 =
		// 544.
		font.draw(batcher, _label, _button.getX(), _button.getY() + (_button.getHeight() + font.getCapHeight()) / 2,
				_button.getWidth(), Align.center, false);
	}

	private void drawText(BitmapFont _font, String _text, float _y) {
		// Text is centred across the whole camera width from x 0; wrap false keeps it on one line.
		_font.draw(batcher, _text, 0, _y, Settings.CAMERA_WIDTH, Align.center, false);
	}
}
