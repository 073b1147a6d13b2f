/*
 * Holds one traveller's data for modifying a ticket: why a rebuy is unavailable, the price
 * entries, and whether the traveller is selected and can be selected. writeToParcel and
 * Creator.createFromParcel must handle fields in the same order: traveller, reasons, price count,
 * each price, selected, selectable.
 */
package se.sj.android.ticket.modify.parameter

import android.os.Parcel
import android.os.Parcelable
import se.sj.android.purchase.Traveller
import se.sj.android.util.DiffUtilItem

data class ModifyCustomerData(
		val traveller: Traveller,
		val rebuyUnavailableReasons: List<String>,
		val price: List<ModifyPrice>,
		val selected: Boolean = true,
		val selectable: Boolean = true)
	: DiffUtilItem, Parcelable {

	// Preselected only when nothing prevents the rebuy.
	constructor(traveller: Traveller, rebuyUnavailableReasons: List<String>, prices: List<ModifyPrice>)
			: this(traveller, rebuyUnavailableReasons, prices, rebuyUnavailableReasons.isEmpty())

	/**
	 * Skips prices with no repay amount; repay amounts 100.0 and none give 100.0, and an empty
	 * list gives 0.0.
	 */
	fun getRepayAmount(): Double = price.mapNotNull { it.repayAmount }.sumByDouble { it.amount }

	override fun isSameItem(other: DiffUtilItem): Boolean {
		// Compares traveller id only, so an item with a changed price or selection still counts as
		// the same item.
		return other is ModifyCustomerData
				&& other.traveller.id == traveller.id
	}

	override fun describeContents(): Int = 0

	override fun writeToParcel(out: Parcel, flags: Int) {
		with(out) {
			traveller.writeToParcel(this, flags)
			writeStringList(rebuyUnavailableReasons)
			// The count goes first so createFromParcel knows how many prices to read.
			writeInt(price.size)
			price.forEach { it.writeToParcel(this, flags) }
			// Booleans are stored as 1 or 0, and reading treats any nonzero value as true.
			writeInt(if (selected) 1 else 0)
			writeInt(if (selectable) 1 else 0)
		}
	}

	class Creator : Parcelable.Creator<ModifyCustomerData> {
		override fun createFromParcel(parcel: Parcel): ModifyCustomerData = with(parcel) {
			val traveller: Traveller = Traveller.CREATOR.createFromParcel(this)
			val rebuyUnavailableReasons: List<String> = createStringArrayList()!!
			val count = readInt()
			val price: MutableList<ModifyPrice> = ArrayList(count)
			repeat(count) {
				price.add(ModifyPrice.CREATOR.createFromParcel(this))
			}
			val selected: Boolean = readInt().let { it != 0 }
			val selectable: Boolean = readInt().let { it != 0 }
			ModifyCustomerData(
					traveller,
					rebuyUnavailableReasons,
					price,
					selected,
					selectable)
		}

		override fun newArray(size: Int): Array<ModifyCustomerData?> = arrayOfNulls(size)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<ModifyCustomerData> = Creator()
	}
}
