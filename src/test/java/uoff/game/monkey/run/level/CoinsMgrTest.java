/*
 * Checks CoinsMgr's static per-level coin lists of tile points. initCoins fills lists for levels 0
 * to 8 in order, and a second call adds none. The expected points come from the coin data CoinsMgr
 * reads.
 */
package uoff.game.monkey.run.level;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;

import uoff.game.monkey.run.Point;

public class CoinsMgrTest {

    @Test
    public void initCoinsBuildsOneListPerLevelInOrderOnlyOnce() {
        CoinsMgr.initCoins();
        ArrayList<Point> first = CoinsMgr.getCoinList(0);
        CoinsMgr.initCoins();

        assertPoint(39, 14, CoinsMgr.getCoinList(0).get(0));
        assertEquals(first.size(), CoinsMgr.getCoinList(0).size());
        assertPoint(86, 1, last(CoinsMgr.getCoinList(8)));
        // A second initCoins that appended would create a list at index 9 and beyond.
        try {
            CoinsMgr.getCoinList(9);
            throw new AssertionError("a second set of lists was appended");
        } catch (IndexOutOfBoundsException expected) {
        }
    }

    @Test
    public void theStraySeparatorsInLevelTwoAddNoPoint() {
        CoinsMgr.initCoins();

        // Level two's data has separators with nothing between them; they add no point, which
        // leaves 102.
        assertEquals(102, CoinsMgr.getCoinList(2).size());
        assertPoint(93, 6, last(CoinsMgr.getCoinList(2)));
    }

    private static Point last(ArrayList<Point> list) {
        return list.get(list.size() - 1);
    }

    private static void assertPoint(int x, int y, Point p) {
        assertEquals(x, p.x);
        assertEquals(y, p.y);
    }
}
