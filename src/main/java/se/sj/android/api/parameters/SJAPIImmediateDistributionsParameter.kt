/*
 * Wraps an immutable list of distribution parameters built from an SJAPIImmediateDistributions,
 * converting each entry with the single-distribution constructor.
 */
package se.sj.android.api.parameters

import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.util.toImmutableList
import se.sj.android.api.objects.SJAPIImmediateDistribution
import se.sj.android.api.objects.SJAPIImmediateDistributions

/**
 * Since filtering happens before mapping, every kept entry has distribute set to true; input with
 * nothing distributable gives an empty list.
 */
data class SJAPIImmediateDistributionsParameter(
    val immediateDistributions: ImmutableList<SJAPIImmediateDistributionParameter>
) {

    // Only distributions that can be distributed are kept
    internal constructor(distributions: SJAPIImmediateDistributions) : this(
        immediateDistributions = distributions.immediateDistributions
            .asSequence()
            .filter(SJAPIImmediateDistribution::possibleToDistribute)
            .map(::SJAPIImmediateDistributionParameter)
            .toImmutableList()
    )

}
