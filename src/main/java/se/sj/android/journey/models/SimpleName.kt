/*
 * Person name made of first and last parts, both non-null strings.
 */
package se.sj.android.journey.models

data class SimpleName(val first: String, val last: String)
