/*
 * Each call delegates to the activity's enqueueSearch and returns that method's flow of queue
 * results.
 */
package com.melsanor.travel_pass

import kotlinx.coroutines.flow.Flow

import se.sj.android.purchase.qf.QueueFairResult

internal class EnqueueSearchRef(private val receiver: PurchaseTravelPassActivity) : (() -> Flow<QueueFairResult>) {
    override fun invoke() = receiver.enqueueSearch()
}
