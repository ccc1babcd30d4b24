/*
 * Extends ThreadPoolExecutor with pausing and resuming of task starts, numbered thread names, and
 * delayed and repeating submission driven by a Handler. Each task start goes through
 * beforeExecute, which checks in with the shared PauseAndResumeLock that pauseExecutorService and
 * resumeExecutorService toggle. The schedule methods run their timers on their own HandlerThread
 * and pass each task to the pool through execute. Scheduled tasks therefore share the same queue
 * and pause lock as directly submitted ones.
 */
package com.prilalia.net;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ExtendedThreadPoolExecutor extends ThreadPoolExecutor {
	private PauseAndResumeLock cont = new PauseAndResumeLock();
	private final ThreadGroup mThreadGroup;
	private final ThreadFactory mThreadFactory;

	public ExtendedThreadPoolExecutor(int corePoolSize, int maximumPoolSize,
			long keepAliveTime, TimeUnit unit,
			BlockingQueue<Runnable> workQueue, final String mTag) {
		super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue);
		mThreadGroup = new ThreadGroup("Group # " + mTag);
		// Threads are numbered from 1 in creation order, so the first thread's name ends in 1 and
		// the second's in 2. All of them belong to a group named after mTag.
		mThreadFactory = new ThreadFactory() {
			private final AtomicInteger mCount = new AtomicInteger(1);

			public Thread newThread(Runnable r) {
				return new Thread(mThreadGroup, r, "com.lorvalin#"
						+ mCount.getAndIncrement());
			}
		};
		// Set right after super, so the workers, which the pool creates on demand as tasks arrive,
		// come from this factory.
		setThreadFactory(mThreadFactory);
	}

	public ExtendedThreadPoolExecutor(int corePoolSize, int maximumPoolSize,
			long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue) {
		super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue);

		mThreadGroup = new ThreadGroup("Group # other");
		mThreadFactory = new ThreadFactory() {
			private final AtomicInteger mCount = new AtomicInteger(1);

			public Thread newThread(Runnable r) {
				return new Thread(mThreadGroup, r, " user-define# other"
						+ mCount.getAndIncrement());
			}
		};
		setThreadFactory(mThreadFactory);
	}

	@Override
	protected void beforeExecute(Thread t, Runnable r) {
		try {
			// On interrupt the task still runs, without waiting for resume, and the thread keeps
			// its interrupt status.
			cont.checkIn();
		} catch (InterruptedException e) {
			e.printStackTrace();
			t.interrupt();
		}
		super.beforeExecute(t, r);
	}

	public void resumeExecutorService() {
		cont.resume();
	}

	public void pauseExecutorService() {
		cont.pause();
	}

	public void schedule(final Runnable command, long delay, TimeUnit unit) {

		// Starts a new HandlerThread per call; it quits once the task is handed to the pool.
		HandlerThread mHandlerThread = new HandlerThread("asyntask schedule handler");
		mHandlerThread.start();

		Handler mHandler = new Handler(mHandlerThread.getLooper()) {
			public void handleMessage(Message msg) {
				execute(command);
				super.handleMessage(msg);
				mHandlerThread.quit();
			}
		};

		// The delay is converted to milliseconds before the message is queued, e.g. 2 SECONDS
		// becomes 2000.
		mHandler.sendEmptyMessageDelayed(0, unit.toMillis(delay));
	}

	public void scheduleAtFixedRate(final Runnable command, long initialDelay,
			final long period, final TimeUnit unit) {

		HandlerThread mHandlerThread = new HandlerThread("asyntask circle handler");
		mHandlerThread.start();

		Handler mHandler = new Handler(mHandlerThread.getLooper()) {
			public void handleMessage(Message msg) {
				execute(command);
				super.handleMessage(msg);
				// After each submission the handler thread spins until the pool is resumed, then
				// posts the next run period later. Runs are therefore spaced from the previous
				// submission rather than from a fixed clock. This HandlerThread is never quit, so
				// the cycle repeats for the life of the process.
				while (cont.isPaused()) {
				}
				sendEmptyMessageDelayed(0, unit.toMillis(period));
			};
		};
		mHandler.sendEmptyMessageDelayed(0, unit.toMillis(initialDelay));
	}
}
