/*
 * Text actor that draws one string in a fixed color with the font from FontMgr.getFont32(), sizing
 * itself from the text's measured bounds.
 */
package uoff.game.monkey.run.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;

import uoff.game.monkey.run.FontMgr;

public class Bonus extends Actor {
	BitmapFont font = FontMgr.getInstance().getFont32();
	BitmapFont.TextBounds bounds = new BitmapFont.TextBounds();
	String text = "";
	Color color;
	public Bonus(Color color){
		this.color = color;
	}
	public void setText(String text){
		this.text = text;
		// Bounds are measured at the font's scale at this moment, so the actor size does not
		// follow the scale that draw later applies.
		font.getBounds(text, bounds);
		setSize(bounds.width, bounds.height);
	}
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		font.setColor(color);
		font.setScale(getScaleX(), getScaleY());
		font.draw(batch, text, getX(), getY());
	}
	
}
