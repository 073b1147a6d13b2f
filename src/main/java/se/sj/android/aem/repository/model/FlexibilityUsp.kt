/*
 * Holds full-flex content that is null when absent from the data.
 */
package se.sj.android.aem.repository.model

data class FlexibilityUsp(
        val fullflex: FlexibilityUspFullFlex?
)
