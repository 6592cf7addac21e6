/*
 * Hosts one playable level by wrapping a GameStage whose Escape/Back handler shows an ad and
 * returns to the main screen, and by adding the success, failure and all-pass dialogs to that
 * stage. The constructor stores itself in the static instance so the stage's dialog handling can
 * call retry and next. On show, input goes first to a ClickInput and then to the stage.
 */
package uoff.game.monkey.run.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.GL20;

import uoff.game.monkey.run.MainGame;
import uoff.game.monkey.run.TextureMgr;
import uoff.game.monkey.run.actors.AllPassDialog;
import uoff.game.monkey.run.actors.FailDialog;
import uoff.game.monkey.run.actors.SuccDialog;
import uoff.game.monkey.run.forms.ClickInput;

public class GameScreen extends AbstractScreen {

	GameStage stage;
	TextureMgr mgr;
	public static GameScreen instance;

	public GameScreen(int level) {

		stage = new GameStage(level) {

			// 按返回键回到主界面
			public boolean keyDown(int keyCode) {
				// Escape is accepted alongside BACK so either one leaves the level for the main
				// screen.
				if ((keyCode == Keys.ESCAPE) || (keyCode == Keys.BACK)) {

					MainGame.instance.showAd();

					MainGame.instance.setScreen(MainScreen.instance);
					return true;
				} else
				{
					return super.keyDown(keyCode);}
			};
		};
		mgr = TextureMgr.getInstance();

		stage.addActor(new SuccDialog()); // 完成对话框
		stage.addActor(new FailDialog());// 失败对话框
		stage.addActor(new AllPassDialog());// 通关对话框

		instance = this;
	}
	
	public void retry(){
		stage.retry();
	}
	public void next(){
		stage.next();
	}

	@Override
	public void show() {

		super.show();

		InputMultiplexer inputs = new InputMultiplexer();
		inputs.addProcessor(new ClickInput(stage));
		inputs.addProcessor(stage);
		Gdx.input.setInputProcessor(inputs);

		// Without catching the back key, Android would handle Back itself instead of passing it to
		// the stage's keyDown.
		Gdx.input.setCatchBackKey(true);

		reset();

	}

	public void reset() {// 重置还原

	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0.7f, 0.7f, 1f, 1f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// The stage's own render pass draws the background, map and worms first, so the actors
		// drawn afterwards appear on top of them.
		stage.render();
		stage.act(Gdx.graphics.getDeltaTime());
		stage.draw();
	}

}
