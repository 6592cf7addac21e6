package uoff.game.monkey.run.forms;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

/**
 * 项目名称: monkey-run
 * <p>
 * ClassName: ClickInput
 */
public class ClickInput extends InputAdapter {

    private Vector2 tmp = new Vector2();
    private Stage stage;
    private IClickable previous = null;

    /**
     * 截获场景的输入事件
     * ClickInput constructor
     */
    public ClickInput(Stage stage) {
        this.stage = stage;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        if (button == Input.Buttons.LEFT) {
            // screenToStageCoordinates turns the screen position (y down) into stage space in
            // place, and tmp is reused so no Vector2 is allocated per touch.
            tmp.set(stage.screenToStageCoordinates(tmp.set(screenX, screenY)));

            Actor actor = stage.hit(tmp.x, tmp.y, true);
            if (actor instanceof IClickable) {
                IClickable btn = (IClickable) actor;
                btn.onTouchDown();

                // The pressed control is remembered so that touchUp only reports a click when the
                // release lands on this same control.
                previous = btn;
            }
        }
        // InputAdapter returns false, so the touch is not consumed and later processors still
        // receive it.
        return super.touchDown(screenX, screenY, pointer, button);
    }


    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        if (button == Input.Buttons.LEFT) {
            tmp.set(stage.screenToStageCoordinates(tmp.set(screenX, screenY)));

            Actor actor = stage.hit(tmp.x, tmp.y, true);
            if (actor instanceof IClickable) {
                IClickable btn = (IClickable) actor;
                // A release over another control, or with no matching press, is ignored.
                if (btn == previous) {
                    btn.onTouchUp();
                }
            }
            // Every release ends the gesture, so a press is never carried over to a later one.
            previous = null;
        }
        return super.touchUp(screenX, screenY, pointer, button);
    }
}
