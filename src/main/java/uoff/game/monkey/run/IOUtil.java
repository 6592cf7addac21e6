package uoff.game.monkey.run;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class IOUtil {

	/**
	 * 读取assets文件夹中文件的内容
	 */
	public static String getAssetsFileContent(Context activity, String path) {
        String dataContent = "";
        int charLen = 0;
        try {
        	
            InputStream in = activity.getAssets().open(path);
            byte[] buffer = new byte[8192];
            while ((charLen = in.read(buffer)) > 0) {
                String getData = new String(buffer, 0, charLen, "UTF-8");
                dataContent += getData;
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        
        dataContent = dataContent.replace("\r", "");
        
        return dataContent;
    }
}
