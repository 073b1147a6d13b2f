/*
 * List item for the station picker row; its change payload tells a swap apart from a full rebind.
 */
package se.sj.android.purchase2.root

import com.melsanor.apputils.recyclerview.BaseRecyclerViewAdapter

import se.sj.android.api.objects.RequiredBasicObject

internal data class StationPickerItem(
        val fromStation: RequiredBasicObject?,
        val toStation: RequiredBasicObject?,
        val isSuggestingLocation: Boolean = false
) : PurchaseJourneyRootItem() {
    override fun getChangePayload(oldItem: PurchaseJourneyRootItem): Any? {
        val otherItem = oldItem as StationPickerItem
        // Old A→B and new B→A gives the swap payload. It also matches when both items hold null
        // stations. Anything else rebinds.
        return if (otherItem.fromStation == toStation && otherItem.toStation == fromStation) {
            "PAYLOAD_SWAP_STATIONS"
        } else {
            BaseRecyclerViewAdapter.PAYLOAD_REBIND
        }
    }
}
