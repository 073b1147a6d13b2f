/*
 * Bundles whether the prio switch shows, the chosen price type and any logged-in customer.
 */
package se.sj.android.purchase.timetable

import se.sj.android.fagus.model.shared.PriceType
import se.sj.android.profile.repository.SessionCustomer

data class PrioSwitchState(
    val showPrioSwitch: Boolean,
    val selectedPriceType: PriceType,
    val loggedInCustomer: SessionCustomer?,
)
