/*
 * Fetches ad settings from a remote server on a background thread and reports ad clicks.
 * loadConfig builds the app key, reads the device id and downloads a newline-separated list. It
 * stores each entry's package name and a temporary version in the "setting" preferences, then
 * reloads the public ad1..ad3 package names from those preferences. For each slot whose new
 * version is higher than the stored one, or whose cached image file is missing, it asks
 * AdImageLoader to download the image; the version is recorded only after a successful save.
 * AdImageLoader.initContext must run before those file checks, so loadConfig calls it first.
 */
package uoff.game.monkey.run;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

public class ADUtil {

    public static boolean showAd = true;

    /**
     * Default package names for the three ad slots. loadConfig replaces them with stored values
     * once the server list is committed, and they also name the cached image files.
     */
    public static String ad1 = "com.example.panda.run";
    public static String ad2 = "com.example.snail.bob.run";
    public static String ad3 = "com.example.games.fruitslinesaga";

    /**
     * Rebuilt from the package info on each loadConfig or adClick call, and read by the worker
     * threads when they build the request URL.
     */
    private static String appKey = "";

    // 加载广告信息
    public static void loadConfig(final Activity activity) {

        // Held in a final local so the worker thread can read the device id when it runs.
        final TelephonyManager tm = (TelephonyManager) activity
                .getSystemService(Context.TELEPHONY_SERVICE);
        appKey = ApplicationInfoUtil.getAppKey(activity);
        // These preferences hold the ad names, the "...versiontmp" keys written here and the
        // "...version" keys that AdImageLoader writes after a download.
        final SharedPreferences sp = activity.getSharedPreferences("setting", Context.MODE_PRIVATE);
        // 设置下载程序中context
        AdImageLoader.initContext(activity);
        // 自动更新广告信息线程
        Thread cloudContentThread = new Thread() {
            @Override
            public void run() {

                try {
                    SharedPreferences.Editor editor = sp.edit();
                    String str = HttpUtil.getXMLContent(
                            "https://api1.adserver.example/showad1.jsp?plat="
                                    + appKey + "&imei="
                                    + tm.getDeviceId(), "UTF-8");
                    String[] result = StringUtil.split(str, "\n");
                    // 以前ad1的版本号和新的比较看是否需要更新此app图片
                    int oldad1Version = sp.getInt("ad1version", 0);
                    // Old versions are read before the commit below. They come from the
                    // "...version" keys, which change only after a successful image download, so a
                    // failed download is tried again on the next run.
                    int oldad2Version = sp.getInt("ad2version", 0);
                    int oldad3Version = sp.getInt("ad3version", 0);

                    if (result != null) {
                        // 每行格式为 名称:包名:版本号
                        for (int i = 0; i < result.length; i++) {
                            // A line is used only if it splits into exactly three parts. For
                            // example "ad1:a.b:7" stores ad1=a.b and ad1versiontmp=7; the version
                            // is converted with 0 passed as the fallback.
                            String[] ad = StringUtil.split(result[i], ":");
                            if (ad != null && ad.length == 3) {
                                editor.putString(ad[0], ad[1]);
                                // 将新的版本号放入临时键中，下载新图片后再更新ad1version版本号
                                editor.putInt(ad[0] + "versiontmp",
                                        StringUtil.convertInt(ad[2], 0));
                            }
                        }
                    }
                    // Committed before reading back, so the reads below see the new values. Slots
                    // the server did not list keep earlier stored values or the field defaults.
                    editor.commit();
                    ad1 = sp.getString("ad1", ad1);
                    ad2 = sp.getString("ad2", ad2);
                    ad3 = sp.getString("ad3", ad3);
                    int newad1Version = sp.getInt("ad1versiontmp", 0);
                    int newad2Version = sp.getInt("ad2versiontmp", 0);
                    int newad3Version = sp.getInt("ad3versiontmp", 0);

                    // Downloads when the version rises (stored 3, new 4) or when the image file is
                    // gone. An equal or lower version with the file present does nothing.
                    if ((newad1Version > oldad1Version)
                            || !AdImageLoader.fileExist(ad1)) {
                        AdImageLoader
                                .loadImage(ad1, sp, "ad1version", newad1Version);
                    }
                    if ((newad2Version > oldad2Version)
                            || !AdImageLoader.fileExist(ad2)) {
                        AdImageLoader
                                .loadImage(ad2, sp, "ad2version", newad2Version);
                    }
                    if ((newad3Version > oldad3Version)
                            || !AdImageLoader.fileExist(ad3)) {
                        AdImageLoader.loadImage(ad3, sp, "ad3version",
                                newad3Version);
                    }

                } catch (Exception e) {
                    // Any failure, network errors included, is only logged; whatever was stored
                    // before the failure stays.
                    LogUtil.error("", e);
                }

            }
        };

        cloudContentThread.start();
    }

	/**
	 * Sends the clicked ad's package to the server on a background thread. The response is ignored
	 * and errors are only logged.
	 */
	public static void adClick(Activity activity, final String ad) {
		final TelephonyManager tm = (TelephonyManager) activity
				.getSystemService(Context.TELEPHONY_SERVICE);
		appKey = ApplicationInfoUtil.getAppKey(activity);
		Thread cloudContentThread = new Thread() {
			@Override
			public void run() {
				try {
					HttpUtil.getXMLContent("https://api1.adserver.example/adclick.jsp?plat="
							+ appKey
							+ "&imei="
							+ tm.getDeviceId()
							+ "&ad="
							+ ad, "UTF-8");
				} catch (Exception e) {
					LogUtil.error("", e);
				}
			}
		};
		cloudContentThread.start();
	}
}
