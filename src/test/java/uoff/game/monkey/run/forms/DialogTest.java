/*
 * Checks Dialog's showing flag and its hit test. A touch on a child returns the child, and one
 * that misses every child still returns the dialog, so such touches stop at the dialog.
 */
package uoff.game.monkey.run.forms;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;

import org.junit.Test;

public class DialogTest {

    @Test
    public void startsHiddenAndShowAndDismissSwitchIt() {
        Dialog dialog = new Dialog();
        assertFalse(dialog.isShowing());

        dialog.show();
        assertTrue(dialog.isShowing());
        dialog.dismiss();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void hitKeepsTouchesThatMissItsChildren() {
        Dialog dialog = new Dialog();
        Actor child = new Actor();
        child.setBounds(250, 200, 72, 72);
        dialog.addActor(child);

        // (260, 210) lies inside the child's bounds, 250..322 by 200..272.
        assertSame(child, dialog.hit(260, 210, true));
        assertSame(dialog, dialog.hit(700, 50, true));
    }
}
