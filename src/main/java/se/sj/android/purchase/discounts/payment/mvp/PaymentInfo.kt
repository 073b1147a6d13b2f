package se.sj.android.purchase.discounts.payment.mvp

import android.os.Parcel
import android.os.Parcelable

import androidx.collection.ArraySet

import se.sj.android.api.objects.PaymentOrder
import se.sj.android.api.objects.PaymentRule
import se.sj.android.api.objects.PaymentRules
import se.sj.android.api.objects.Price
import se.sj.android.api.objects.SJAPIOrder
import se.sj.android.api.parameters.PaymentOrderParameter
import se.sj.android.purchase2.checkout.EditedTraveller
import se.sj.android.purchase2.ui.PurchaseJourneyTraveller

data class PaymentInfo(
  val orderBeforePurchase: SJAPIOrder,
  val cartToken: String,
  val paymentOrder: PaymentOrder,
  val paymentRules: PaymentRules,
  val price: Price,
  val bookingFee: Price
) : Parcelable {

  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeParcelable(orderBeforePurchase, flags)
    dest.writeString(cartToken)
    dest.writeParcelable(paymentOrder, flags)
    dest.writeParcelable(paymentRules, flags)
    dest.writeParcelable(price, flags)
    dest.writeParcelable(bookingFee, flags)
  }

  companion object {

    @JvmField
    val CREATOR: Parcelable.Creator<PaymentInfo> = object : Parcelable.Creator<PaymentInfo> {
      override fun createFromParcel(parcel: Parcel): PaymentInfo {
        // Reads must follow the exact order of writeToParcel; every field is non-null, so a null
        // read fails here.
        return PaymentInfo(
          parcel.readParcelable(PaymentInfo::class.java.classLoader)!!,
          parcel.readString()!!,
          parcel.readParcelable(PaymentInfo::class.java.classLoader)!!,
          parcel.readParcelable(PaymentInfo::class.java.classLoader)!!,
          parcel.readParcelable(PaymentInfo::class.java.classLoader)!!,
          parcel.readParcelable(PaymentInfo::class.java.classLoader)!!
        )
      }

      override fun newArray(size: Int) = arrayOfNulls<PaymentInfo>(size)
    }

    fun toConsumerPaymentOrderParameters(
      paymentInfo: PaymentInfo,
      paymentRule: PaymentRule,
      travellers: List<PurchaseJourneyTraveller>,
      editedTravellers: Map<String, EditedTraveller>,
      mandatoryEmail: String,
      compareTravellerCategory: Boolean
    ): List<PaymentOrderParameter.Consumer> {
      // Email handling depends on whether any consumer's first rule asks for a phone number.
      val phoneNumberRequired = paymentInfo.paymentOrder.consumers.any { consumer ->
        paymentRule.getFirstConsumerRule(consumer.consumerId)?.requiresPhoneNumber() ?: false
      }

      val multirides = paymentInfo.orderBeforePurchase.hasMultirides

      val usedTravellerIds = ArraySet<String>()
      // Category matching is only used when every traveller's category appears among the payment
      // order's consumers; otherwise matching ignores categories.
      val compareConsumerCategory: Boolean = if (compareTravellerCategory) {
        val paymentCategories = paymentInfo.paymentOrder.consumers
          .map { it.consumerCategory.id }
        val inputCategories = travellers
          .map { it.consumerCategory.consumerCategory.id }

        paymentCategories.containsAll(inputCategories)
      } else {
        false
      }
      // Most complete consumers pick first, so a consumer that can match fewer travellers claims
      // one before a looser consumer takes it.
      val consumerTravellers = paymentInfo.paymentOrder.consumers
        .sortedByDescending(PaymentOrder.Consumer::completeness)
        .map { consumer ->
          consumer to travellers
            .filter { traveller -> consumer.matches(traveller, multirides, compareConsumerCategory) }
        }

      return consumerTravellers
        .map { (consumer, possibleTravellers) ->

          val traveller = possibleTravellers.first { traveller -> usedTravellerIds.contains(key(consumer, traveller)).not() }
          usedTravellerIds.add(key(consumer, traveller))

          val editedTraveller = editedTravellers[traveller.id]

          // Precedence is consumer name, then edited name, then the traveller's own name.
          val name = consumer.name ?: editedTraveller?.name ?: traveller.name
          // A non-blank edited phone wins; the traveller's stored mobile number is used only when
          // the consumer has no mobile number, else null is passed.
          val mobilePhoneNumber = editedTraveller.phoneUnlessNullOrBlank()
            ?: if (consumer.mobilePhoneNumber?.value == null) {
              traveller.parameter.mobilePhoneNumber // Note! MOBILE phone number!
            } else {
              null
            }

          consumer.toPaymentOrderParameterConsumer(
            name = name,
            mobilePhoneNumber = mobilePhoneNumber,
            email = editedTraveller.addEmailWhenRequired(mandatoryEmail, phoneNumberRequired),
          )
        }.sortedBy(
          PaymentOrderParameter.Consumer::consumerId
        )
    }
  }
}
