package com.android.ctg.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

/**
 * Loads pictures off the main thread. A picture is kept in the cache folder under the part of its
 * address after the last '/', so it is read from there the next time (the share code looks for
 * that file too).
 */
public class AsyncImageLoader {

	public interface ImageCallback {
		void imageLoaded(Drawable imageDrawable, String imageUrl);
	}

	/**
	 * Soft references let the system drop pictures when memory is short. Every use locks the map,
	 * because loader threads write to it.
	 */
	HashMap<String, SoftReference<Drawable>> imageCache = new HashMap<String, SoftReference<Drawable>>();
	Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * Returns a picture this loader already has; otherwise null, and the callback gets the picture
	 * on the main thread later (null when it could not be loaded).
	 */
	public Drawable loadDrawable(final Context context, final String imageUrl,
			final ImageCallback callback) {
		synchronized (imageCache) {
			SoftReference<Drawable> ref = imageCache.get(imageUrl);
			// A cleared reference counts as a miss and starts a new load.
			if (ref != null && ref.get() != null) {
				return ref.get();
			}
		}
		// One thread per miss: two calls for the same address before the first finishes both load
		// it.
		new Thread() {
			public void run() {
				final Drawable drawable = loadImage(context, imageUrl);
				if (drawable != null) {
					synchronized (imageCache) {
						// Failures are not cached, so the next call tries again.
						imageCache.put(imageUrl, new SoftReference<Drawable>(drawable));
					}
				}
				handler.post(new Runnable() {
					public void run() {
						callback.imageLoaded(drawable, imageUrl);
					}
				});
			}
		}.start();
		return null;
	}

	static Drawable loadImage(Context context, String imageUrl) {
		// The file name is the part after the last '/': ".../a/b.png" gives "b.png". Addresses
		// that end alike share one file.
		File file = new File(context.getCacheDir(), imageUrl.substring(imageUrl.lastIndexOf("/") + 1));
		try {
			if (!file.exists()) {
				download(imageUrl, file);
			}
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		// A file that doesn't decode gives null, and the callback gets null.
		Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
		return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
	}

	static void download(String imageUrl, File file) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(imageUrl).openConnection();
		try {
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + conn.getResponseCode() + " for " + imageUrl);
			}
			// The download is written to a temporary file and then renamed, so an interrupted
			// download never sits under the final name where the exists check would accept it.
			File part = File.createTempFile("img", null, file.getParentFile());
			NetWorkUtils.copy(conn.getInputStream(), new FileOutputStream(part));
			part.renameTo(file);
		} finally {
			conn.disconnect();
		}
	}
}
