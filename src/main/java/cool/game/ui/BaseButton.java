/*
 * Keeps a rectangle with a position and size, and turns touches into presses. A press counts only
 * if both touch-down and touch-up land inside the bounds.
 */
package cool.game.ui;

import com.badlogic.gdx.math.Rectangle;

public class BaseButton {
	
	protected float x, y, width, height;
	protected boolean isPressed = false;
	
	private Rectangle bounds;
	
	public BaseButton(float _x, float _y, float _width, float _height){
		x = _x;
		y = _y;
		width = _width;
		height = _height;
		
		bounds = new Rectangle(_x, _y, _width, _height);
	}
	
	public void setX(float _x){
		x = _x;
		bounds.x = _x;
	}
	
	public void setY(float _y){
		y = _y;
		bounds.y = _y;
	}
	
	public float getX(){
		return x;
	}
	
	public float getY(){
		return y;
	}
	
	public float getWidth(){
		return width;
	}
	
	public float getHeight(){
		return height;
	}
	
	public Rectangle getBounds(){
		return bounds;
	}
	
	/**
	 * A touch outside the bounds leaves isPressed as it was.
	 */
	public boolean isTouchDown(int _touchX, int _touchY){
		if(bounds.contains(_touchX, _touchY)){
			isPressed = true;
			return true;
		}
		return false;
	}
	
	/**
	 * Returns true only after a press that began inside; any release clears the pressed state.
	 */
	public boolean isTouchUp(int _touchX, int _touchY){
		if(bounds.contains(_touchX, _touchY) && isPressed){
			isPressed = false;
			return true;
		}
		
		isPressed = false;
		return false;
	}
}
