/*
 * Compares WormCelltionUtil with CelltionUtil on hand-made maps. The worm's downward check covers
 * its whole width, and where two visible wall layers overlap, the first layer with a cell at that
 * spot decides it.
 */
package uoff.game.monkey.run;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static uoff.game.monkey.run.TileMaps.layer;
import static uoff.game.monkey.run.TileMaps.put;

import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;

import org.junit.Test;

/** Where the worms' collisions differ from the hero's. */
public class WormCelltionUtilTest {

    private static final int SOLID = 3, TOP_STRIP = 38;

    private final TiledMap map = TileMaps.map();
    private final TiledMapTileLayer wall = layer(map, "wall", true);

    @Test
    public void theWholeWidthStandsWithNoMargin() {
        put(wall, 0, 1, SOLID);
        WormCelltionUtil.initCelltion(map, 400);
        CelltionUtil.initCelltion(map, 400);

        // A box at x 30..83 with a block only in column 0 (0..40): the worm is held up by it,
        // while the hero's check leaves that edge out and lets it fall. At x 100 nothing is below
        // either.
        assertFalse(WormCelltionUtil.checkDown(30, 81, 53, 64, 2));
        assertTrue(CelltionUtil.checkDown(30, 81, 53, 64, 2));
        assertTrue(WormCelltionUtil.checkDown(100, 81, 53, 64, 2));
    }

    @Test
    public void theFirstWallLayerWithACellDecides() {
        // Added after "wall", so "wall" comes first in the layer list.
        TiledMapTileLayer under = layer(map, "wall", true);
        put(wall, 3, 1, TOP_STRIP);
        put(under, 3, 1, SOLID);
        put(under, 6, 1, SOLID);
        WormCelltionUtil.initCelltion(map, 400);

        // Over column 3 the top layer's strip (74..80) decides, so the worm may drop from y 62
        // despite under's full block. At column 6 only under has a cell, and its block stops the
        // fall.
        assertTrue(WormCelltionUtil.checkDown(125, 62, 30, 40, 2));
        assertFalse(WormCelltionUtil.checkDown(245, 62, 30, 40, 2));
    }
}
