/*
 * Coin sprite that draws the "coins" region at the actor's position; act only defers to Actor, and
 * the two animation hooks do nothing.
 */
package uoff.game.monkey.run.actors;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

import uoff.game.monkey.run.TextureMgr;

public class CoinActor extends Actor {
	TextureRegion coin;
	public CoinActor() {
		coin = TextureMgr.getInstance().getTexture("coins");
		// Bounds are fixed at 40 by 40, but draw uses the region's own size.
		setSize(40, 40);
	}
	@Override
	public void act(float delta) {
		super.act(delta);
	}
	
	public void startAni(){
		
	}
	public void endAni(){
		
	}
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		batch.draw(coin, getX(), getY());
	}
	
}
