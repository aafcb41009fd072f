/*
 * Holds a platform that slides sideways and turns back at the screen edges, unless it is static.
 * goDown lowers it by a set distance over several frames. After every move, bound is set to match
 * position, and speedX is public so a Cactus can copy it.
 */
package cool.game.objects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

import cool.game.helpers.AssetLoader;
import cool.game.helpers.Settings;

public class Ground {
	
	/**
	 * Resting height, recorded after each non-static update and after each finished descent;
	 * goDown measures its drop from here.
	 */
	private float posY;
	
	public int speedX;
	private int speedY;
	
	private Vector2 position;
	private Vector2 velocity;
	
	public Rectangle bound;
	
	public boolean isStatic;

	public Ground(int _x, int _y, float _width, float _height) {
		speedY = -500;
		
		position = new Vector2(_x, _y);
		velocity = new Vector2();
		
		bound = new Rectangle(_x, _y, _width, _height);
	}
	
	public Ground(int _x, int _y, float _width, float _height, boolean _static) {
		isStatic = _static;
		speedY = -500;
		
		position = new Vector2(_x, _y);
		velocity = new Vector2();
		
		bound = new Rectangle(_x, _y, _width, _height);
	}
	
	public void update(float _delta) {
		if(!isStatic){
			// The ground turns only while it moves toward the edge it has reached, so it does not
			// keep flipping at that edge.
			if((position.x <= 0 && speedX < 0) || (position.x + bound.width >= Settings.APP_WIDTH && speedX > 0)){
				speedX *= -1;
			}
			
			velocity.x = speedX;
			velocity.y = 0;
			
			position.add(velocity.cpy().scl(_delta));
			
			bound.x = position.x;
			bound.y = position.y;
			
			posY = position.y;
		}
	}
	
	public void draw(SpriteBatch _batcher) {
		// A static ground is never drawn.
		if(!isStatic){
			_batcher.draw(AssetLoader.targetRegion, position.x, position.y);
		}
	}
	
	public void setX(float _x){
		position.x = _x;
		bound.x = _x;
	}
	
	public float getX(){
		return position.x;
	}
	
	public void setY(float _y){
		position.y = _y;
		bound.y = _y;
	}
	
	public float getY(){
		return position.y;
	}
	
	/**
	 * Returns false while the ground is still sinking at 500 units per second. It returns true
	 * once the ground is at or below posY minus the distance; for example, from 300 by 50 it stops
	 * at or below 250, keeping any overshoot.
	 */
	public boolean goDown(float _delta, float _distance){
		if(position.y > posY - _distance){
			velocity.x = 0;
			velocity.y = speedY;
			
			position.add(velocity.cpy().scl(_delta));
			
			bound.x = position.x;
			bound.y = position.y;
			
			return false;
		}else{
			posY = position.y;
			
			velocity.x = speedX;
			
			return true;
		}
	}
}
