/*
 * Each call queues a download on a shared pool, decodes it through Utils.getData, and posts the
 * result to the main looper, the only thread that may touch the view.
 */
package com.veldaza.base;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.veldaza.ad.utils.Utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Fetches images off the UI thread and sets each on its view on the UI thread.
 */
public class RemoteImageHelper {

	/**
	 * Static, so every helper shares these three workers; further loads wait in the executor's
	 * queue.
	 */
	private static final ExecutorService POOL = Executors.newFixedThreadPool(3);
	private final Handler mHandler = new Handler(Looper.getMainLooper());

	public void loadImage(final ImageView imageView, final String url) {
		POOL.execute(new Runnable() {
			public void run() {
				try {
					final Bitmap bitmap = (Bitmap) Utils.getData(url, Bitmap.class);
					mHandler.post(new Runnable() {
						public void run() {
							// A null bitmap from an undecodable body clears the view's image.
							imageView.setImageBitmap(bitmap);
						}
					});
				} catch (Exception e) {
					// A failed image leaves the view as it was.
					e.printStackTrace();
				}
			}
		});
	}
}
