/*
 * Each worker wraps an Android main-thread worker and keeps a priority queue of ScheduledRunnable
 * items ordered by due time, then by creation order. schedule either runs work inline or enqueues
 * it and arranges a drain, which runs directly when on the main thread with no delay and is
 * otherwise posted to the wrapped worker. drain runs due items in order and stops at the first one
 * not yet due. Disposing the worker disposes only the wrapped main-thread worker.
 */
package com.melsanor.apputils.rxjava.util

import com.melsanor.apputils.common.concurrent.isOnMainThread
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.plugins.RxJavaPlugins
import java.util.concurrent.PriorityBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong

/**
 * Runs work directly when already on the main thread and nothing is queued,
 * otherwise queues it and drains the queue on the main thread.
 */
object EnsureMainThreadScheduler : Scheduler() {
  /**
   * Shared by all workers so items with equal due times run in the order they were created.
   */
  private val sequence = AtomicLong()
  override fun createWorker(): Worker = object : Worker() {
    private val drainer = Runnable { drain() }

    private val worker = AndroidSchedulers.mainThread().createWorker()

    private val queue = PriorityBlockingQueue<ScheduledRunnable>()

    private val now get() = now(TimeUnit.MILLISECONDS)

    override fun now(unit: TimeUnit): Long = worker.now(unit)

    override fun schedule(run: Runnable, delay: Long, unit: TimeUnit): Disposable {
      val isOnMainThread = isOnMainThread()
      return when {
        isDisposed -> Disposables.disposed()
        // The empty-queue check keeps inline work from running ahead of items already waiting in
        // the queue.
        delay <= 0 && isOnMainThread && queue.isEmpty() -> { run.run(); Disposables.disposed() }
        else -> ScheduledRunnable(queue, run, now + unit.toMillis(delay))
          .also { runnable ->
            queue.offer(runnable)
            // The returned ScheduledRunnable is the caller's Disposable. For example, a 2-second
            // delay at now = 1000 gives atTime 3000, and the posted drain fires once that time is
            // reached.
            if (isOnMainThread && delay <= 0) drain()
            else worker.schedule(drainer, delay, unit)
          }
      }
    }

    override fun dispose() {
      worker.dispose()
    }

    override fun isDisposed(): Boolean = worker.isDisposed

    private fun drain() {
      while (true) {
        val runnable = queue.peek()
        // The head of the queue is the earliest item, so if it is not yet due, none of the others
        // are either.
        if (runnable == null || runnable.atTime > now) return
        // The item is removed before it runs, so a nested drain started from inside it cannot run
        // it a second time.
        queue.remove(runnable)
        runnable.run()
      }
    }
  }

  @Suppress("EqualsOrHashCode")
  private class ScheduledRunnable(
    val queue: PriorityBlockingQueue<ScheduledRunnable>,
    val runnable: Runnable,
    val atTime: Long
  ) : Runnable, Disposable, Comparable<ScheduledRunnable> {
    override fun run() {
      if (disposed) return
      try {
        runnable.run()
      } catch (ex: Throwable) {
        val err = IllegalStateException("Fatal Exception thrown on Scheduler.", ex)
        RxJavaPlugins.onError(err)
        // The error is reported without being rethrown, so an enclosing drain loop goes on to the
        // next item.
        Thread.currentThread().apply { uncaughtExceptionHandler?.uncaughtException(this, err) }
      }
    }

    private val seq = EnsureMainThreadScheduler.sequence.getAndIncrement()

    /**
     * Items with the same atTime, for example 500 with seq 3 and seq 4, run in seq order.
     */
    override fun compareTo(other: ScheduledRunnable): Int = when {
      atTime < other.atTime -> -1
      atTime == other.atTime -> seq.compareTo(other.seq)
      else -> 1
    }

    @Volatile private var disposed = false
    override fun isDisposed(): Boolean = disposed
    /**
     * Removal keeps drain from seeing the item, and the flag stops it if it has already been
     * dequeued.
     */
    override fun dispose() { queue.remove(this); disposed = true }
  }
}
