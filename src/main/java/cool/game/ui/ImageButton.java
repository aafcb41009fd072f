/*
 * Draws a button from up to three texture regions, chosen by whether it is active or pressed. The
 * pressed state comes from the inherited touch handling, and if a region is missing the up region
 * is used instead.
 */
package cool.game.ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class ImageButton extends BaseButton {
	
	private TextureRegion buttonUp, buttonDown, buttonInactive;
	private boolean isActive = true;

	public ImageButton(float _x, float _y, float _width, float _height, TextureRegion _buttonUp) {
		super(_x, _y, _width, _height);
		
		buttonUp = _buttonUp;
	}
	
	public ImageButton(float _x, float _y, float _width, float _height, TextureRegion _buttonUp, TextureRegion _buttonDown) {
		super(_x, _y, _width, _height);
		
		buttonUp = _buttonUp;
		buttonDown = _buttonDown;
	}
	
	public ImageButton(float _x, float _y, float _width, float _height, TextureRegion _buttonUp, TextureRegion _buttonDown, TextureRegion _buttonInactive) {
		super(_x, _y, _width, _height);
		
		buttonUp = _buttonUp;
		buttonDown = _buttonDown;
		buttonInactive = _buttonInactive;
	}
	
	public void draw(SpriteBatch _batcher){
		if(isActive){
			// With a down region, pressing swaps the image.
			if(buttonDown != null){
				if(isPressed){
					_batcher.draw(buttonDown, x, y, width, height);
				}else{
					_batcher.draw(buttonUp, x, y, width, height);
				}
			}else{
				if(isPressed){
					// Without a down region, pressing grows the up image by 5 on every side; a 40
					// by 40 button is drawn 50 by 50.
					_batcher.draw(buttonUp, x - 5, y - 5, width + 10, height + 10);
				}else{
					_batcher.draw(buttonUp, x, y, width, height);
				}
			}
		}else{
			// An inactive button ignores the pressed state and shows the inactive region, or the
			// up region if there is none.
			if(buttonInactive != null){
				_batcher.draw(buttonInactive, x, y, width, height);
			}else{
				_batcher.draw(buttonUp, x, y, width, height);
			}
			
		}
	}
	
	public void setActive(boolean _active){
		isActive = _active;
	}
	
	public void setButtonUp(TextureRegion _region){
		buttonUp = _region;
	}
	
	public void setButtonDown(TextureRegion _region){
		buttonDown = _region;
	}
	
	public void setButtonInactive(TextureRegion _region){
		buttonInactive = _region;
	}
	
	public boolean isActive(){
		return isActive;
	}
}
