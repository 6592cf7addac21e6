/*
 * Shows the main menu: a full-stage background, horizontally centred play and rate buttons, and up
 * to three ad buttons, each added only when its image is found locally. Every button reports to
 * onClick, which dispatches on the button's string id to MainGame actions, with start opening a
 * freshly built LevelScreen. Escape or Back shows an ad and then exits the app. show installs
 * ClickInput ahead of the stage, and the constructor sets the static instance that LevelScreen
 * returns to.
 */
package uoff.game.monkey.run.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;

import uoff.game.monkey.run.AbstractStage;
import uoff.game.monkey.run.MainGame;
import uoff.game.monkey.run.TextureMgr;
import uoff.game.monkey.run.forms.ClickInput;
import uoff.game.monkey.run.forms.GameButton;
import uoff.game.monkey.run.forms.IClickable;
import uoff.game.monkey.run.forms.OnClickListener;

public class MainScreen extends AbstractScreen implements OnClickListener {

    public static MainScreen instance;

    Stage stage;
    TextureRegion background;

    GameButton btnPlay;
    GameButton btnRate;

    /**
     * Each stays null when its ad image is not found locally.
     */
    GameButton ad1Btn;
    GameButton ad2Btn;
    GameButton ad3Btn;

    public MainScreen() {
        TextureMgr mgr = TextureMgr.getInstance();
        stage = new AbstractStage() {
            public boolean keyDown(int keycode) {
                if (keycode == Keys.ESCAPE || keycode == Keys.BACK) {
                    // The ad is requested before Gdx.app.exit, and returning true marks the key as
                    // handled.
                    MainGame.instance.showAd();
                    Gdx.app.exit();
                    return true;
                } else {
                    return super.keyDown(keycode);
                }
            }
        };

        background = mgr.getTexture("mainbg");

        btnPlay = new GameButton(mgr.getTexture("playbtn"), "start");
        btnPlay.setOnClickListener(this);
        // Centres horizontally: with a stage 800 wide and a button 200 wide, x is (800 - 200) / 2
        // = 300.
        btnPlay.setPosition((stage.getWidth() - btnPlay.getWidth()) / 2, 220);
        stage.addActor(btnPlay);

        btnRate = new GameButton(mgr.getTexture("ratebtn"), "rate");
        btnRate.setOnClickListener(this);
        btnRate.setPosition((stage.getWidth() - btnRate.getWidth()) / 2, 160);
        stage.addActor(btnRate);

        TextureRegion ad1 = mgr.getAdImageFromLocal(MainGame.instance.ad1Name());
        // A null image means no button is made, so that ad slot stays empty and no click can carry
        // its id.
        if (ad1 != null) {
            ad1Btn = new GameButton(ad1, "ad1");
            ad1Btn.setOnClickListener(this);
            ad1Btn.setPosition(250, 10);
            stage.addActor(ad1Btn);
        }
        TextureRegion ad2 = mgr.getAdImageFromLocal(MainGame.instance.ad2Name());
        if (ad2 != null) {
            ad2Btn = new GameButton(ad2, "ad2");
            ad2Btn.setOnClickListener(this);
            ad2Btn.setPosition(350, 10);
            stage.addActor(ad2Btn);
        }
        TextureRegion ad3 = mgr.getAdImageFromLocal(MainGame.instance.ad3Name());
        if (ad3 != null) {
            ad3Btn = new GameButton(ad3, "ad3");
            ad3Btn.setOnClickListener(this);
            ad3Btn.setPosition(450, 10);
            stage.addActor(ad3Btn);
        }

        instance = this;
    }

    @Override
    public void show() {
        super.show();

        InputMultiplexer inputs = new InputMultiplexer();
        inputs.addProcessor(new ClickInput(stage));
        inputs.addProcessor(stage);
        Gdx.input.setInputProcessor(inputs);
        // Unlike LevelScreen, this leaves the Android back key to the system's default handling.
        Gdx.input.setCatchBackKey(false);
    }

    @Override
    public void render(float delta) {
        super.render(delta);

        SpriteBatch batch = stage.getSpriteBatch();
        batch.begin();
        // Stretches the background to the stage size; the batch is ended before stage.draw, which
        // begins it again itself.
        batch.draw(background, 0, 0, stage.getWidth(), stage.getHeight());
        batch.end();

        stage.draw();
    }

    @Override
    public void dispose() {
        // The stage disposes the sprite batch it made.
        stage.dispose();
    }

    public void onClick(IClickable button) {
        // Constant-first equals returns false for a null id instead of throwing; the ids are
        // distinct, so at most one branch runs per click.
        if ("start".equals(button.getId())) {
            MainGame.instance.setScreen(new LevelScreen());
        }
        if ("rate".equals(button.getId())) {
            MainGame.instance.rate();
        }
        if ("ad1".equals(button.getId())) {
            MainGame.instance.ad1();
        }
        if ("ad2".equals(button.getId())) {
            MainGame.instance.ad2();
        }
        if ("ad3".equals(button.getId())) {
            MainGame.instance.ad3();
        }
    }
}
