/*
 * Holds the inputs that start a purchase flow (stations, travellers, proposition, display flags,
 * ids, arrival time and promotion code) and moves them between Android components as a
 * hand-written Parcelable. writeToParcel and Creator.createFromParcel must handle the fields in
 * exactly the same order, so adding a field means changing both, in the constructor's order. The
 * three extension functions map this object onto PurchaseJourneyParameter. They build the
 * traveller list the same way but differ in which station they fill and in how they pick the
 * promotion code.
 */
package se.sj.android.purchase

import android.os.Parcel
import android.os.Parcelable

import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.collect.toImmutableList

import org.threeten.bp.ZonedDateTime

import se.sj.android.api.objects.Proposition
import se.sj.android.api.objects.RequiredBasicObject
import se.sj.android.purchase2.PurchaseJourneyParameter
import se.sj.android.purchase2.PurchaseJourneyTravellerParameter
import se.sj.android.util.SjParceler

data class PurchaseParameter(
	val startLocation: RequiredBasicObject?,
	val endLocation: RequiredBasicObject?,
	val defaultTraveller: Traveller?,
	val preSelectedTravellers: ImmutableList<Traveller>?,
	val simplifiedFlow: Boolean,
	val proposition: Proposition?,
	val hidePurchaseDiscount: Boolean,
	val journeyId: String? = null,
	val cartToken: String? = null,
	val customerId: String? = null,
	val arrivalTime: ZonedDateTime? = null,
	val promotionCode: String? = null,
) : Parcelable {

	override fun describeContents() = 0
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeParcelable(startLocation, flags)
		parcel.writeParcelable(endLocation, flags)
		// A presence flag of 0 or 1 comes first, then the traveller's own fields, so the reader
		// can check the flag before calling Traveller.CREATOR.
		if (defaultTraveller == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			defaultTraveller.writeToParcel(parcel, flags)
		}
		// Read back by SjParceler.create with an unchecked cast, so the list element type must
		// stay Traveller.
		with(SjParceler) { preSelectedTravellers.write(parcel, flags) }
		// Booleans travel as 1 or 0 and are read back as readInt() != 0.
		parcel.writeInt(if (simplifiedFlow) 1 else 0)
		parcel.writeParcelable(proposition, flags)
		parcel.writeInt(if (hidePurchaseDiscount) 1 else 0)
		parcel.writeString(journeyId)
		parcel.writeString(cartToken)
		parcel.writeString(customerId)
		// ZonedDateTime travels by Java serialization, and the reader casts it back to the
		// nullable type.
		parcel.writeSerializable(arrivalTime)
		parcel.writeString(promotionCode)
	}

	class Creator : Parcelable.Creator<PurchaseParameter> {
		override fun createFromParcel(parcel: Parcel): PurchaseParameter {
			// Constructor arguments are positional, so each read must line up with both the write
			// order and the declared property order.
			return PurchaseParameter(
				parcel.readParcelable(PurchaseParameter::class.java.classLoader),
				parcel.readParcelable(PurchaseParameter::class.java.classLoader),
				if (parcel.readInt() == 0) null else Traveller.CREATOR.createFromParcel(parcel),
				SjParceler.create(parcel) as ImmutableList<Traveller>?,
				parcel.readInt() != 0,
				parcel.readParcelable(PurchaseParameter::class.java.classLoader),
				parcel.readInt() != 0,
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readSerializable() as ZonedDateTime?,
				parcel.readString()
			)
		}

		override fun newArray(size: Int): Array<PurchaseParameter?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<PurchaseParameter> = Creator()
	}
}

fun PurchaseParameter.toPurchase2Parameter(): PurchaseJourneyParameter {
	// A null preSelectedTravellers becomes an empty list, so travellers is never null.
	val preSelectedTravellers = preSelectedTravellers?.map { traveller ->
		PurchaseJourneyTravellerParameter(
			consumerCategoryId = traveller.consumerCategory.consumerCategory.id,
			name = traveller.name(),
			discountId = traveller.discount?.id,
			loyaltyCardNumber = traveller.loyaltyCardNumber,
			age = traveller.selectedAge,
			storedTravellerId = traveller.storedTravellerId,
			customerId = traveller.consumerId,
		)
	}?.toImmutableList() ?: ImmutableList.of()
	return PurchaseJourneyParameter(
		fromStationId = startLocation?.id,
		toStationId = endLocation?.id,
		travellers = preSelectedTravellers,
		promotionCode = proposition?.promotionCode ?: promotionCode,
	)
}

fun PurchaseParameter.toLocalTrafficToPurchase2Parameter(): PurchaseJourneyParameter {
	val preSelectedTravellers = preSelectedTravellers?.map { traveller ->
		PurchaseJourneyTravellerParameter(
			consumerCategoryId = traveller.consumerCategory.consumerCategory.id,
			name = traveller.name(),
			discountId = traveller.discount?.id,
			loyaltyCardNumber = traveller.loyaltyCardNumber,
			age = traveller.selectedAge,
			storedTravellerId = traveller.storedTravellerId,
			customerId = traveller.consumerId,
		)
	}?.toImmutableList() ?: ImmutableList.of()
	// For this direction the start location becomes the destination, no origin is set, and the
	// object's own promotionCode is ignored.
	return PurchaseJourneyParameter(
		toStationId = startLocation?.id,
		travellers = preSelectedTravellers,
		promotionCode = proposition?.promotionCode,
	)
}

fun PurchaseParameter.toLocalTrafficFromPurchase2Parameter(): PurchaseJourneyParameter {
	val preSelectedTravellers = preSelectedTravellers?.map { traveller ->
		PurchaseJourneyTravellerParameter(
			consumerCategoryId = traveller.consumerCategory.consumerCategory.id,
			name = traveller.name(),
			discountId = traveller.discount?.id,
			loyaltyCardNumber = traveller.loyaltyCardNumber,
			age = traveller.selectedAge,
			storedTravellerId = traveller.storedTravellerId,
			customerId = traveller.consumerId,
		)
	}?.toImmutableList() ?: ImmutableList.of()
	// Here the start location is the origin, no destination is set, and only the proposition's
	// promotion code is used.
	return PurchaseJourneyParameter(
		fromStationId = startLocation?.id,
		travellers = preSelectedTravellers,
		promotionCode = proposition?.promotionCode,
	)
}
