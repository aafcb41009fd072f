package cool.game.helpers;

// Bridge between the platform-specific code and the libgdx project.

public interface ActionResolver {
    /**
     * InputHandler quits the app on BACK only when this returns a value above zero.
     */
    int exitApp();
    void showAd();
    void hideAd();

    void shareFaceBook();
    void shareTwitter();
    void openMoreGame();

    void makeToast(String text);

    void openLeaderBoard();
    void openArchivements();

    void unlockArchivement(String achievement);
    void submitScoreToLeaderBoard(int score);

    void loginGooglePlayGameService();
}
