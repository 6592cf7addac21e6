/*
 * Builds one 10×10 wall layer by hand and checks CelltionUtil's tests for falling, side moves,
 * jumping, winning and coin pickup for a hero box of 53 by 64 pixels. buildMap gives each test a
 * fresh map, fills it, and then hands it to initCelltion with the map's width, after which
 * CelltionUtil is used only through its static methods. Tile ids decide the solid shape: id 3 acts
 * as a full block and id 38 as a strip at the top of its cell.
 */
package uoff.game.monkey.run;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static uoff.game.monkey.run.TileMaps.layer;
import static uoff.game.monkey.run.TileMaps.put;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;

import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import uoff.game.monkey.run.actors.CoinActor;

/** The hero's collisions (53×64) on a 400×400 map of 40×40 tiles. */
public class CelltionUtilTest {

    /**
     * 3 fills its 40-pixel cell; 38 is solid only in the top six pixels of its cell.
     */
    private static final int SOLID = 3, TOP_STRIP = 38;
    /**
     * The hero's box in pixels, passed to every check.
     */
    private static final float W = 53, H = 64;

    private final TiledMap map = TileMaps.map();
    private final TiledMapTileLayer wall = layer(map, "wall", true);

    @Before
    public void buildMap() {
        // Columns 5 to 8 (x 200..360) are left open, except for the strip that goes into column 8
        // next.
        for (int column = 0; column < 10; column++) {
            if (column < 5 || column > 8) {
                put(wall, column, 1, SOLID);        // ground, its top at y = 80
            }
        }
        put(wall, 8, 1, TOP_STRIP);                 // solid only at y 74..80
        for (int row = 2; row < 5; row++) {
            put(wall, 0, row, SOLID);               // a wall at the left
            put(wall, 9, row, SOLID);               // and one at the right, x 360..400
        }
        put(wall, 3, 6, SOLID);                     // a ceiling, y 240..280
        // 400 is the map's width in pixels: 10 tiles of 40.
        CelltionUtil.initCelltion(map, 400);
    }

    @Test
    public void fallsOverEmptyCellsAndLandsOnSolidOnes() {
        // True means the hero may move down: from x 100 the box (100..153) stands on solid columns
        // 2 and 3, and from x 215 (215..268) it is over the empty columns 5 and 6.
        assertFalse(CelltionUtil.checkDown(100, 80, W, H, 2));
        assertTrue(CelltionUtil.checkDown(215, 80, W, H, 2));
    }

    @Test
    public void aPartialTileBlocksOnlyInsideItsShape() {
        // The strip stops a 2-pixel drop from y 79 into 74..80, but not one from y 62, whose feet
        // are already below it.
        assertFalse(CelltionUtil.checkDown(310, 79, W, H, 2));
        assertTrue(CelltionUtil.checkDown(310, 62, W, H, 2));
    }

    @Test
    public void sideMovesStopAtAWallColumnAndTheHeadingPicksTheSide() {
        // From x 300 the right edge 353 moves to 356, short of the wall at 360; from 305 it would
        // reach 361. On the left, 42 − 3 = 39 enters the wall ending at 40, while 44 − 3 = 41 does
        // not.
        assertTrue(CelltionUtil.checkRight(300, 80, W, H, 3));
        assertFalse(CelltionUtil.checkRight(305, 80, W, H, 3));
        assertFalse(CelltionUtil.checkLeft(42, 80, W, H, 3));
        assertTrue(CelltionUtil.checkLeft(44, 80, W, H, 3));

        // At x 42 the left side is blocked and the right is free, so the first flag picks the left
        // check, the second picks the right, and with neither flag the answer is false.
        assertFalse(CelltionUtil.checkMoveable(true, false, 42, 80, W, H, 3));
        assertTrue(CelltionUtil.checkMoveable(false, true, 42, 80, W, H, 3));
        assertFalse(CelltionUtil.checkMoveable(false, false, 200, 80, W, H, 3));
    }

    @Test
    public void aJumpStopsUnderACeiling() {
        // The head at 160 + 64 = 224 rises to 234, short of the ceiling at 240, or to 244, inside
        // it; x 120..173 is under column 3.
        assertTrue(CelltionUtil.checkUp(120, 160, W, H, 10));
        assertFalse(CelltionUtil.checkUp(120, 160, W, H, 20));
    }

    @Test
    public void hiddenLayersAndOtherNamesAreIgnored() {
        // A hidden layer named "wall" and a visible layer with another name each get a block under
        // the gap, and neither makes column 5 solid.
        put(layer(map, "wall", false), 5, 1, SOLID);
        put(layer(map, "deco", true), 5, 1, SOLID);

        assertTrue(CelltionUtil.checkDown(215, 80, W, H, 2));
    }

    @Test
    public void theLevelIsWonOnlyAtTheMapsRightEdgeLessTheMargin() {
        // For a 53-wide hero on a 400-pixel map, the win begins between x 361 and 362.
        assertTrue(CelltionUtil.hitSucc(362, 80, W, H));
        assertFalse(CelltionUtil.hitSucc(361, 80, W, H));
    }

    @Test
    public void hitCoinsReturnsTheCoinAPointOfTheHeroTouches() throws Exception {
        // Must run before the first CoinActor is created.
        seedCoinTexture();
        CoinActor far = coin(320, 200);
        CoinActor near = coin(200, 80);
        ArrayList<CoinActor> coins = new ArrayList<CoinActor>(Arrays.asList(far, near));

        // The right edge at 203 and the top-left corner at (230, 94) both reach the near coin;
        // from x 100 the right edge at 153 falls short. Empty and null lists give null.
        assertSame(near, CelltionUtil.hitCoins(150, 80, W, H, coins));      // its right edge
        assertSame(near, CelltionUtil.hitCoins(230, 30, W, H, coins));      // its top-left corner
        assertNull(CelltionUtil.hitCoins(100, 80, W, H, coins));
        assertNull(CelltionUtil.hitCoins(150, 80, W, H, new ArrayList<CoinActor>()));
        assertNull(CelltionUtil.hitCoins(150, 80, W, H, null));
    }

    private static CoinActor coin(float x, float y) {
        CoinActor coin = new CoinActor();
        coin.setPosition(x, y);
        return coin;
    }

    /** CoinActor asks TextureMgr for its region; a cached one keeps the atlas (and GL) out. */
    @SuppressWarnings("unchecked")
    private static void seedCoinTexture() throws Exception {
        TextureMgr.initialize();
        Field loaded = TextureMgr.class.getDeclaredField("loaded");
        loaded.setAccessible(true);
        ((Map<String, TextureRegion>) loaded.get(TextureMgr.getInstance())).put("coins", new TextureRegion());
    }
}
