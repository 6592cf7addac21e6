/*
 * Score sprite that draws the "fen100" region at 40 percent of its size, so a 100 by 50 region
 * appears as 40 by 20.
 */
package uoff.game.monkey.run.actors;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

import uoff.game.monkey.run.TextureMgr;

public class FenActor extends Actor {
	TextureRegion fenTex;
	public FenActor() {
		fenTex = TextureMgr.getInstance().getTexture("fen100");
		
	}
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		batch.draw(fenTex, getX(), getY(),fenTex.getRegionWidth()*0.4f,0.4f*fenTex.getRegionHeight());
	}	
}
