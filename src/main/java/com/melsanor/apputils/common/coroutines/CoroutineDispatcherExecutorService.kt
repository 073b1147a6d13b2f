package com.melsanor.apputils.common.coroutines

import java.util.concurrent.AbstractExecutorService
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineDispatcher
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Wrapper implementation that conforms to an ExecutorService interface on top of a CoroutineDispatcher.
 * This implementation should cover most use cases, especially if the ExecutorService is only needed for dispatching
 * events and is consumed as a fire-and-forget action. The implementation is accurate to the point where it is known
 * when the executor is idle after being shut down.
 *
 * For more control over the Job life-time, please provide explicit implementations to all methods being used, or alter
 * this implementation to your needs.
 */
internal class CoroutineDispatcherExecutorService(private val dispatcher: CoroutineDispatcher) : AbstractExecutorService() {

    private val lock = Object()

    /**
     * Guarded by lock, like isShutdown; awaitTermination waits on the same monitor.
     */
    private var runningTasks = 0
    private var isShutdown = false

    override fun execute(command: Runnable) {
        // The flag makes onTaskEnded decrement the counter at most once, even if the dispatcher
        // runs the task inline and then throws.
        class ExecuteWrapped(private val command: Runnable) : AtomicBoolean(false), Runnable {
            override fun run() {
                try {
                    command.run()
                } finally {
                    onTaskEnded()
                }
            }

            fun onTaskEnded() {
                if (compareAndSet(false, true)) {
                    endTask()
                }
            }
        }
        val wrapped = ExecuteWrapped(command)

        // Counted before dispatch, so the task cannot finish and decrement before it was counted.
        startTask()
        try {
            dispatcher.dispatch(EmptyCoroutineContext, wrapped)
        } catch (throwable: Throwable) {
            // A task the dispatcher failed to accept is uncounted, so termination is not blocked
            // forever.
            wrapped.onTaskEnded()
            throw throwable
        }
    }

    override fun isShutdown(): Boolean = synchronized(lock) { isShutdown }

    override fun shutdown() {
        synchronized(lock) {
            isShutdown = true
            // Wakes awaiters when no tasks are running; otherwise the last endTask does it.
            if (runningTasks == 0) {
                @Suppress("PlatformExtensions")
                (lock as Object).notifyAll()
            }
        }
    }

    /**
     * Only shuts down; queued or running tasks are not cancelled and none are returned.
     */
    override fun shutdownNow(): List<Runnable> {
        shutdown()

        return emptyList()
    }

    override fun isTerminated(): Boolean = synchronized(lock) { isShutdown && runningTasks == 0 }

    override fun awaitTermination(timeout: Long, unit: TimeUnit): Boolean = synchronized(lock) {
        var nanos = unit.toNanos(timeout)
        // Looping rechecks the state after spurious wakeups, and the measured wait is subtracted
        // so the total stays bounded by the timeout.
        while (!isShutdown || runningTasks != 0) {
            if (nanos <= 0) {
                return false
            }

            val timeBeforeTimedWait = System.nanoTime()
            TimeUnit.NANOSECONDS.timedWait(lock, nanos)
            val timeSpentWaiting = System.nanoTime() - timeBeforeTimedWait
            nanos -= timeSpentWaiting
        }
        true
    }

    private fun startTask() {
        synchronized(lock) {
            if (isShutdown) {
                throw RejectedExecutionException("Executor already shutdown")
            }
            runningTasks++
        }
    }

    private fun endTask() {
        synchronized(lock) {
            if (runningTasks <= 0) {
                throw IllegalStateException("Internal inconsistency detected. Unbalanced calls between startTask and endTask")
            }
            runningTasks--
            if (runningTasks == 0) {
                @Suppress("PlatformExtensions")
                (lock as Object).notifyAll()
            }
        }
    }
}
