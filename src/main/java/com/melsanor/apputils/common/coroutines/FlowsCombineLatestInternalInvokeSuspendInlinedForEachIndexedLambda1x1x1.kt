/*
 * Collects one source flow of a combine-latest operation, and index picks its slot in the shared
 * latestValues array. Each emission stores the value under the shared mutex, bumps version, counts
 * the source in emitCount on its first value, then nudges the signal channel. The last source to
 * finish closes signal normally, and a failure closes it with the error.
 */
package com.melsanor.apputils.common.coroutines

import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.sync.Mutex

internal class FlowsCombineLatestInternalInvokeSuspendInlinedForEachIndexedLambda1x1x1(@JvmField val flow: Flow<*>,
                                         @JvmField val index: Int,
                                         @JvmField val outer: com.melsanor.apputils.common.coroutines.CombineLatestInternalLambda,
                                         @JvmField val coroutineScope: CoroutineScope,
                                         @JvmField val mutex: Mutex,
                                         @JvmField val latestValues: Array<Any?>,
                                         @JvmField val version: AtomicReference<Int?>,
                                         @JvmField val emitCount: AtomicReference<Int?>,
                                         @JvmField val signal: Channel<Unit>,
                                         @JvmField val doneCount: AtomicInteger)
    : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // This flag is local to this collection, so each source adds to emitCount once,
            // however many values it emits.
            var hasEmittedAtLeastOnce = false
            flow.collect(object : FlowCollector<Any?> {
                        override suspend fun emit(value: Any?) {
                            // The lock keeps the slot write and both counter updates together for
                            // readers that hold the same mutex.
                            mutex.lock()
                            try {
                                latestValues[index] = value
                                version.set(version.get()!! + 1)
                                if (!hasEmittedAtLeastOnce) {
                                    emitCount.set(emitCount.get()!! + 1)
                                    hasEmittedAtLeastOnce = true
                                }
                            }
                            finally {
                                mutex.unlock()
                            }
                            // Sent after unlocking; trySend drops the signal if one is already
                            // pending, and version still records each change.
                            signal.trySend(Unit)
                            // Suspends briefly so other collectors and the consumer can run
                            // between values from a fast source.
                            kotlinx.coroutines.yield()
                        }
                    })
            // The signal is closed once every source flow has completed
            if (doneCount.incrementAndGet() == outer.outer.flowList.size) {
                signal.close()
            }
        }
        catch (e: CancellationException) {
            // Rethrown so that cancellation does not reach the branch below and get reported
            // through the channel as a failure.
            throw e
        }
        catch (e: Exception) {
            signal.close(e)
        }
    }
}
