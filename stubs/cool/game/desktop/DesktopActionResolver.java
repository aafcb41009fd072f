package cool.game.desktop;

import com.badlogic.gdx.Gdx;

import cool.game.helpers.ActionResolver;

/**
 * Stand-in for the platform services behind ActionResolver on the desktop: ads, Google Play Games
 * sign-in, leaderboard and achievements, Facebook and Twitter sharing, "more games" and toasts are
 * not rebuilt here. Each call only writes one log line naming itself and its argument; exitApp()
 * returns 1, so that BACK quits.
 */
public class DesktopActionResolver implements ActionResolver {

	private static final String TAG = "ActionResolver";

	@Override
	public int exitApp() {
		Gdx.app.log(TAG, "exitApp");
		return 1;
	}

	@Override
	public void showAd() {
		Gdx.app.log(TAG, "showAd");
	}

	@Override
	public void hideAd() {
		Gdx.app.log(TAG, "hideAd");
	}

	@Override
	public void shareFaceBook() {
		Gdx.app.log(TAG, "shareFaceBook");
	}

	@Override
	public void shareTwitter() {
		Gdx.app.log(TAG, "shareTwitter");
	}

	@Override
	public void openMoreGame() {
		Gdx.app.log(TAG, "openMoreGame");
	}

	@Override
	public void makeToast(String _text) {
		Gdx.app.log(TAG, "makeToast " + _text);
	}

	@Override
	public void openLeaderBoard() {
		Gdx.app.log(TAG, "openLeaderBoard");
	}

	@Override
	public void openArchivements() {
		Gdx.app.log(TAG, "openArchivements");
	}

	@Override
	public void unlockArchivement(String _achievement) {
		Gdx.app.log(TAG, "unlockArchivement " + _achievement);
	}

	@Override
	public void submitScoreToLeaderBoard(int _score) {
		Gdx.app.log(TAG, "submitScoreToLeaderBoard " + _score);
	}

	@Override
	public void loginGooglePlayGameService() {
		Gdx.app.log(TAG, "loginGooglePlayGameService");
	}
}
