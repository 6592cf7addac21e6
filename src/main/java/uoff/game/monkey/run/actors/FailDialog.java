/*
 * Level-failed dialog: it draws the "faildialog" image over the base Dialog background and adds up
 * to three ad buttons, each only when TextureMgr returns a local image for the ad name from
 * MainGame.instance. The static instance, set last, is what HeroActor brings to the front and
 * shows once a dead monkey has fallen below y -100, so this dialog must be built before that can
 * happen.
 */
package uoff.game.monkey.run.actors;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import uoff.game.monkey.run.MainGame;
import uoff.game.monkey.run.TextureMgr;
import uoff.game.monkey.run.forms.Dialog;
import uoff.game.monkey.run.forms.GameButton;

public class FailDialog extends Dialog {
	public static FailDialog instance;
	private TextureRegion levelfailTex;
	GameButton ad1Btn, ad2Btn,ad3Btn;
	public FailDialog() {
		TextureMgr tm = TextureMgr.getInstance();
		levelfailTex = tm.getTexture("faildialog");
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
		batch.draw(levelfailTex,getX(),getY());
	}
}
