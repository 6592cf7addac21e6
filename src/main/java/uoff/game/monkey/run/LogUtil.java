/*
 * Wraps Android logging under one fixed tag.
 */
package uoff.game.monkey.run;

import android.graphics.Point;
import android.util.Log;

import java.util.List;

public class LogUtil {

	public static final String TAG = "joke";
	
	public static void info(String message){
		Log.i(TAG, message);
	}
	
	public static void error(String message, Throwable t){
		Log.e(TAG, message, t);
	}
	
	/**
	 * Logs points as concatenated "x:y--" pairs, so (1,2),(3,4) gives "1:2--3:4--"; a null list
	 * logs an empty string.
	 */
	public static void infoList(List<Point> lst){
		String s = "";
		if(lst != null){
			for (Point p : lst) {
				 s = s + p.x + ":" + p.y +"--";
			}
		}
		
		info(s);
	}
}
