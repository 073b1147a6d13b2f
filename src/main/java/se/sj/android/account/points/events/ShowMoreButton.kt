// Written for the build: the show-more row of LoyaltyPointsEventsAdapter, from its callers.
package se.sj.android.account.points.events

import se.sj.android.util.DiffUtilItem

internal data class ShowMoreButton(val showProgress: Boolean) : DiffUtilItem {
    override fun isSameItem(other: DiffUtilItem) = other is ShowMoreButton
}
