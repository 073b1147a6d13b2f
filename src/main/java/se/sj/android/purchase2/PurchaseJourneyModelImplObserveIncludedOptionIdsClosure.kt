/*
 * Turns an options result into the ids of each option's default variant; loading and failure both
 * give an empty list, so nothing counts as included until options arrive.
 */
package se.sj.android.purchase2

import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.collect.toImmutableList
import se.sj.android.api.objects.SJAPIOptions
import se.sj.android.util.DataResult

internal object PurchaseJourneyModelImplObserveIncludedOptionIdsClosure : (@Suppress("ParameterName") (DataResult<SJAPIOptions>) -> ImmutableList<String>) {
	override fun invoke(result: DataResult<SJAPIOptions>): ImmutableList<String> =
			when (result) {
				is DataResult.Loading -> ImmutableList.of()
				is DataResult.Failure -> ImmutableList.of()
				is DataResult.Success -> {
					// Flattens every option group, then picks the variant whose id equals the
					// option's default id; first throws if an option has no such variant.
					result.value.options
							.flatMap { it.options }
							.map { option -> option.variants.first { it.optionId == option.defaultOptionId } }
							.map { it.optionId }
							.toImmutableList()
				}
			}
}
