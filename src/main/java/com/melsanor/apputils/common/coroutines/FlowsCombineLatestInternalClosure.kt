package com.melsanor.apputils.common.coroutines

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The body of the flow that combineLatestInternal returns: collects every flow of [flowList] at
 * once and emits [transform] of their latest values.
 */
internal class FlowsCombineLatestInternalClosure<T, R>(
    @JvmField val arrayCreator: (Int) -> Array<T>,
    @JvmField val flowList: List<Flow<T>>,
    @JvmField val transform: suspend (Array<T>) -> R,
) : suspend (FlowCollector<R>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<R>) {
        coroutineScope { CombineLatestInternalLambda(this@FlowsCombineLatestInternalClosure, collector).invoke(this) }
    }
}
