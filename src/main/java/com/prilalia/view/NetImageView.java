/*
 * Image view that shows the picture for a URL, looking first in the shared in-memory ImageCache,
 * then in a file copy found through FileUtil, then fetching it through NetProvider. A memory hit
 * in setUrl is shown at once. A miss starts a LoadPictureTask: its doInBackground step does the
 * file and network lookups and caches any bitmap found, and its onPostExecute step shows the
 * bitmap and fires the one-shot completion listener.
 */
package com.prilalia.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.prilalia.net.AbstractAsyncTask;
import com.prilalia.net.NetProvider;
import com.prilalia.utils.FileUtil;
import com.prilalia.utils.ImageCache;
import com.prilalia.utils.LogUtil;

public class NetImageView extends ImageView {
	private static final String TAG = "NetImageView";
	/**
	 * Static, so a URL loaded by any NetImageView is a memory hit for every other instance.
	 */
	private static ImageCache sImagePool = ImageCache.getInstance();
	private LinearLayout.LayoutParams mLayoutParams;
	/**
	 * One-shot: cleared right after it fires, so it is called at most once per registration.
	 */
	public OnLoadPicCompleteListener mOnLoadPicCompleteListener = null;

	public NetImageView(Context context) {
		super(context);
		setScaleType(ImageView.ScaleType.CENTER_CROP);
		// Only this constructor sets wrap-content LinearLayout params; the attribute-set
		// constructor leaves the layout params alone.
		mLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		this.setLayoutParams(mLayoutParams);
	}

	public NetImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ImageView.ScaleType.CENTER_CROP);
	}

	public void setUrl(String url) {
		// A miss goes to the task, which also checks the file copy and the network before giving
		// up.
		if (sImagePool.getBitmapFromMemoryCache(url) == null) {
			LoadPictureTask task = new LoadPictureTask();
			task.execute(url);
		} else {
			setImageBitmap(sImagePool.getBitmapFromMemoryCache(url));
		}
	}

	/**
	 * 监听，如果图片加载完成了，这个监听函数会被执行，并且传回来图片
	 */
	public void setUrl(String url,
			OnLoadPicCompleteListener onLoadPicCompeteListener) {
		// Stored before the task starts so that onPostExecute finds it when the load ends.
		mOnLoadPicCompleteListener = onLoadPicCompeteListener;
		if (sImagePool.getBitmapFromMemoryCache(url) == null) {
			LoadPictureTask task = new LoadPictureTask();
			task.execute(url);
		} else {
			// On a cache hit the listener gets the cached picture at once and is then cleared.
			Bitmap bitmap = sImagePool.getBitmapFromMemoryCache(url);
			setImageBitmap(bitmap);
			if (mOnLoadPicCompleteListener != null) {
				mOnLoadPicCompleteListener.onLoadPicCompete(bitmap);
				removeListener();
			}
		}
	}

	public interface OnLoadPicCompleteListener {
		/**
		 * 当图片下载完成后的回调监听，会传入bitmap进来
		 */
		void onLoadPicCompete(Bitmap bitmap);
	}

	/**
	 * 移除监听器
	 */
	private void removeListener() {
		mOnLoadPicCompleteListener = null;
	}

	private class LoadPictureTask extends AbstractAsyncTask<String, Void, Bitmap> {
		@Override
		protected Bitmap doInBackground(String... args) {
			// Only the first argument is read; both setUrl overloads pass exactly one URL.
			String url = args[0];
			// Checked again because another view may have cached the same URL after setUrl's
			// check.
			Bitmap bitmap = sImagePool.getBitmapFromMemoryCache(url);
			LogUtil.d(TAG, "sImagePool.getBitmapFromMemoryCache---->"
					+ (bitmap == null));
			if (bitmap == null) {
				// A null path means there is no file copy, so the picture is fetched over the
				// network instead.
				String sdPath = FileUtil.getInstance().checkIsImgExist(url);
				if (sdPath == null) {
					bitmap = NetProvider.getInstance().getPicture(url);
				} else {
					LogUtil.d(TAG, "sdPath != null");
					bitmap = FileUtil.getInstance().loadFileCache(sdPath);
				}
				// 将bitmap加入缓存
				if (!TextUtils.isEmpty(url) && bitmap != null) {
					sImagePool.addBitmapToMemoryCache(url, bitmap);
				}
			}
			return bitmap;
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			// A failed or recycled bitmap leaves the current image as it is, but the listener
			// still fires, receiving null when the load failed.
			if (result != null && !result.isRecycled()) {
				setImageBitmap(result);
			}
			if (mOnLoadPicCompleteListener != null) {
				mOnLoadPicCompleteListener.onLoadPicCompete(result);
				removeListener();
			}
		}
	}
}
