/*
 * A scene2d actor that draws one texture region at the region's pixel size and works as a click
 * button. A touch-down darkens its color to 80%, and a touch-up restores full brightness and then
 * hands the button to the listener, if one is set. The actor's color, multiplied by the parent's
 * alpha, tints the batch only for this draw.
 */
package uoff.game.monkey.run.forms;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * 项目名称: monkey-run
 * <p>
 * ClassName: GameButton
 * 图片按钮，按下时变暗，松开时通知监听器
 */
public class GameButton extends Actor implements IClickable {

    private TextureRegion region;
    private String id;
    private OnClickListener listener;

    public GameButton(TextureRegion region, String id) {
        this.region = region;
        this.id = id;
        // The region's pixel size becomes the actor's size, so the touch area matches the drawn
        // image.
        setSize(Math.abs(region.getRegionWidth()), Math.abs(region.getRegionHeight()));
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void onTouchDown() {
        // Only the RGB channels change, so a fade set on the actor's alpha is kept.
        getColor().set(0.8f, 0.8f, 0.8f, getColor().a);
    }

    @Override
    public void onTouchUp() {
        getColor().set(1, 1, 1, getColor().a);
        // A button without a listener still changes shade but reports nothing.
        if (listener != null) {
            listener.onClick(this);
        }
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        Color color = getColor();
        Color old = batch.getColor();
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        batch.draw(region, getX(), getY(), getWidth(), getHeight());
        // Restores the batch color so later draws are not tinted by this button.
        batch.setColor(old);
    }
}
