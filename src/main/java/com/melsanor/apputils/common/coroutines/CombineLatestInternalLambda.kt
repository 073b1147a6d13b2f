package com.melsanor.apputils.common.coroutines

import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Starts one collecting coroutine for each source flow and, whenever one of them signals a new
 * value, emits the transform of the latest values once every flow has emitted.
 */
internal class CombineLatestInternalLambda(
    @JvmField val outer: FlowsCombineLatestInternalClosure<*, *>,
    @JvmField val collector: FlowCollector<*>,
) : suspend (CoroutineScope) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val outer = outer as FlowsCombineLatestInternalClosure<Any?, Any?>
        val collector = collector as FlowCollector<Any?>
        val size = outer.flowList.size
        val mutex = Mutex()
        val latestValues = arrayOfNulls<Any?>(size)
        val version = AtomicReference<Int?>(0)
        val emitCount = AtomicReference<Int?>(0)
        // Conflated: a signal sent while one is pending is dropped, the version tells what changed.
        val signal = Channel<Unit>(Channel.CONFLATED)
        val doneCount = AtomicInteger()
        outer.flowList.forEachIndexed { index, flow ->
            val lambda = FlowsCombineLatestInternalInvokeSuspendInlinedForEachIndexedLambda1x1x1(
                flow, index, this, coroutineScope, mutex, latestValues, version, emitCount, signal, doneCount
            )
            coroutineScope.launch { lambda.invoke(this) }
        }
        var emittedVersion = 0
        // Ends when every flow has completed, or throws the failure of the one that failed.
        for (unit in signal) {
            val values = mutex.withLock {
                val currentVersion = version.get()!!
                if (emitCount.get() == size && currentVersion != emittedVersion) {
                    emittedVersion = currentVersion
                    outer.arrayCreator(size).also { latestValues.copyInto(it) }
                } else {
                    null
                }
            }
            if (values != null) collector.emit(outer.transform(values))
        }
    }
}
