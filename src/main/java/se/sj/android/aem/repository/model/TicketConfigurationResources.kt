/*
 * Groups the compartment, comfort and flexibility resources, all three required and non-null.
 */
package se.sj.android.aem.repository.model

data class TicketConfigurationResources(
    val compartment: CompartmentResources,
    val comfort: ComfortResources,
    val flexibility: FlexibilityResources
)
