/*
 * Scene2d group that starts hidden, paints a background supplied by subclasses beneath its
 * children, and through hit claims any point none of its children take, so touches stop at it
 * instead of reaching actors behind. Showing and dismissing only toggle visibility.
 */
package uoff.game.monkey.run.forms;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * 项目名称: monkey-run
 * <p>
 * ClassName: Dialog
 */
public class Dialog extends Group {

    public Dialog() {
        setZIndex(Integer.MAX_VALUE);
        dismiss();
    }

    /**
     * draw background rect and content
     */
    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        // The background is drawn first so the children draw over it.
        drawBackground(batch, parentAlpha);
        super.draw(batch, parentAlpha);
    }

    /**
     * the background rect drawable
     */
    protected void drawBackground(SpriteBatch batch, float parentAlpha) {

    }


    @Override
    public Actor hit(float x, float y, boolean touchable) {
        // Children get the first chance at the point.
        Actor child = super.hit(x, y, touchable);
        if (child == null) {
            // intercept input event[touch]
            child = this;
        }
        return child;
    }

    public boolean isShowing() {
        return isVisible();
    }

    public void show() {
        setVisible(true);
    }

    public void dismiss() {
        setVisible(false);
    }

}
