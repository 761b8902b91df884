/*
 * Converts a file path into a file URI string with its percent escapes decoded, for Glide to load.
 */
package cn.velvodex.view.selectimg;

import android.net.Uri;

import java.io.File;
import java.net.URLDecoder;

public class UriUtil {
	
	public static String CheckUri(String path) {
		File file = new File(path);
		Uri fileUri = Uri.fromFile(file);
		return URLDecoder.decode(fileUri.toString());
	}
}
