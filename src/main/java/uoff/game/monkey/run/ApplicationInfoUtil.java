/*
 * Builds the identifier sent with ad requests from the package name, the version code and a
 * channel name read from application meta-data. The channel falls back to "no" when it is absent.
 */
package uoff.game.monkey.run;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class ApplicationInfoUtil {
	/**
	 * 获取程序当前版本信息
	 */
	public static String getAppKey(Context activity) {
		String myApiKey = "";
		try {
			PackageInfo pi = activity.getPackageManager().getPackageInfo(
					activity.getPackageName(), 0);
			// For example package a.b with version code 12 and channel x gives "a.b_12_x"; if the
			// package lookup fails the result stays the empty string.
			myApiKey = pi.packageName + "_" + pi.versionCode;
			// 当增加新的渠道检测时，配置这个值与版本号一起构成key
			myApiKey = myApiKey + "_" + getAPPChannel(activity);
		} catch (PackageManager.NameNotFoundException e) {
		} catch (NullPointerException e) {
		}
		return myApiKey;
	}

	// 获取程序当前的渠道名
	public static String getAPPChannel(Context activity) {
		String channel = "no";
		try {
			ApplicationInfo ai = activity.getPackageManager()
					.getApplicationInfo(activity.getPackageName(),
							PackageManager.GET_META_DATA);
			// metaData is null when the app declares none; the resulting NullPointerException is
			// caught and "no" is kept.
			channel = ai.metaData.getString("UMENG_CHANNEL");
		} catch (PackageManager.NameNotFoundException e) {
		} catch (NullPointerException e) {
		}

		if (channel == null) {
			channel = "no";
		}
		return channel;
	}
}
