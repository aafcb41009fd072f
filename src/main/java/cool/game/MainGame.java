/*
 * Starts the game by asking the ActionResolver to sign in and opening the splash screen; dispose
 * lets Game hide the current screen, then frees AssetLoader's static assets.
 */
package cool.game;

import com.badlogic.gdx.Game;

import cool.game.helpers.ActionResolver;
import cool.game.helpers.AssetLoader;
import cool.game.screens.SplashScreen;

public class MainGame extends Game {

	public ActionResolver actionResolver;

	public MainGame(ActionResolver _actionResolver) {
		actionResolver = _actionResolver;
	}

	@Override
	public void create() {
		actionResolver.loginGooglePlayGameService();
		setScreen(new SplashScreen(this));
	}

	@Override
	public void dispose() {
		super.dispose();
		AssetLoader.dispose();
	}
}
