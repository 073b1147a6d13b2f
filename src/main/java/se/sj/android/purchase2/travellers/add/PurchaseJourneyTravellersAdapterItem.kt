/*
 * Base row type for the travellers list; contents match when equals holds, and subclasses decide
 * item identity.
 */
package se.sj.android.purchase2.travellers.add

import com.melsanor.apputils.recyclerview.DiffUtilComparable

sealed class PurchaseJourneyTravellersAdapterItem : DiffUtilComparable<PurchaseJourneyTravellersAdapterItem> {

    override fun hasSameContents(other: PurchaseJourneyTravellersAdapterItem): Boolean = equals(other)

}
