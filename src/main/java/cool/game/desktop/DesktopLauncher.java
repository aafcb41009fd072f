package cool.game.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

import cool.game.MainGame;
import cool.game.helpers.Settings;

public class DesktopLauncher {

	public static void main(String[] _args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setWindowedMode(Settings.APP_WIDTH, Settings.APP_HEIGHT);
		// SettingsWidget grows by int steps, which a frame shorter than 1/600 s leaves at nothing.
		config.setForegroundFPS(60);
		new Lwjgl3Application(new MainGame(new DesktopActionResolver()), config);
	}
}
