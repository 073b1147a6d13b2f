/*
 * Wraps the list of information rules and exposes four subsets, each picked by a different list of
 * domain constants. A rule lands in every subset whose list shares a constant with its own
 * domainConstants. Iterating the object walks the full list in its original order.
 */
package se.sj.android.api.objects

import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.collect.toImmutableList

data class SJAPIInformationRules(
		val informationRuleModel: ImmutableList<SJAPIInformationRule>
) : Iterable<SJAPIInformationRule> {

	/**
	 * Filled on first read and then cached. A rule tagged only TIMETABLE_SEGMENT_DOMAIN shows up
	 * in segmentRules and priceRules, but not here.
	 */
	val journeyRules: ImmutableList<SJAPIInformationRule> by lazy {
		getRulesForDomains(
				"TIMETABLE_LIST_DOMAIN",
				"TIMETABLE_ITINERARYTOP_DOMAIN",
                "TIMETABLE_PRICE_HEADER_DOMAIN",
				"SALES_STOP_PRICE_HEADER_RULE"
        )
	}

	val segmentRules: ImmutableList<SJAPIInformationRule> by lazy {
		getRulesForDomains(
				"TIMETABLE_LIST_DOMAIN",
				"TIMETABLE_ITINERARYTOP_DOMAIN",
				"TIMETABLE_SEGMENT_DOMAIN"
		)
	}

	val priceRules: ImmutableList<SJAPIInformationRule> by lazy {
		getRulesForDomains(
				"TIMETABLE_PRICE_DOMAIN",
				"TIMETABLE_ITINERARYTOP_DOMAIN",
				"TIMETABLE_SEGMENT_DOMAIN",
				"TIMETABLE_PRICE_HEADER_DOMAIN"
		)
	}

	val journeyInfoRules: ImmutableList<SJAPIInformationRule> by lazy {
		getRulesForDomains(
				"TIMETABLE_JOURNEY_ADDITIONAL_INFORMATION_DOMAIN"
		)
	}

	// Keeps the rules that belong to at least one of the given domains
	private fun getRulesForDomains(
			vararg domainConstants: String
	): ImmutableList<SJAPIInformationRule> {
		// The filter keeps list order and keeps a rule once, even when it carries several of the
		// requested domains.
		return informationRuleModel
				.filter { domainConstants.any { domainConstant: String -> domainConstant in it.domainConstants } }
				.toImmutableList()
	}

	override fun iterator(): Iterator<SJAPIInformationRule> {
		return informationRuleModel.iterator()
	}

	companion object {

		// An empty collection matches any value
		@JvmStatic
		fun <T> Collection<T>.ruleMatches(value: T?): Boolean {
			// Here && binds before ||, so setOf("A") gives false for null and true for "A".
			return isEmpty() || value != null && contains(value)
		}
	}
}
