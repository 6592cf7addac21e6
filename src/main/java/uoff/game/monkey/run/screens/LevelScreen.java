/*
 * Shows a level-select screen: nine LevelButton actors for levels 0 to 8 are laid out in a
 * three-by-three grid on a stage. Only the levels LevelMgr reports as unlocked get this screen as
 * their click listener. A click parses the button id as a level number and switches MainGame to a
 * new GameScreen for it, while Escape or Back returns to MainScreen.instance. show routes input
 * through ClickInput before the stage, and render paints the background before the stage's actors.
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
import uoff.game.monkey.run.actors.LevelButton;
import uoff.game.monkey.run.forms.ClickInput;
import uoff.game.monkey.run.forms.IClickable;
import uoff.game.monkey.run.forms.OnClickListener;
import uoff.game.monkey.run.level.LevelMgr;

public class LevelScreen extends AbstractScreen implements OnClickListener {

    /**
     * Set as the last step of the constructor, so each newly built LevelScreen replaces the
     * previous value.
     */
    public static LevelScreen instance;

    TextureMgr mgr = TextureMgr.getInstance();

    Stage stage = new AbstractStage() {
        public boolean keyDown(int keycode) {
            if (keycode == Keys.ESCAPE || keycode == Keys.BACK) {
                // Relies on MainScreen.instance already being set, which the MainScreen
                // constructor does.
                MainGame.instance.setScreen(MainScreen.instance);
                return true;
            } else {
                return super.keyDown(keycode);
            }
        }
    };
    TextureRegion background;
    LevelButton levelBtn1;
    LevelButton levelBtn2;
    LevelButton levelBtn3;
    LevelButton levelBtn4;
    LevelButton levelBtn5;
    LevelButton levelBtn6;
    LevelButton levelBtn7;
    LevelButton levelBtn8;
    LevelButton levelBtn9;

    /**
     * Lock state is read once here, so a level unlocked later needs a new LevelScreen; MainScreen
     * builds one on each start click. Level index i sits at column i % 3 and row i / 3, so for
     * example index 4 lands at (350, 200).
     */
    public LevelScreen() {
        background = mgr.getTexture("bgrun3");
        levelBtn1 = new LevelButton(0);
        levelBtn1.setPosition(200, 330);
        // Locked buttons are still added to the stage, but this screen's onClick is not attached
        // to them.
        if (!LevelMgr.getInstance().isLock(0)) levelBtn1.setOnClickListener(this);
        stage.addActor(levelBtn1);

        levelBtn2 = new LevelButton(1);
        levelBtn2.setPosition(350, 330);
        if (!LevelMgr.getInstance().isLock(1)) levelBtn2.setOnClickListener(this);
        stage.addActor(levelBtn2);

        levelBtn3 = new LevelButton(2);
        levelBtn3.setPosition(500, 330);
        if (!LevelMgr.getInstance().isLock(2)) levelBtn3.setOnClickListener(this);
        stage.addActor(levelBtn3);

        levelBtn4 = new LevelButton(3);
        levelBtn4.setPosition(200, 200);
        if (!LevelMgr.getInstance().isLock(3)) levelBtn4.setOnClickListener(this);
        stage.addActor(levelBtn4);

        levelBtn5 = new LevelButton(4);
        levelBtn5.setPosition(350, 200);
        if (!LevelMgr.getInstance().isLock(4)) levelBtn5.setOnClickListener(this);
        stage.addActor(levelBtn5);

        levelBtn6 = new LevelButton(5);
        levelBtn6.setPosition(500, 200);
        if (!LevelMgr.getInstance().isLock(5)) levelBtn6.setOnClickListener(this);
        stage.addActor(levelBtn6);

        levelBtn7 = new LevelButton(6);
        levelBtn7.setPosition(200, 70);
        if (!LevelMgr.getInstance().isLock(6)) levelBtn7.setOnClickListener(this);
        stage.addActor(levelBtn7);

        levelBtn8 = new LevelButton(7);
        levelBtn8.setPosition(350, 70);
        if (!LevelMgr.getInstance().isLock(7)) levelBtn8.setOnClickListener(this);
        stage.addActor(levelBtn8);

        levelBtn9 = new LevelButton(8);
        levelBtn9.setPosition(500, 70);
        if (!LevelMgr.getInstance().isLock(8)) levelBtn9.setOnClickListener(this);
        stage.addActor(levelBtn9);

        instance = this;
    }

    @Override
    public void show() {
        super.show();

        InputMultiplexer inputs = new InputMultiplexer();
        // ClickInput is added first, so it sees each event before the stage; the multiplexer stops
        // at the first processor that returns true.
        inputs.addProcessor(new ClickInput(stage));
        inputs.addProcessor(stage);
        Gdx.input.setInputProcessor(inputs);
        // Catches the Android back key so it reaches the stage's keyDown and returns to the main
        // screen rather than being left to the system.
        Gdx.input.setCatchBackKey(true);
    }

    @Override
    public void render(float delta) {
        super.render(delta);

        SpriteBatch batch = stage.getSpriteBatch();
        batch.begin();
        batch.draw(background, -111, 0);
        // The batch must be ended before stage.draw, which begins the same batch itself; drawing
        // first keeps the background under the buttons.
        batch.end();

        stage.act();
        stage.draw();
    }

    public void onClick(IClickable button) {
        // The id must parse as a decimal integer, else Integer.parseInt throws
        // NumberFormatException; a new GameScreen is built on every click.
        int lvl = Integer.parseInt(button.getId());
        MainGame.instance.setScreen(new GameScreen(lvl));
    }
}
