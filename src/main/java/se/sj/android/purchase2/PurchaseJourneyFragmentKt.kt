/*
 * Gives child screens their parent PurchaseJourneyFragment's component; the cast throws unless the
 * direct parent is that fragment.
 */
@file:JvmName("PurchaseJourneyFragmentKt")

package se.sj.android.purchase2

import androidx.fragment.app.Fragment

val <F> F.purchaseJourneyComponent: PurchaseJourneyComponent
	where F : Fragment, F : PurchaseJourneyFragment.SubFragment
	get() = (parentFragment as PurchaseJourneyFragment).component
