/*
 * Subclasses implement doInBackground, which runs on a four-thread pool shared by every task. They
 * may override onPostExecute, which receives the result on the main thread through a handler on
 * the main looper. Each execute call queues one job, and the unbounded queue makes extra jobs wait
 * rather than be rejected.
 */
package com.prilalia.net;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Runs doInBackground on a shared pausable pool and hands its result to onPostExecute on the
 * main thread.
 */
public abstract class AbstractAsyncTask<Params, Progress, Result> {

	private static final ExtendedThreadPoolExecutor sExecutor = new ExtendedThreadPoolExecutor(
			4, 4, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), "asynctask");
	private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

	protected abstract Result doInBackground(Params... params);

	protected void onPostExecute(Result result) {
	}

	@SafeVarargs
	public final void execute(final Params... params) {
		sExecutor.execute(new Runnable() {
			public void run() {
				final Result result = doInBackground(params);
				sMainHandler.post(new Runnable() {
					public void run() {
						onPostExecute(result);
					}
				});
			}
		});
	}
}
