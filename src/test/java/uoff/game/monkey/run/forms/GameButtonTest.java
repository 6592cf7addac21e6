/*
 * Checks that a GameButton reports a click only on touch-up, once per press, and passes itself so
 * the listener can read the id given to the constructor.
 */
package uoff.game.monkey.run.forms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class GameButtonTest {

    @Test
    public void aPressAndReleaseHandsTheButtonToItsListenerOnce() {
        final List<String> clicked = new ArrayList<String>();
        // An empty region is enough: the constructor only reads its size, and nothing is drawn.
        GameButton button = new GameButton(new TextureRegion(), "start");
        button.setOnClickListener(new OnClickListener() {
            public void onClick(IClickable clickable) {
                clicked.add(clickable.getId());
            }
        });

        button.onTouchDown();
        assertTrue(clicked.isEmpty());
        button.onTouchUp();
        assertEquals(1, clicked.size());
        assertEquals("start", clicked.get(0));
    }
}
