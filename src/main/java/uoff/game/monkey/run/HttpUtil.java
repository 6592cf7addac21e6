/*
 * Fetches a URL's whole body with a GET and decodes it in the caller's charset, closing the stream
 * even if reading or decoding throws.
 */
package uoff.game.monkey.run;

import java.io.InputStream;
import java.net.URL;

public class HttpUtil {

	/**
	 * GET请求url，按charset解码返回内容；失败时抛出异常
	 */
	public static String getXMLContent(String url, String charset) throws Exception {
		InputStream in = new URL(url).openStream();
		try {
			return new String(AdImageLoader.readStream(in), charset);
		} finally {
			in.close();
		}
	}
}
