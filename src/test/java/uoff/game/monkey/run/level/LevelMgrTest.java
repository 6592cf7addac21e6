/*
 * Checks the LevelMgr singleton's nine levels and unNextlock. Since the instance is shared across
 * tests, lockAgain relocks levels 1 to 8 after each test, so one test's unlock can't change
 * another's result.
 */
package uoff.game.monkey.run.level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

public class LevelMgrTest {

    private final LevelMgr mgr = LevelMgr.getInstance();

    @After
    public void lockAgain() {
        for (int i = 1; i < 9; i++) {
            mgr.getLevel(i).setLock(true);
        }
    }

    @Test
    public void nineLevelsWithOnlyTheFirstOpen() {
        assertEquals(9, mgr.getLevels().length);
        assertFalse(mgr.isLock(0));
        for (int i = 1; i < 9; i++) {
            assertTrue(mgr.isLock(i));
        }
    }

    @Test
    public void unNextlockOpensThatLevelAndIgnoresOnePastTheLast() {
        mgr.unNextlock(3);
        // 9 is one past the last index, so the call must be ignored rather than throw.
        mgr.unNextlock(9);

        for (int i = 0; i < 9; i++) {
            // Afterwards only levels 0 and 3 are open.
            assertEquals("level " + i, i != 0 && i != 3, mgr.isLock(i));
        }
    }
}
