/*
 * Wraps a transition information banner as one purchase journey root list item.
 */
package se.sj.android.purchase2.root

import se.sj.android.transition.utils.TransitionInformationBanner

internal data class TransitionInformationItem(
    val transitionInformationBanner: TransitionInformationBanner,
) : PurchaseJourneyRootItem()
