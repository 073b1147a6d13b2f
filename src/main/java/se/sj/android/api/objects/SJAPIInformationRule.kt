/*
 * Holds the match criteria of one information rule as string sets, with an optional priority and
 * an age span kept as nullable strings.
 */
package se.sj.android.api.objects

import com.melsanor.apputils.common.collect.ImmutableSet

/**
 * Being a data class, two rules are equal only when every field, including all thirteen others,
 * compares equal.
 */
data class SJAPIInformationRule(
		val communicationConstant: String,
		val producers: ImmutableSet<String>,
		val consumerTypes: ImmutableSet<String>,
		val departureLocations: ImmutableSet<String>,
		val arrivalLocations: ImmutableSet<String>,
		val placementCharacteristics: ImmutableSet<String>,
		val options: ImmutableSet<String>,
		val priority: String?,
		val transportInformations: ImmutableSet<String>,
		val transportIds: ImmutableSet<String>,
		val domainConstants: ImmutableSet<String>,
		val ageSpanStart: String?,
		val ageSpanStop: String?,
		val ruleTypes: ImmutableSet<String>
)
