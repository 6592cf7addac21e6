/*
 * Reads a file from the app's assets as UTF-8 text with carriage returns removed.
 */
package uoff.game.monkey.run;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

public class IOUtil {

	/**
	 * 读取assets文件夹中文件的内容
	 */
	public static String getAssetsFileContent(Context activity, String path) {
        String dataContent = "";
        int charLen = 0;
        // the bytes are decoded once at the end, so a character split between two reads stays whole
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        // On an IOException the bytes read so far are still decoded, so a missing file yields an
        // empty string rather than an exception.
        try {
        	
            InputStream in = activity.getAssets().open(path);
            try {
                byte[] buffer = new byte[8192];
                while ((charLen = in.read(buffer)) > 0) {
                    data.write(buffer, 0, charLen);
                }
            } finally {
                in.close();
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        dataContent = new String(data.toByteArray(), Charset.forName("UTF-8"));
        
        // For example "a\r\nb" becomes "a\nb", so callers can split on newline alone.
        dataContent = dataContent.replace("\r", "");
        
        return dataContent;
    }
}
