/*
 * Moves a textured rectangle at a constant speed. It raises a flag once the rectangle has passed
 * wholly off the left edge, and the owner can reset the cloud to a new x.
 */
package cool.game.objects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

public class Cloud {

	private boolean isScrolled;
	
	private int width, height;
	
	private Vector2 position;
	private Vector2 velocity;
	private TextureRegion texture;

	public Cloud(int _x, int _y, int _width, int _height, int _speed, TextureRegion _texture) {
		width = _width;
		height = _height;
		
		position = new Vector2(_x, _y);
		velocity = new Vector2(_speed, 0);
		
		texture = _texture;
	}
	
	public void update(float _delta) {
		position.add(velocity.cpy().scl(_delta));

		// The check uses the right edge, so the flag is set only once the whole texture is out of
		// view.
		if (position.x + width < 0) {
			isScrolled = true;
		}
	}
	
	public void reset(int _x) {
		position.x = _x;
		// Moving the cloud and clearing the flag together lets it be reused straight away.
		isScrolled = false;
	}

	public boolean isScrolled() {
		return isScrolled;
	}	
	
	public void draw(SpriteBatch _batcher) {
		_batcher.draw(texture, position.x, position.y, width, height);
	}
}
