package com.prilalia.net;

/**
 * Gate that holds threads in checkIn while paused and lets them all go on resume.
 */
public class PauseAndResumeLock {

	/**
	 * Volatile so that isPaused() can read the flag without taking the lock.
	 */
	private volatile boolean isPaused;

	public synchronized void checkIn() throws InterruptedException {
		// The loop waits again after a wakeup while still paused; wait releases the monitor so
		// pause and resume can run.
		while (isPaused) {
			wait();
		}
	}

	public synchronized void pause() {
		isPaused = true;
	}

	public synchronized void resume() {
		isPaused = false;
		notifyAll();
	}

	public boolean isPaused() {
		return isPaused;
	}
}
