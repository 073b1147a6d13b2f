/*
 * Bundles an order, its cart token, payment order, payment rules and prices so they can be passed
 * between Android components as a Parcelable, and builds the consumer parameters for the payment
 * request. The conversion sorts the payment order's consumers by how specific they are and finds
 * the travellers that pass every matching check for each one. It then gives each consumer the
 * first matching traveller not yet used in that consumer's service group. Finally it merges name,
 * phone and email from the consumer, the edited traveller and the traveller, and returns the
 * result ordered by consumer id.
 */
package se.sj.android.purchase.discounts.payment.mvp

import android.os.Parcel
import android.os.Parcelable
import androidx.collection.ArraySet
import se.sj.android.api.objects.MaskedPair
import se.sj.android.api.objects.Name
import se.sj.android.api.objects.PaymentOrder
import se.sj.android.api.objects.PaymentRule
import se.sj.android.api.objects.PaymentRules
import se.sj.android.api.objects.Price
import se.sj.android.api.objects.SJAPIOrder
import se.sj.android.api.objects.SJAPIServiceGroup
import se.sj.android.api.parameters.PaymentOrderParameter
import se.sj.android.purchase2.checkout.EditedTraveller
import se.sj.android.purchase2.ui.PurchaseJourneyTraveller

/**
 * Holds the state of the payment step; the Parcelable methods are written by hand, so adding a
 * property means updating both writeToParcel and CREATOR.
 */
data class PaymentInfo(
  val orderBeforePurchase: SJAPIOrder,
  val cartToken: String,
  val paymentOrder: PaymentOrder,
  val paymentRules: PaymentRules,
  val price: Price,
  val bookingFee: Price
) : Parcelable {

  override fun describeContents() = 0

  /**
   * Write order must match the read order in createFromParcel exactly, since a Parcel has no field
   * names.
   */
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
      // Reads fields in the same order they were written; each !! throws if a field was written as
      // null.
      override fun createFromParcel(parcel: Parcel): PaymentInfo {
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

    /**
     * Each consumer needs at least one unused matching traveller, otherwise first below throws
     * NoSuchElementException.
     */
    fun toConsumerPaymentOrderParameters(
      paymentInfo: PaymentInfo,
      paymentRule: PaymentRule,
      travellers: List<PurchaseJourneyTraveller>,
      editedTravellers: Map<String, EditedTraveller>,
      mandatoryEmail: String,
      compareTravellerCategory: Boolean
    ): List<PaymentOrderParameter.Consumer> {
      // True if any consumer's first rule requires a phone number; this decides whether the
      // mandatory email is filled in for travellers without a phone.
      val phoneNumberRequired = paymentInfo.paymentOrder.consumers.any { consumer ->
        paymentRule.getFirstConsumerRule(consumer.consumerId)?.requiresPhoneNumber() ?: false
      }

      // Multiride orders skip the age check and compare categories against the discount category
      // id.
      val multirides = paymentInfo.orderBeforePurchase.hasMultirides

      // Keys are (traveller id, service group id), so one traveller can fill one consumer in each
      // service group.
      val usedTravellerIds = ArraySet<Pair<String, String>>()
      // Category matching is enabled only when every traveller category id appears among the
      // consumer categories, e.g. consumers [A, B] and travellers [A, C] give false, so category
      // is then ignored.
      val compareConsumerCategory: Boolean = if (compareTravellerCategory) {
        val paymentCategories = paymentInfo.paymentOrder.consumers
          .map { it.consumerCategory.id }
        val inputCategories = travellers
          .map { it.consumerCategory.consumerCategory.id }

        paymentCategories.containsAll(inputCategories)
      } else {
        false
      }
      // Most complete consumers choose first, so loosely constrained consumers cannot take a
      // traveller that a stricter consumer needs.
      val consumerTravellers = paymentInfo.paymentOrder.consumers
        .sortedByDescending(PaymentOrder.Consumer::completeness)
        .map { consumer ->
          consumer to travellers
            .filter { traveller -> consumer.matches(traveller, multirides, compareConsumerCategory) }
        }

      return consumerTravellers
        .map { (consumer, possibleTravellers) ->

          val traveller = possibleTravellers.first { traveller -> usedTravellerIds.contains(key(consumer, traveller)).not() }
          // Marks the pair as taken so later consumers in the same service group skip this
          // traveller.
          usedTravellerIds.add(key(consumer, traveller))

          val editedTraveller = editedTravellers[traveller.id]

          // The payment order's own name wins, then an edited name, then the traveller's name.
          val name = consumer.name ?: editedTraveller?.name ?: traveller.name
          // A non-blank edited phone wins; otherwise the traveller's mobile number is used only
          // when the consumer has no phone value, and null keeps the consumer's existing phone.
          val mobilePhoneNumber = editedTraveller.phoneUnlessNullOrBlank()
            ?: if (consumer.mobilePhoneNumber?.value == null) {
              traveller.parameter.mobilePhoneNumber // Note! MOBILE phone number!
            } else {
              null
            }

          consumer.toPaymentOrderParameterConsumer(
            newName = name,
            newPhoneNumber = mobilePhoneNumber,
            newEmail = editedTraveller.addEmailWhenRequired(mandatoryEmail, phoneNumberRequired),
          )
        }.sortedBy(
          PaymentOrderParameter.Consumer::consumerId
        )
    }
  }
}

/**
 * Builds the [PaymentInfo] for this order. Both payment prices must be set.
 */
fun SJAPIOrder.createPaymentInfo(
    cartToken: String,
    paymentOrder: PaymentOrder,
    paymentRules: PaymentRules,
): PaymentInfo = PaymentInfo(
        orderBeforePurchase = this,
        cartToken = cartToken,
        paymentOrder = paymentOrder,
        paymentRules = paymentRules,
        price = checkNotNull(paymentPrice),
        bookingFee = checkNotNull(paymentPriceBookingFee)
)

/**
 * Null replacement values fall back to the consumer's own fields; new email and phone are wrapped
 * in MaskedPair.
 */
private fun PaymentOrder.Consumer.toPaymentOrderParameterConsumer(
    newName: Name?,
    newPhoneNumber: String?,
    newEmail: String?
): PaymentOrderParameter.Consumer {
    return PaymentOrderParameter.Consumer(
            serviceGroupId = serviceGroupId,
            consumerId = consumerId,
            personName = newName ?: name,
            consumerCategory = consumerCategory,
            email = if (newEmail != null) MaskedPair(newEmail) else email,
            mobilePhoneNumber = if (newPhoneNumber != null) MaskedPair(newPhoneNumber) else mobilePhoneNumber,
            loyaltyId = loyaltyId,
            customerId = customerId,
            consumerCategoryAge = consumerCategoryAge
    )
}

internal val SJAPIOrder.hasMultirides: Boolean get() = serviceGroups.any { it is SJAPIServiceGroup.Multiride }

/**
 * Pair of traveller id and the consumer's service group id, used to track assignments.
 */
internal fun key(consumer: PaymentOrder.Consumer, candidate: PurchaseJourneyTraveller): Pair<String, String> =
    Pair(candidate.id, consumer.serviceGroupId)

/**
 * All of age, loyalty and name must match; category is checked only when compareConsumerCategory
 * is true.
 */
internal fun PaymentOrder.Consumer.matches(
    candidate: PurchaseJourneyTraveller,
    isMultiride: Boolean,
    compareConsumerCategory: Boolean
): Boolean = (!compareConsumerCategory || matchConsumerCategory(candidate, isMultiride)) &&
    matchAge(candidate, isMultiride) && matchLoyalty(candidate) && matchName(candidate)

private fun PaymentOrder.Consumer.matchesWithoutConsumerCategory(candidate: PurchaseJourneyTraveller): Boolean =
    matchAge(candidate, false) && matchLoyalty(candidate) && matchName(candidate)

/**
 * A consumer category of "UNKNOWN" accepts any traveller.
 */
fun PaymentOrder.Consumer.matchConsumerCategory(candidate: PurchaseJourneyTraveller, isMultiride: Boolean): Boolean =
    when {
        consumerCategory.id == "UNKNOWN" -> true
        isMultiride -> consumerCategory.id == candidate.parameter.discountConsumerCategoryId
        // The discount's consumer category takes precedence over the traveller's own one
        else -> consumerCategory.id ==
            (candidate.discount?.consumerCategory?.id ?: candidate.parameter.consumerCategoryId)
    }

/**
 * Passes for multirides or when the consumer has no age; otherwise ages must be equal, e.g.
 * consumer age 26 matches only a traveller aged 26, and a traveller with no age fails.
 */
private fun PaymentOrder.Consumer.matchAge(candidate: PurchaseJourneyTraveller, isMultiride: Boolean): Boolean {
    if (isMultiride) return true
    val age = consumerCategoryAge ?: return true
    val candidateAge = candidate.age
    return candidateAge != null && candidateAge == age.toInt()
}

/**
 * Plain equality, so a consumer with no loyalty id matches only a traveller with no loyalty card
 * number.
 */
private fun PaymentOrder.Consumer.matchLoyalty(candidate: PurchaseJourneyTraveller): Boolean =
    if (consumerCategory.id == "UNKNOWN") true else loyaltyId == candidate.loyaltyCardNumber

/**
 * Only a complete name on the consumer restricts the match; a partial or missing name accepts
 * anyone.
 */
private fun PaymentOrder.Consumer.matchName(candidate: PurchaseJourneyTraveller): Boolean {
    val name = name
    return if (name != null && name.isComplete) candidate.name.contains(name) else true
}

/**
 * Compares names case-insensitively: by substring when all parts are present, otherwise by equality.
 */
private fun Name.contains(other: Name): Boolean {
    val otherFirst = other.first
    val otherLast = other.last
    return if (first != null && otherFirst != null && last != null && otherLast != null) {
        first!!.contains(otherFirst, ignoreCase = true) && last!!.contains(otherLast, ignoreCase = true)
    } else {
        first.equals(other.first, ignoreCase = true) && last.equals(other.last, ignoreCase = true)
    }
}

/**
 * Weights loyalty id 100, complete name 10 and age 1, e.g. loyalty id plus complete name but no
 * age gives 110, which sorts ahead of name and age at 11.
 */
internal val PaymentOrder.Consumer.completeness: Int
    get() = (if (loyaltyId != null) 1 else 0) * 100 +
        (if (name?.isComplete == true) 1 else 0) * 10 +
        (if (consumerCategoryAge == null) 0 else 1)

/**
 * Treats a blank edited phone the same as a missing one.
 */
internal fun EditedTraveller?.phoneUnlessNullOrBlank(): String? = this?.phone.takeUnless { it.isNullOrBlank() }

internal fun EditedTraveller?.addEmailWhenRequired(mandatoryEmail: String?, isRequired: Boolean): String? {
    // Returns the mandatory email only when email is required and the traveller has no phone; in
    // every other case null, so the consumer's existing email is kept.
    return if (isRequired && this?.phone.isNullOrBlank()) {
        mandatoryEmail
    } else {
        null
    }
}
