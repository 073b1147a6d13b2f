/*
 * Describes the error dialog for changing the return journey while a travel pass applies, with
 * confirm and dismiss labels taken from string resources.
 */
package se.sj.android.purchase.overview

import android.content.res.Resources

import se.sj.android.ui.compose.components.dialog.ErrorDialogState

internal data class EditInboundJourneyWithTravelPassErrorDialogState(
    override val title: String,
    override val text: String,
    override val message: String? = null,
    override val confirmAction: String,
    override val dismissAction: String
) : ErrorDialogState {
    /**
     * Fills every field from string resources and leaves message null; the strings are resolved
     * once for the current configuration and never refreshed afterwards.
     */
    constructor(resources: Resources) : this(
        title = resources.getString(R.string.purchase_journeyOverviewScreen_changeReturnBoundTravelPassDialogTitle),
        text = resources.getString(R.string.purchase_journeyOverviewScreen_changeReturnTravelPassDialogMessage),
        confirmAction = resources.getString(R.string.purchase_journeyOverviewScreen_changeReturnTravelPassDialogActionRemove),
        dismissAction = resources.getString(R.string.purchase_journeyOverviewScreen_changeReturnTravelPassDialogActionKeep),
    )
}
