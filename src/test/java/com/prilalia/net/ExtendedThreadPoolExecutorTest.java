/*
 * Tests the pausable pool behind AbstractAsyncTask: a paused pool holds a queued task until
 * resume, schedule runs a task after its delay, and scheduleAtFixedRate repeats a task. Delays are
 * driven by idling the main looper, which advances Robolectric's clock. Each test gets its own
 * one-thread pool.
 */
package com.prilalia.net;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExtendedThreadPoolExecutorTest {

	private final ExtendedThreadPoolExecutor pool = new ExtendedThreadPoolExecutor(1, 1, 0,
			TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), "test");

	@Test
	public void pausedPoolRunsNothingUntilResumed() throws Exception {
		CountDownLatch ran = new CountDownLatch(1);
		pool.pauseExecutorService();
		pool.execute(ran::countDown);
		// A 300 ms wait that must time out, which shows the task is held and not run.
		assertFalse(ran.await(300, TimeUnit.MILLISECONDS));
		pool.resumeExecutorService();
		assertTrue(ran.await(5, TimeUnit.SECONDS));
	}

	@Test
	public void scheduleRunsAfterItsDelay() throws Exception {
		CountDownLatch ran = new CountDownLatch(1);
		pool.schedule(ran::countDown, 10, TimeUnit.SECONDS);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
		// Only nine of the ten seconds have passed, so the task must not have run yet.
		assertFalse(ran.await(300, TimeUnit.MILLISECONDS));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(ran.await(5, TimeUnit.SECONDS));
		// Its handler thread quits once the task is handed on.
		for (int i = 0; i < 50 && scheduleThreadAlive(); i++) {
			Thread.sleep(100);
		}
		assertFalse(scheduleThreadAlive());
	}

	private static boolean scheduleThreadAlive() {
		// Scans every live thread by name, which must match the executor's spelling exactly.
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t.getName().equals("asyntask schedule handler") && t.isAlive())
				return true;
		}
		return false;
	}

	@Test
	public void scheduleAtFixedRateRunsAgain() throws Exception {
		CountDownLatch ran = new CountDownLatch(3);
		pool.scheduleAtFixedRate(ran::countDown, 1, 1, TimeUnit.SECONDS);
		// Advances the clock one second at a time, up to 50 steps, until three runs have counted
		// down the latch.
		for (int i = 0; i < 50 && ran.getCount() > 0; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			ran.await(100, TimeUnit.MILLISECONDS);
		}
		assertEquals(0, ran.getCount());
	}
}
