/*
 * Holds one private constant: the download_test folder path under the external storage directory.
 */
package com.veldaza.base;

import android.os.Environment;

public class LoadJson {
	private static final String ALBUM_PATH = Environment
			.getExternalStorageDirectory() + "/download_test/";

}
