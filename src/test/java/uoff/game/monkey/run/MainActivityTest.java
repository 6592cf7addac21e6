/*
 * Starts MainActivity under Robolectric and checks what it does with the "setting" preferences,
 * LevelMgr's levels, the market intents and the two full-screen ad calls. Each test builds a new
 * activity with start(). Progress written to the preferences before a start is read into LevelMgr,
 * and writeLevel stores the current levels for the next start. Ad calls are checked through the
 * messages the ad classes log, read from ShadowLog.
 */
package uoff.game.monkey.run;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.GdxNativesLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import uoff.game.monkey.run.level.LevelMgr;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static {
        // libGDX 0.9.9 has no native library for Arm; onCreate needs none without a GL surface.
        GdxNativesLoader.disableNativesLoading = true;
    }

    /**
     * setup() takes the activity through its start-up, so onCreate's work is done when this
     * returns.
     */
    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static SharedPreferences setting() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("setting", Context.MODE_PRIVATE);
    }

    private static void assertOpensMarket(MainActivity activity) {
        // Takes the oldest started intent not yet read, so each check must follow its own call.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=uoff.game.monkey.run", intent.getDataString());
    }

    @Test
    public void startHandsTheGameToLibgdxWithAFreshInstallsLevels() {
        MainActivity activity = start();

        // libGDX's global application is the activity itself, so onCreate started the game.
        assertSame(activity, Gdx.app);
        assertNotNull(MainGame.instance);
        assertEquals("uoff.game.monkey.run", activity.getPackageName());
        // With no saved progress, only level 0 of the nine is open.
        assertFalse(LevelMgr.getInstance().isLock(0));
        for (int i = 1; i < 9; i++) {
            assertTrue(LevelMgr.getInstance().isLock(i));
        }
    }

    @Test
    public void startReadsSavedProgress() {
        // lock_N, star_N and bs_N hold level N's progress; commit writes before the activity
        // starts and reads them.
        setting().edit().putBoolean("lock_3", false).putInt("star_3", 2).putInt("bs_3", 900).commit();

        start();

        assertFalse(LevelMgr.getInstance().isLock(3));
        assertEquals(2, LevelMgr.getInstance().getLevel(3).getStar());
        assertEquals(900, LevelMgr.getInstance().getLevel(3).getBestScore());
    }

    @Test
    public void writeLevelKeepsProgressForTheNextStart() {
        MainActivity activity = start();
        // Opens level 1 itself, as LevelMgrTest shows for unNextlock.
        LevelMgr.getInstance().unNextlock(1);
        LevelMgr.getInstance().getLevel(0).setBestScore(1200);
        activity.writeLevel();
        // Changing the levels in memory after writeLevel shows that the next start restores the
        // saved values and not these.
        LevelMgr.getInstance().getLevel(1).setLock(true);
        LevelMgr.getInstance().getLevel(0).setBestScore(0);

        start();

        assertFalse(LevelMgr.getInstance().isLock(1));
        assertEquals(1200, LevelMgr.getInstance().getLevel(0).getBestScore());
        // Level 2 was never opened, so it stays locked.
        assertTrue(LevelMgr.getInstance().isLock(2));
    }

    @Test
    public void rateOpensTheAppsMarketPage() {
        MainActivity activity = start();

        activity.rate();

        assertOpensMarket(activity);
    }

    @Test
    public void ratePromptAsksOnceAndRateMeOpensTheMarket() {
        MainActivity activity = start();

        // The prompt's positive button stores isRate and opens the app's market page.
        activity.rate1();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the main looper's pending work so the click's effects are done before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(setting().getBoolean("isRate", false));
        assertOpensMarket(activity);
        // Once isRate is stored, neither this activity nor a new one shows another prompt, so the
        // latest dialog is still the first.
        activity.rate1();
        start().rate1();
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void fullScreenAdsReachBothSdks() {
        MainActivity activity = start();
        // Clears the start-up logs so only the two calls below can match.
        ShadowLog.clear();

        activity.showAd();
        activity.showStartAppAd();

        assertTrue(logged("MA", "callSmartWallAd"));
        assertTrue(logged("StartAppAd", "showAd"));
        assertTrue(logged("StartAppAd", "loadAd"));
    }

    private static boolean logged(String tag, String call) {
        List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag(tag);
        for (ShadowLog.LogItem item : items) {
            // A prefix match, since the messages go on after the call's name.
            if (item.msg.startsWith(call)) {
                return true;
            }
        }
        return false;
    }
}
