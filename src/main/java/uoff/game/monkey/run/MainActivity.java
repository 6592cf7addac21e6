/*
 * Android entry activity that hosts the libGDX game and serves as its IAction bridge to platform
 * features. onCreate loads the ad configuration, starts the two ad SDKs, opens the "setting"
 * preferences and restores per-level progress into LevelMgr. It then hands libGDX a MainGame built
 * around this activity. Game code calls back through MainGame into these methods from the render
 * thread, so the methods that show dialogs, show ads or start activities post that work with
 * runOnUiThread. Level progress and the rate flag share the one SharedPreferences file opened in
 * onCreate, which must exist before readLevel, writeLevel or rate1 run.
 */
package uoff.game.monkey.run;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.net.Uri;
import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.sjqb.bsin173323.AdListener;
import com.sjqb.bsin173323.MA;
import com.startapp.android.publish.StartAppAd;

import uoff.game.monkey.run.level.Level;
import uoff.game.monkey.run.level.LevelMgr;

public class MainActivity extends AndroidApplication  implements IAction, AdListener {
    private MA ma;
    private SharedPreferences sp;
    /**
     * Mirrors the stored "isRate" flag so rate1 can skip the dialog without reading preferences;
     * it becomes true once the user picks Rate Me.
     */
    private boolean isRate = false;
    private StartAppAd startAppAd = new StartAppAd(this);
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        initAd();
        if(ma == null){
            ma = new MA(this, this, false);
        }
        StartAppAd.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID");
        startAppAd.loadAd();
        ma.callSmartWallAd();
        sp = getSharedPreferences("setting", Context.MODE_PRIVATE);
        isRate = sp.getBoolean("isRate", false);
        // Must follow the sp assignment, since readLevel reads from it, and must precede
        // initialize so levels hold saved data before MainGame's create builds the first screen.
        readLevel();
        AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
        // Selects the OpenGL ES 1.x renderer of this libGDX API instead of 2.0.
        cfg.useGL20 = false;
        initialize(new MainGame(this), cfg);
    }

    @Override
    public void readLevel() {
        // Keys are indexed by array position: level i uses star_i, bs_i and lock_i, the same keys
        // writeLevel stores.
        Level[] levels = LevelMgr.getInstance().getLevels();
        for(int i = 0; i < levels.length; i++) {
            int star = sp.getInt("star_"+i, 0);
            int bs = sp.getInt("bs_"+i, 0);
            boolean lock = sp.getBoolean("lock_"+i, true);
            // With no stored value, every level starts locked except index 0, so a fresh install
            // can open the first level; a stored lock_0 still wins.
            if(i == 0)
                lock = sp.getBoolean("lock_"+i, false);
            levels[i].setBestScore(bs);
            levels[i].setLock(lock);
            levels[i].setStar(star);
        }
    }

    @Override
    public void writeLevel() {
        Editor editor = sp.edit();
        Level[] levels = LevelMgr.getInstance().getLevels();
        for(int i = 0; i < levels.length; i++) {
            editor.putInt("star_"+i, levels[i].getStar());
            editor.putInt("bs_"+i, levels[i].getBestScore());
            editor.putBoolean("lock_"+i, levels[i].isLock());
        }
        // commit writes synchronously on the calling thread, and all keys are stored in one batch.
        editor.commit();
    }

    @Override
    public void rate() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                try{
                    // Runs on the UI thread; if no app handles market: URIs, startActivity throws
                    // and the exception is swallowed so the game keeps running.
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse("market://details?id="+getPackageName()));
                    startActivity(intent);
                }catch (Exception e) {
                }
            }
        });
    }

    @Override
    public void rate1() {
        // Checked on the calling thread before posting, so once the user has chosen Rate Me no
        // dialog is built again.
        if(!isRate) {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    Dialog dialog = new AlertDialog.Builder(MainActivity.this).setPositiveButton("Rate Me", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // The flag is set in memory and persisted before the store opens, so
                            // it sticks even if launching the store fails.
                            isRate = true;
                            Editor editor = sp.edit();
                            editor.putBoolean("isRate", true);
                            editor.commit();
                            try{
                                Intent intent = new Intent("android.intent.action.VIEW");
                                intent.setData(Uri.parse("market://details?id="+getPackageName()));
                                startActivity(intent);
                            }catch (Exception e) {
                            }
                        }
                    }).setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
                        // Cancel leaves isRate false, so the dialog appears again on the next
                        // rate1 call.
                        public void onClick(DialogInterface dialog, int whichButton) {

                        }
                    }).create();
                    dialog.show();

                }
            });
        }
    }

    @Override
    public void ad1() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                try{
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse("market://details?id="+ADUtil.ad1));
                    startActivity(intent);
                    // Recorded only after startActivity returns; a thrown exception skips the
                    // click report.
                    ADUtil.adClick(MainActivity.this, ADUtil.ad1);
                }catch (Exception e) {
                }
            }
        });
    }

    @Override
    public void ad2() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                try{
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse("market://details?id="+ADUtil.ad2));
                    startActivity(intent);
                    ADUtil.adClick(MainActivity.this, ADUtil.ad2);
                }catch (Exception e) {
                }
            }
        });
    }

    @Override
    public void ad3() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                try{
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse("market://details?id="+ADUtil.ad3));
                    startActivity(intent);
                    ADUtil.adClick(MainActivity.this, ADUtil.ad3);
                }catch (Exception e) {
                }
            }
        });
    }

    @Override
    public void initAd() {
        ADUtil.loadConfig(this);
    }

    @Override
    public void showAd() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                ma.callSmartWallAd();
            }
        });
    }

    @Override
    public void showStartAppAd() {
        runOnUiThread(new Runnable(){
            @Override
            public void run() {
                startAppAd.showAd();
                // Loads the next ad right after showing this one so that a later call has one
                // ready.
                startAppAd.loadAd();
            }

        });
    }

    @Override
    public void onSDKIntegrationError(String message) {

    }

    @Override
    public void noAdAvailableListener() {

    }

    @Override
    public void onAdCached(AdType type) {

    }

    @Override
    public void onAdError(String message) {

    }

    @Override
    public void onSmartWallAdClosed() {

    }

    @Override
    public void onSmartWallAdShowing() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The StartApp ad object gets the lifecycle event after the superclass has handled it.
        startAppAd.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        startAppAd.onPause();
    }

    @Override
    public String ad1Name() {
        return ADUtil.ad1;
    }

    @Override
    public String ad2Name() {
        return ADUtil.ad2;
    }

    @Override
    public String ad3Name() {
        return ADUtil.ad3;
    }

    @Override
    public String getImagePath(String adPackageName) {
        return AdImageLoader.getImagePath(adPackageName);
    }
}
