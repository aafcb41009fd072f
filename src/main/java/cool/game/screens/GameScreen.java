/*
 * Runs a play session: a Controller built from the game's ActionResolver, a Renderer that reads
 * it, and an InputHandler given the screen-to-game scale factors, with each frame updating the
 * controller before drawing it.
 */
package cool.game.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.ScreenAdapter;

import cool.game.MainGame;
import cool.game.helpers.InputHandler;
import cool.game.helpers.Settings;
import cool.game.world.Controller;
import cool.game.world.Renderer;

public class GameScreen extends ScreenAdapter {

	public Controller controller;
	private Renderer renderer;

	public GameScreen(MainGame _game) {
		controller = new Controller(_game.actionResolver);
		renderer = new Renderer(controller);

		Gdx.input.setInputProcessor(new InputHandler(controller,
				Gdx.graphics.getWidth() / (float) Settings.APP_WIDTH,
				Gdx.graphics.getHeight() / (float) Settings.APP_HEIGHT));
		// Catching BACK keeps the system from acting on it, so the InputHandler's key events see
		// it.
		Gdx.input.setCatchKey(Input.Keys.BACK, true);
	}

	@Override
	public void render(float _delta) {
		controller.update(_delta);
		renderer.render();
	}
}
