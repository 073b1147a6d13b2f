package se.sj.android.api.objects

import com.melsanor.apputils.common.collect.ImmutableList

/**
 * Immutable model object
 */
data class SJAPIImmediateDistributions(
        val immediateDistributions: ImmutableList<SJAPIImmediateDistribution>,
        val ticketUrl: String?
)
