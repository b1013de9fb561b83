/*
 * Runs work on one lazily created fixed thread pool behind a static singleton. submit hands a task
 * straight to the pool. submitSerial queues tasks by integer key so that tasks sharing a key run
 * one at a time in submission order on a single worker, while different keys proceed in parallel.
 */
package com.talleno.talkback.util;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskDispatcher {
	/**
	 * The pool size is the smaller of the core count and this cap; for example 8 cores gives 5
	 * threads and 2 cores gives 2.
	 */
	private static final int MAX_THREADS = 5;
	private ExecutorService executor;
	private List<TaskEntry<Runnable>> pendingTasks =
			new LinkedList<TaskEntry<Runnable>>();


	private static TaskDispatcher instance;
	private static synchronized TaskDispatcher getInstance() {
		if (instance == null) {
			instance = new TaskDispatcher();
		}
		return instance;
	}

	private Runnable findTask(int key) {
		for (int i = 0; i < pendingTasks.size(); i++) {
			if (pendingTasks.get(i).key == key)
				return pendingTasks.get(i).task;
		}
		return null;
	}

	private Runnable removeTask(int key) {
		for (int i = 0; i < pendingTasks.size(); i++) {
			if (pendingTasks.get(i).key == key)
				return pendingTasks.remove(i).task;
		}
		return null;
	}

	private void addTask(int key, Runnable task) {
		pendingTasks.add(new TaskEntry<Runnable>(key, task));
	}

	// true when no task with this key is queued
	private boolean isIdle(int key) {
		for (TaskEntry<Runnable> entry : this.pendingTasks) {
			if (entry.key == key) {
				return false;
			}
		}
		return true;
	}

	private void enqueueSerial(int key, Runnable task) {
		synchronized (this) {
			// The idle check and the add happen under one lock, so only the first task for an idle
			// key starts a worker. Later tasks just join the list and are picked up by that
			// worker's loop.
			boolean idle = isIdle(key);
			addTask(key, task);
			if (!idle)
				return;
		}
		getExecutor().execute(new Runnable() {
			@Override
			public void run() {
				Runnable r = task;
				do {
					r.run();
					synchronized (TaskDispatcher.this) {
						// The entry is removed only after it has run, so the key stays busy during
						// the run and new submissions queue instead of starting a second worker.
						// removeTask takes the first entry for the key, which is the task just
						// run.
						removeTask(key);
						r = findTask(key);
					}
				} while (r != null);
			}
		});
	}

	private void execute(Runnable task) {
		getExecutor().execute(task);
	}

	private synchronized ExecutorService getExecutor() {
		if (executor == null) {
			int maxThreads = Runtime.getRuntime().availableProcessors();
			executor = Executors.newFixedThreadPool((maxThreads > MAX_THREADS) ? MAX_THREADS : maxThreads);
		}
		return executor;
	}

	public static void submitSerial(int key, Runnable task) {
		getInstance().enqueueSerial(key, task);
	}

	public static void submit(Runnable task) {
		getInstance().execute(task);
	}

	private class TaskEntry<T> {
		private int key;
		private T task;

		public TaskEntry(int key, T task) {
			this.key = key;
			this.task = task;
		}
	}
}
