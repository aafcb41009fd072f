/*
 * Moves the player character between platforms. update applies gravity and the current horizontal
 * speed each frame. jump launches it upward and stops its horizontal motion. stand snaps it onto a
 * Ground and copies that ground's speed. After each move, bound is set to match position, and
 * callers read bound for collisions; sounds and vibration play only when the stored preferences
 * are above zero.
 */
package cool.game.objects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

import cool.game.helpers.AssetLoader;

public class Cactus {
	
	private boolean isJumping;
	public int speed;
	private int ox, oy, jumpPower;
	private Vector2 position;
	private Vector2 velocity;
	private Vector2 acceleration;
	private boolean isAlive;
	
	public Rectangle bound;
	private Ground ground;
	
	public Cactus(int _x, int _y, int _width, int _height, int _jumpPower){
		ox = _x;
		oy = _y;
		jumpPower = _jumpPower;
		
		position = new Vector2(_x, _y);
		velocity = new Vector2();
		// Gravity pulls down at twice the jump power, so a jump power of 400 gives -800 per second
		// squared.
		acceleration = new Vector2(0, jumpPower * -2);
		
		isAlive = true;
		
		bound = new Rectangle(_x, _y, _width, _height);
	}
	
	public void update(float _delta){
		if(isAlive){
			velocity.x = speed;
			// Velocity is updated before position, so each frame's move already uses the new
			// velocity.
			velocity.add(acceleration.cpy().scl(_delta));
			position.add(velocity.cpy().scl(_delta));
		}
		
		// Bound is synced even while dead, so it keeps matching the drawn position.
		bound.x = position.x;
		bound.y = position.y;
	}
	
	/**
	 * Drops straight down at 500 units per second with no gravity and no horizontal motion.
	 */
	public void goDown(float _delta){
		if(isAlive){
			velocity.x = 0;
			velocity.y = -500;
			
			position.add(velocity.cpy().scl(_delta));
		}
		
		bound.x = position.x;
		bound.y = position.y;
	}
	
	public void draw(SpriteBatch _batcher, float _runTime){
		// A jump draws the jump frame and a fall holds dance frame 3; otherwise the dance
		// animation plays. Every frame is drawn 9 units left of position.
		if(isJumping){
			_batcher.draw(AssetLoader.cactusJumpingRegion, position.x - 9, position.y);
		}else{
			if(isFalling()){
				_batcher.draw(AssetLoader.cactusDanceAnimation.getKeyFrames()[3], position.x - 9, position.y);
			}else{
				_batcher.draw(AssetLoader.cactusDanceAnimation.getKeyFrame(_runTime), position.x - 9, position.y);
			}
		}
	}
	
	public void jump(){
		 // The jump is ignored while dead, mid-jump or falling. With jump power 400 the launch
		 // speed is 550, and at -800 gravity the rise lasts about 0.69 s.
		 if(isAlive && !isJumping && !isFalling()){
			 isJumping = true;
			 velocity.y = jumpPower * 1.375f;
			 speed = 0;
			 
			 if(AssetLoader.prefs.getInteger("sound") > 0){
				 AssetLoader.jumpingSound.play();
			 }
		 }
	}
	
	public void stand(Ground _ground){
		if(isJumping && AssetLoader.prefs.getInteger("sound") > 0){
			AssetLoader.landingSound.play();
		}
		
		ground = _ground;
		
		// keep the cactus within 20 units of the ground's edges
		if(getX() < _ground.getX() - 20){
			setX(_ground.getX() - 20);
		}
		
		// For a ground at x 100 and width 80 and a cactus 30 wide, x is held between 80 and 170.
		if(getX() > (_ground.getX() + _ground.bound.width - bound.width + 20)){
			setX(_ground.getX() + _ground.bound.width - bound.width + 20);
		}
		
		// stand on ground
		setY(_ground.bound.y + _ground.bound.height);
		
		// Taking the ground's speed lets the cactus ride a moving ground.
		speed = _ground.speedX;
		velocity.y = 0;
		
		isJumping = false;
	}
	
	public boolean isFalling(){
		return (velocity.y < 0);
	}
	
	public float getX(){
		return position.x;
	}
	
	public float getY(){
		return position.y;
	}
	
	public void setX(float _x){
		position.x = _x;
		bound.x = _x;
	}
	
	public void setY(float _y){
		position.y = _y;
		bound.y = _y;
	}
	
	public void die(){
		isAlive = false;
		velocity.y = 0;
	}
	
	/**
	 * Reads the ground saved by stand, so stand must have run first.
	 */
	public void revive(){
		isAlive = true;
		position.x = ground.bound.x + 9;
		position.y = ground.bound.y + ground.bound.height;
		speed = ground.speedX;
		
		if(AssetLoader.prefs.getInteger("sound") > 0){
			AssetLoader.reviveSound.play();
		}
		if(AssetLoader.prefs.getInteger("vibration") > 0){
			Gdx.input.vibrate(50);
		}
	}
	
	/**
	 * Restores only the start position and the alive flag; velocity, speed and the jump flag keep
	 * their values.
	 */
	public void reset(){
		position.x = ox;
		position.y = oy;
		isAlive = true;
	}
}
