/*
 * Classifies a station remark by looking up its code in fixed code lists: bus replacement, taxi
 * replacement or missing time.
 */
package se.sj.android.sjmg.model

import java.util.regex.Pattern

data class StationRemark(
	val code: String,
	val formattedDescription: String,
) {
	fun isReplacementRemark(): Boolean = isBusReplacement || isTaxiReplacement

	val isTaxiReplacement: Boolean
		get() = code in TAXI_REMARKS

	val isBusReplacement: Boolean
		get() = code in BUS_REMARKS

	val isTimeMissingRemark: Boolean
		get() = code in TIME_MISSING_REMARKS

	companion object {
		val BUS_REMARKS: List<String> = listOf("ANA007", "ONA124")
		val TAXI_REMARKS: List<String> = listOf("ANA058", "ONA123")

		val TIME_MISSING_REMARKS: List<String> = listOf("ANA088")

		/**
		 * Captures the text between braces as group 1, so "{abc}" yields "abc". Empty braces "{}"
		 * do not match.
		 */
		val PLACEHOLDER_PATTERN: Pattern = Pattern.compile("\\{([^}]+)\\}")
	}
}
