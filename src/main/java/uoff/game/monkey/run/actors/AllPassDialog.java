/*
 * Dialog for the all-levels-passed case: it draws the "allpassdialog" image over whatever the base
 * Dialog background draws, then adds up to three ad buttons at x 250, 350 and 450, y 200. Each
 * button is created only when TextureMgr finds a local image for the matching ad name from
 * MainGame.instance, so MainGame must exist before construction. The static instance is assigned
 * last.
 */
package uoff.game.monkey.run.actors;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import uoff.game.monkey.run.MainGame;
import uoff.game.monkey.run.TextureMgr;
import uoff.game.monkey.run.forms.Dialog;
import uoff.game.monkey.run.forms.GameButton;

public class AllPassDialog extends Dialog {
	public static AllPassDialog instance;
	private TextureRegion allPassTex;
	/**
	 * Any of these stays null when its ad image is missing.
	 */
	GameButton ad1Btn, ad2Btn,ad3Btn;
	public AllPassDialog() {
		TextureMgr tm = TextureMgr.getInstance();
		allPassTex = tm.getTexture("allpassdialog");
		TextureRegion ad1 = TextureMgr.getInstance().getAdImageFromLocal(MainGame.instance.ad1Name());
		if(ad1 != null){
			ad1Btn = new GameButton(ad1,"ad1");
			ad1Btn.setPosition(250, 200);
			addActor(ad1Btn);
		}
		TextureRegion ad2 = TextureMgr.getInstance().getAdImageFromLocal(MainGame.instance.ad2Name());
		if( ad2 != null){
			ad2Btn = new GameButton(ad2,"ad2");
			ad2Btn.setPosition(350, 200);
			addActor(ad2Btn);
		}
		TextureRegion ad3 = TextureMgr.getInstance().getAdImageFromLocal(MainGame.instance.ad3Name());
		if( ad3 != null){
			ad3Btn = new GameButton(ad3,"ad3");
			ad3Btn.setPosition(450, 200);
			addActor(ad3Btn);
		}
		instance = this;
	}
	
	@Override
	protected void drawBackground(SpriteBatch batch, float parentAlpha) {
		super.drawBackground(batch, parentAlpha);
		batch.draw(allPassTex,getX(),getY());
	}
}
