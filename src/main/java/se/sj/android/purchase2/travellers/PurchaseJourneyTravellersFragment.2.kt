package se.sj.android.purchase2.travellers

import androidx.fragment.app.Fragment

/**
 * Only works while the fragment is hosted as a child of PurchaseJourneyTravellersFragment; any
 * other parent makes the cast throw.
 */
val <F> F.purchaseJourneyTravellersComponent: PurchaseJourneyTravellersComponent
    where F : Fragment, F : PurchaseJourneyTravellersSubFragment
    get() = (parentFragment as PurchaseJourneyTravellersFragment).component
