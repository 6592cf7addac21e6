/*
 * Level-select tile that shows a "lock" image for a locked level, or a "lockbg" image with the
 * one-based level number for an unlocked one. It tints gray while pressed and reports a click to
 * its listener on release; getId gives the zero-based level as text.
 */
package uoff.game.monkey.run.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

import uoff.game.monkey.run.FontMgr;
import uoff.game.monkey.run.TextureMgr;
import uoff.game.monkey.run.forms.IClickable;
import uoff.game.monkey.run.forms.OnClickListener;
import uoff.game.monkey.run.level.LevelMgr;

public class LevelButton extends Actor implements IClickable{
	private TextureRegion region;
	private OnClickListener listener;
	private int level;
	/**
	 * Read once in the constructor from LevelMgr, so later unlocks are not reflected in this tile.
	 */
	private boolean lock;
	BitmapFont font;
	public LevelButton(int level) {
		this.level = level;
		lock = LevelMgr.getInstance().isLock(level);
		region = TextureMgr.getInstance().getTexture("lockbg");
		if(lock){
			region = TextureMgr.getInstance().getTexture("lock");
		}
		setTextureRegion(region);
		font = FontMgr.getInstance().getFont32();
	}
	
	public void setTextureRegion(TextureRegion region){
		this.region = region;
		float width = region.getRegionWidth();
		// Negative sizes are made positive so the actor never gets a negative width or height.
		if(width < 0 )width = -width;
		float height = region.getRegionHeight();
		if(height < 0)height = -height;
		setSize(width, height);
	}
	@Override
	public String getId() {
		// Level 3 gives the id "3" while the tile shows 4.
		return ""+level ;
	}

	@Override
	public void onTouchDown() {
		Color c = getColor();
		c.r = 0.8f;
		c.g = 0.8f;
		c.b = 0.8f;
	}

	@Override
	public void onTouchUp() {
		Color c = getColor();
		c.r = 1;
		c.g = 1;
		c.b = 1;
		// With no listener set, release only restores the tint.
		if(listener != null){
			listener.onClick(this);
		}
	}

	public void setOnClickListener(OnClickListener listener) {
		this.listener = listener;
	}
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		Color color = getColor();
		Color old = batch.getColor();
		// The tint is the actor color with its alpha scaled by parentAlpha, so a pressed tile
		// draws at 0.8 in each channel.
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		float x = getX();
		float y = getY();
		float scaleX = getScaleX();
		float scaleY = getScaleY();
		if (region != null) {
			float rotation = getRotation();
			// Plain case uses the fast call; otherwise origin, scale and rotation are applied.
			if (scaleX == 1 && scaleY == 1 && rotation == 0) {
				batch.draw(region, x, y, getWidth(), getHeight());
			} else {
				batch.draw(region, x, y, getOriginX(), getOriginY(),
						getWidth(), getHeight(), scaleX, scaleY, rotation);
			}
		}
		if(!lock){
			font.setScale(2);
			font.draw(batch, ""+(level+1), getX()+30, getY()+75);
		}
		batch.setColor(old);
	}
}
