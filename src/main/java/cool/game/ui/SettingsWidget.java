/*
 * Draws a settings panel whose middle stretches open or shut. A gear button is always drawn, and
 * the sound, music and vibration toggles are drawn only at full width. toggle sets the direction,
 * and update changes the width a little each frame.
 */
package cool.game.ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import cool.game.helpers.AssetLoader;

public class SettingsWidget extends BaseButton {
	
	private boolean toggled;
	
	/**
	 * These fields hide the inherited x, y and width, so drawing uses them, while the inherited
	 * bounds stay at 20, 20, 68, 68.
	 */
	private int x = 20, y = 20, width = 0;
	
	public ImageButton gearButton = new ImageButton(x + 15, y + 14, 40, 40, AssetLoader.btnGear, AssetLoader.btnGear);
	public ToggleButton soundButton = new ToggleButton(x + 75, y + 14, 40, 40, AssetLoader.btnSoundOnRegion, AssetLoader.btnSoundOffRegion);
	public ToggleButton musicButton = new ToggleButton(x + 130, y + 14, 40, 40, AssetLoader.btnMusicOnRegion, AssetLoader.btnMusicOffRegion);
	public ToggleButton VibrationButton = new ToggleButton(x + 185, y + 14, 40, 40, AssetLoader.btnVibrationOnRegion, AssetLoader.btnVibrationOffRegion);

	public SettingsWidget() {
		super(20, 20, 68, 68);
	}
	
	public void update(float _delta) {
		if(toggled){
			if(width < 190){
				// The width is an int, so each step is truncated: with a delta of 0.016 a step
				// adds 9, not 9.6. An overshoot past 190 is snapped back on the next frame.
				width += 600 * _delta;
			}else{
				width = 190;
			}
		}else{
			if(width > 0){
				width -= 600 * _delta;
			}else{
				width = 0;
			}
		}
	}
	
	public void draw(SpriteBatch _batcher) {
		_batcher.draw(AssetLoader.wgBgLeft, x, y);
		_batcher.draw(AssetLoader.wgBgMid, x + 34, y, width, 68);
		_batcher.draw(AssetLoader.wgBgRight, x + 34 + width, y);
		
		gearButton.draw(_batcher);
		
		// The exact check means the toggles show only after the snap to 190.
		if(width == 190){
			soundButton.draw(_batcher);
			musicButton.draw(_batcher);
			VibrationButton.draw(_batcher);
		}
	}
	
	public void toggle(){
		// A toggle mid-animation is ignored; the width must first settle at exactly 0 or 190.
		if(width == 190 || width == 0){
			toggled = !toggled;
		}
	}
}
