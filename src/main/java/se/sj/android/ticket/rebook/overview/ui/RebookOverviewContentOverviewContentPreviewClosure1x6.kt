/*
 * Takes an order row id and an addon type, ignores both, and does nothing.
 */
package se.sj.android.ticket.rebook.overview.ui

import se.sj.android.fagus.model.shared.AddonType

internal object RebookOverviewContentOverviewContentPreviewClosure1x6 : (String, AddonType) -> Unit {
    override fun invoke(orderRowId: String, type: AddonType) {
    }
}
