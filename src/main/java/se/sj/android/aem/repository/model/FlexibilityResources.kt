/*
 * Flexibility modal content plus an optional usp, returned by getFlexibilityUsps.
 */
package se.sj.android.aem.repository.model

data class FlexibilityResources(
    val infoModal: FlexibilityInfoModal,
    val usp: FlexibilityUsp?,
)
