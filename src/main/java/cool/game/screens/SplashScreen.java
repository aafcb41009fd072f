/*
 * Times the logo from its own runTime and draws it centred in screen pixels, using the batch's
 * default projection rather than a game camera.
 */
package cool.game.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;

import cool.game.MainGame;
import cool.game.helpers.AssetLoader;
import cool.game.tween.Value;

/**
 * Shows the logo at full alpha for HOLD_TIME, fades it out over FADE_TIME, then loads the main
 * assets and hands on to the game.
 */
public class SplashScreen extends ScreenAdapter {

	private static final float HOLD_TIME = 1f, FADE_TIME = 1f;

	private MainGame game;
	private SpriteBatch batcher;
	private Value alpha = new Value();
	private float runTime;

	public SplashScreen(MainGame _game) {
		game = _game;
		AssetLoader.loadLogo();
		batcher = new SpriteBatch();
	}

	@Override
	public void render(float _delta) {
		runTime += _delta;
		// The numerator counts down from 2 s: at 0.5 s it gives 1.5, clamped to 1; at 1.5 s it
		// gives 0.5; from 2 s on it gives 0.
		alpha.setValue(MathUtils.clamp((HOLD_TIME + FADE_TIME - runTime) / FADE_TIME, 0, 1));

		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		batcher.begin();
		batcher.setColor(1, 1, 1, alpha.getValue());
		batcher.draw(AssetLoader.logoTextureRegion,
				(Gdx.graphics.getWidth() - AssetLoader.logoTextureRegion.getRegionWidth()) / 2f,
				(Gdx.graphics.getHeight() - AssetLoader.logoTextureRegion.getRegionHeight()) / 2f);
		batcher.end();

		// Main textures load only here, after the logo, because GameScreen's Controller builds its
		// buttons and clouds from their regions.
		if (runTime >= HOLD_TIME + FADE_TIME) {
			AssetLoader.loadMainTexture();
			game.setScreen(new GameScreen(game));
		}
	}

	/**
	 * Game.setScreen calls hide() on the screen it replaces, so the batch is freed when GameScreen
	 * takes over.
	 */
	@Override
	public void hide() {
		batcher.dispose();
	}
}
