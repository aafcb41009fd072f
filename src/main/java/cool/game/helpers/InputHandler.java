/*
 * Turns raw touch and key events into game actions for a shared Controller. Screen coordinates are
 * divided by the scale factors and flipped vertically into game coordinates, then routed by the
 * controller's current state: on the menu and game-over screens every button is offered the press,
 * and on release a true isTouchUp result runs that button's action, while during play any press
 * makes the cactus jump. The constructor reads AssetLoader.prefs, so loadMainTexture must have run
 * first.
 */
package cool.game.helpers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;

import cool.game.world.Controller;

public class InputHandler implements InputProcessor {

    private Controller controller;

    private float scaleFactorX;
    private float scaleFactorY;

    /**
     *
     * @param _controller
     * @param _scaleFactorX factor from screen width to game width
     * @param _scaleFactorY factor from screen height to game height
     */
    public InputHandler(Controller _controller, float _scaleFactorX, float _scaleFactorY) {
        this.controller = _controller;
        this.scaleFactorX = _scaleFactorX;
        this.scaleFactorY = _scaleFactorY;

        // Each settings button's toggled flag is the opposite of its stored switch: a value above
        // 0 (on) leaves it untoggled, and 0 or below marks it toggled.
        if(AssetLoader.prefs.getInteger("sound") > 0){
            controller.settingsWidget.soundButton.setToggled(false);
        } else {
            controller.settingsWidget.soundButton.setToggled(true);
        }
        if(AssetLoader.prefs.getInteger("music") > 0){
            controller.settingsWidget.musicButton.setToggled(false);
        } else {
            controller.settingsWidget.musicButton.setToggled(true);
        }
        if(AssetLoader.prefs.getInteger("vibration") > 0){
            controller.settingsWidget.VibrationButton.setToggled(false);
        } else {
            controller.settingsWidget.VibrationButton.setToggled(true);
        }
    }

    private int scaleX(int screenX) {
        // Dividing maps screen pixels to game units, and the int cast drops the fraction: with a
        // factor of 2.25, screen x 1000 gives 444.44 and then 444.
        return (int) (screenX / scaleFactorX);
    }

    private int scaleY(int screenY) {
        return (int) (screenY / scaleFactorY);
    }

    @Override
    public boolean keyDown(int keycode) {
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        // The && short-circuits, so exitApp is called only for the BACK key; the app exits and the
        // event is consumed only when exitApp returns above zero.
        if (keycode == Input.Keys.BACK && controller.actionResolver.exitApp() > 0) {
            Gdx.app.exit();
            return true;
        }
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // Game coordinates have their origin at the bottom
        int touchX = scaleX(screenX);
        // If gameHeight is 800, scaled screen y 100 becomes game y 700.
        int touchY = controller.gameHeight - scaleY(screenY);

        if (controller.curGameState == Controller.GameState.MENU) {
            controller.buttonsInMenu[0].isTouchDown(touchX, touchY);
            controller.buttonsInMenu[1].isTouchDown(touchX, touchY);
            controller.buttonsInMenu[2].isTouchDown(touchX, touchY);

            controller.settingsWidget.gearButton.isTouchDown(touchX, touchY);
            controller.settingsWidget.soundButton.isTouchDown(touchX, touchY);
            controller.settingsWidget.musicButton.isTouchDown(touchX, touchY);
            controller.settingsWidget.VibrationButton.isTouchDown(touchX, touchY);
        }

        if (controller.curGameState == Controller.GameState.GAMEOVER) {
            controller.buttonsInGameOver[0].isTouchDown(touchX, touchY);
            controller.buttonsInGameOver[1].isTouchDown(touchX, touchY);
            controller.buttonsInGameOver[2].isTouchDown(touchX, touchY);
            controller.buttonsInGameOver[3].isTouchDown(touchX, touchY);
            controller.buttonsInGameOver[4].isTouchDown(touchX, touchY);
        }

        // While running, a press anywhere makes the cactus jump; its position is not checked.
        if (controller.curGameState == Controller.GameState.RUNNING) {
            controller.cactus.jump();
        }

        // Returning false leaves the press unconsumed, so a later processor in an input
        // multiplexer still receives it.
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {

        int touchX = scaleX(screenX);
        int touchY = controller.gameHeight - scaleY(screenY);

        if (controller.curGameState == Controller.GameState.MENU) {
            if (controller.buttonsInMenu[0].isTouchUp(touchX, touchY))
                // Start Game button
                controller.start();
            if (controller.buttonsInMenu[1].isTouchUp(touchX, touchY))
                // Leader Board button
                controller.actionResolver.openLeaderBoard();
            if (controller.buttonsInMenu[2].isTouchUp(touchX, touchY))
                // More Game button
                controller.actionResolver.openMoreGame();

            if (controller.settingsWidget.gearButton.isTouchUp(touchX, touchY))
                controller.settingsWidget.toggle();
            // The button's toggled flag is replaced by the value the controller's toggle returns.
            if (controller.settingsWidget.soundButton.isTouchUp(touchX, touchY))
                controller.settingsWidget.soundButton.setToggled(controller.toggleSound());
            if (controller.settingsWidget.musicButton.isTouchUp(touchX, touchY))
                controller.settingsWidget.musicButton.setToggled(controller.toggleMusic());
            if (controller.settingsWidget.VibrationButton.isTouchUp(touchX, touchY))
                controller.settingsWidget.VibrationButton.setToggled(controller.toggleVibration());
        }

        // Game over offers five buttons by index: 0 restarts, 1 opens the leaderboard, 2 opens
        // more games, 3 shares to Facebook and 4 shares to Twitter.
        if (controller.curGameState == Controller.GameState.GAMEOVER) {
            if (controller.buttonsInGameOver[0].isTouchUp(touchX, touchY))
                // Start Game button
                controller.start();

            if (controller.buttonsInGameOver[1].isTouchUp(touchX, touchY))
                // Leader Board button
                controller.actionResolver.openLeaderBoard();

            if (controller.buttonsInGameOver[2].isTouchUp(touchX, touchY))
                // More Game button
                controller.actionResolver.openMoreGame();

            if (controller.buttonsInGameOver[3].isTouchUp(touchX, touchY))
                // Facebook button
                controller.actionResolver.shareFaceBook();

            if (controller.buttonsInGameOver[4].isTouchUp(touchX, touchY))
                // Tweet button
                controller.actionResolver.shareTwitter();
        }

        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }

}
