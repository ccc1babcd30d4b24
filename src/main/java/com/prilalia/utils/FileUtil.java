package com.prilalia.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * File cache of downloaded images on external storage, one file per URL.
 */
public class FileUtil {

	private static final String TAG = "FileUtil";
	private static FileUtil sInstance;

	public static synchronized FileUtil getInstance() {
		if (sInstance == null) {
			sInstance = new FileUtil();
		}
		return sInstance;
	}

	private File getCacheFile(String url) {
		File dir = new File(Environment.getExternalStorageDirectory(), "suyu/images");
		try {
			// The file name is the MD5 of the URL in hex. BigInteger drops leading zeros, so names
			// can be shorter than 32 characters.
			byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes());
			return new File(dir, new BigInteger(1, digest).toString(16));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * The path of the cached file for the URL, or null when there is none.
	 */
	public String checkIsImgExist(String url) {
		File file = getCacheFile(url);
		// Only a regular file counts; a directory of the same name gives null.
		return file.isFile() ? file.getPath() : null;
	}

	public Bitmap loadFileCache(String path) {
		// Gives null when the file is missing or does not decode.
		return BitmapFactory.decodeFile(path);
	}

	/**
	 * Stores the downloaded bytes of the URL; a failed write leaves no cached file.
	 */
	public void saveFileCache(String url, byte[] data) {
		File file = getCacheFile(url);
		// If the directory cannot be made, opening the stream fails and the catch below handles
		// it.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(data);
		} catch (IOException e) {
			LogUtil.d(TAG, "saveFileCache failed: " + e);
			file.delete();
		}
	}
}
