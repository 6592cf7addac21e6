/*
 * Locates, checks and downloads cached icon images for ad packages. Each path comes from the
 * package name with dots turned into underscores. It sits under an external-storage folder when
 * media is mounted and under the app's files directory otherwise, so initContext must be called
 * first. loadImage removes any existing file, fetches the PNG on a new thread, saves it through
 * saveImage and readStream, and only then writes the given version to the preferences.
 */
package uoff.game.monkey.run;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.badlogic.gdx.graphics.Texture;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class AdImageLoader {

    /**
     * Set by initContext; every path method dereferences it.
     */
    private static Context mContext;

    /**
     * 设置下载应用程序context
     */
    public static void initContext(Context context) {
        mContext = context;
    }

    /**
     * 获取sdcard图片缓存路径
     */
    public static String getCacheImgPath() {
        return Environment.getExternalStorageDirectory().getPath() + "/"
                + mContext.getPackageName() + "/images/";
    }

    /**
     * 获取data图片缓存路径
     */
    public static String getDataImgPath() {
        return mContext.getFilesDir().getPath() + "/";
    }

    /**
     * 根据广告包名获取图片所在路径
     */
    public static String getImagePath(String adPackageName) {
        // Mount state is read on every call, so the chosen root follows the current storage state.
        return isSDcardExist() ?
                getCacheImgPath().concat(getImageName(adPackageName)) :
                getDataImgPath().concat(getImageName(adPackageName));
    }

    /**
     * 根据广告包名获取图片名字,将包名中的"."替换为"_"
     */
    public static String getImageName(String adPackageName) {
        // For example "a.b.c" becomes "a_b_c", which is used both as the file name and in the
        // download URL.
        return adPackageName.replace(".", "_");
    }

    /**
     * 判断sdcard是否存在
     */
    public static boolean isSDcardExist() {
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    /**
     * 判断此广告图片是否存在
     */
    public static boolean fileExist(String adPackageName) {
        String imagePath = getImagePath(adPackageName);
        File file = new File(imagePath);
        return file.exists();
    }

    /**
     * 根据广告的名称下载图片并保存,已存在的图片先删除后重新下载
     */
    public static Texture loadImage(final String adPackageName, final SharedPreferences sp, final String ad, final int ver) {
        // The path is computed on the calling thread before the worker starts.
        final String imagePath = getImagePath(adPackageName);

        final File file = new File(imagePath);
        // The file is deleted first because saveImage skips any path that already exists.
        if (file.exists()) {
            file.delete();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                URL myFileURL;
                try {
                    myFileURL = new URL("https://api1.adserver.example/adicons/"
                            + getImageName(adPackageName) + ".png");
                    URLConnection conn;
                    conn = myFileURL.openConnection();
                    conn.connect();
                    InputStream is = conn.getInputStream();
                    try {
                        AdImageLoader.saveImage(imagePath, is);
                    } finally {
                        is.close();
                    }
                    // Reached only if saveImage returned normally, so the version key is written
                    // only after a full save.
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putInt(ad, ver);
                    System.out.println(ad + " " + ver);
                    editor.commit();
                } catch (MalformedURLException e) {
                    System.out.println("down fail " + imagePath);
                } catch (IOException e) {
                    // Removes any partial file, so the next fileExist check triggers another
                    // download.
                    file.delete();
                    System.out.println("down fail " + imagePath);
                }

            }
        }).start();


        // The download runs asynchronously, so no texture is available to return here.
        return null;
    }

    /**
     * 将图片保存到相应的位置
     */
    public static void saveImage(String imagePath, InputStream is)
            throws IOException {
        File f = new File(imagePath);
        // An existing file is left untouched, and nothing is read from the stream.
        if (!f.exists()) {
            File parent = f.getParentFile();
            // Creates the whole missing directory chain, for example the images folder on first
            // use.
            if (!parent.exists()) {
                parent.mkdirs();
            }
            f.createNewFile();
            FileOutputStream fos = new FileOutputStream(imagePath);
            try {
                fos.write(AdImageLoader.readStream(is));
                fos.flush();
                fos.close();
                System.out.println("save okay " + imagePath);
            } catch (Exception e) {
                fos.close();
                f.delete();
                System.out.println("save fail " + imagePath);
                // the caller must not record the new version of an image that wasn't saved
                throw new IOException(e);
            }
        }
    }

    /**
     * 获取输入流的二进制流
     */
    public static byte[] readStream(InputStream inStream) throws Exception {

        // Copies in 1024-byte chunks until read returns -1, so the whole stream is held in memory;
        // an empty stream yields an empty array.
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();

        byte[] buffer = new byte[1024];
        int len = -1;

        while ((len = inStream.read(buffer)) != -1) {
            outStream.write(buffer, 0, len);
        }
        outStream.close();
        return outStream.toByteArray();


    }
}
