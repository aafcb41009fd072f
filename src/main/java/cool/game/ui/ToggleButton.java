/*
 * Draws one of two regions depending on a toggled flag. Only setToggled changes the flag; the
 * inherited touch methods do not.
 */
package cool.game.ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class ToggleButton extends BaseButton {
	
	private TextureRegion buttonUp, buttonDown;
	private boolean isToggled;

	public ToggleButton(float _x, float _y, float _width, float _height, TextureRegion _buttonUp, TextureRegion _buttonDown) {
		super(_x, _y, _width, _height);
		
		buttonUp = _buttonUp;
		buttonDown = _buttonDown;
	}
	
	public void setToggled(boolean _toggle){
		isToggled = _toggle;
	}
	
	public boolean isToggled(){
		return isToggled;
	}
	
	public void draw(SpriteBatch _batcher){
		if(isToggled){
			_batcher.draw(buttonDown, x, y, width, height);
		}else{
			_batcher.draw(buttonUp, x, y, width, height);
		}
	}
}
