/*
 * Holds the texts for the error dialog shown when the outbound journey is edited with a travel
 * pass, as an ErrorDialogState.
 */
package se.sj.android.purchase.overview

import android.content.res.Resources
import se.sj.android.ui.compose.components.dialog.ErrorDialogState

data class EditOutboundJourneyWithTravelPassErrorDialogState(
    override val title: String,
    override val text: String,
    override val message: String? = null,
    override val confirmAction: String,
    override val dismissAction: String,
) : ErrorDialogState {
    /**
     * Reads all four strings from the given Resources when the object is built, so they follow
     * that locale; message keeps its null default.
     */
    constructor(resources: Resources) : this(
        title = resources.getString(R.string.purchase_journeyOverviewScreen_changeOutBoundTravelPassDialogTitle),
        text = resources.getString(R.string.purchase_journeyOverviewScreen_changeOutBoundTravelPassDialogMessage),
        confirmAction = resources.getString(R.string.purchase_journeyOverviewScreen_changeOutBoundTravelPassDialogActionRemove),
        dismissAction = resources.getString(R.string.purchase_journeyOverviewScreen_changeOutBoundTravelPassDialogActionKeep),
    )
}
