/*
 * Turns a purchase-journey traveller plus account, loyalty-card, discount and consumer-attribute
 * data into an editable traveller model, and builds default traveller parameters for new journeys.
 * EditableTravellerFactory drives the main path: it resolves age, name, allowed categories, the
 * chosen category and discount list through its private helpers, each of which decides both a
 * value and whether the user may edit it. ConsumerCategoryFactory maps an age to a category and is
 * used both there and when building defaults. ConsumerCategoryInfoFactory turns the final category
 * and age into an extra info value. All factories are stateless singletons, so call order only
 * matters inside createForPurchaseJourney, where later helpers consume earlier results.
 */
package se.sj.android

import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.collect.ImmutableMap
import com.melsanor.apputils.common.collect.ImmutableSet
import com.melsanor.apputils.common.collect.toImmutableList

import java.util.regex.Pattern

import kotlin.jvm.JvmStatic

import se.sj.android.account.LoggedInCustomer
import se.sj.android.api.objects.ConsumerAttributes
import se.sj.android.api.objects.ConsumerCategory
import se.sj.android.api.objects.DiscountAttribute
import se.sj.android.api.objects.Name
import se.sj.android.models.SimpleKeyValue
import se.sj.android.models.asSimpleKeyValue
import se.sj.android.models.isNullOrEmpty
import se.sj.android.purchase.UsableDiscount
import se.sj.android.purchase2.PurchaseJourneyTravellerParameter
import se.sj.android.purchase2.travellers.edit.ConsumerCategoryInfo
import se.sj.android.purchase2.travellers.edit.EditableTraveller
import se.sj.android.purchase2.travellers.edit.LoyaltyCardValidationState
import se.sj.android.purchase2.ui.PurchaseJourneyTraveller

object TravellerDataCalculator {

    /**
     * JvmStatic lets Java callers reach this through a static method on the object instead of
     * through its INSTANCE field.
     */
    @JvmStatic
    fun getPurchaseJourneyLoyaltyCardPrefix(consumerAttributes: ConsumerAttributes): String =
        consumerAttributes.loyaltyCardPrefix

    object EditableTravellerFactory {
        /**
         * Resolution runs in dependency order: age and its editability first, then allowed
         * categories (which need age and editability), then the chosen category, then the age
         * again checked against that category. Reordering these steps would feed stale values into
         * later helpers.
         */
        internal fun createForPurchaseJourney(
            traveller: PurchaseJourneyTraveller,
            validLoyaltyCard: LoyaltyCardValidationState.Valid?,
            hasNewLoyaltyCardValidationState: Boolean,
            canRemoveTraveller: Boolean,
            loggedInCustomer: LoggedInCustomer?,
            discounts: ImmutableMap<String, UsableDiscount>,
            consumerAttributes: ConsumerAttributes,
        ): EditableTraveller {
            val discountAttributes = consumerAttributes.discountAttributes

            // Pairs each usable discount with its attribute looked up by discount code id; the
            // attribute is null when the code has no entry.
            val discountsWithAttributes = discounts
                .values
                .map { Pair(it, discountAttributes[it.discountCode.id]) }

            val currentDiscount = traveller.discount
            val currentDiscountAttribute = currentDiscount?.discountCode?.id?.let { discountAttributes[it] }
            // Null when the traveller has no discount; otherwise the list of categories the
            // discount is limited to, also used later to filter the selectable categories.
            val currentDiscountConsumerCategoryRestrictions = currentDiscount?.consumerCategoryRestrictions

            // The discount's consumer category counts only if it is the single category the discount is restricted to
            val currentDiscountConsumerCategory =
                currentDiscount
                    ?.consumerCategory
                    ?.let { currentDiscountCategory ->
                        if (
                            currentDiscountConsumerCategoryRestrictions != null &&
                            currentDiscountConsumerCategoryRestrictions.size == 1 &&
                            currentDiscountConsumerCategoryRestrictions.contains(currentDiscountCategory)
                        ) {
                            currentDiscountCategory
                        } else {
                            null
                        }
                    }
            currentDiscountConsumerCategory.isNullOrEmpty()

            // Three-valued: null when there is no single restricting category, true when that
            // category id is not found in the consumer attributes, false when it is found. Later
            // steps compare against true and false explicitly, so null never matches either
            // branch.
            val discountIsACommuteCategoryThatAutomaticallyUpdatesUsedAttributes =
                currentDiscountConsumerCategory?.let {
                    consumerAttributes
                        .findConsumerCategory(it.id) == null
                }

            val currentConsumerCategory = traveller.consumerCategory
            val allConsumerCategories = consumerAttributes.consumerCategories
            val loyaltyCardPrefix = consumerAttributes.loyaltyCardPrefix

            // Needs both the traveller flag and an actual customer object, so a flagged traveller
            // with no session counts as an ordinary traveller here.
            val isLoggedInCustomerTraveller = traveller.isLoggedInCustomer && loggedInCustomer != null
            // A traveller is new only when it is neither the logged-in customer nor linked to a
            // stored traveller id.
            val isNewTraveller = !isLoggedInCustomerTraveller && traveller.storedTravellerId == null
            val (possibleAge, mayEditAge) = possibleNextAge(traveller, loggedInCustomer, validLoyaltyCard)
            val possibleLoyaltyCards = possibleLoyaltyCards(traveller, loggedInCustomer)
            // The logged-in customer's name, or null when nobody is logged in, is what personal
            // discounts are matched against.
            val possibleDiscounts = possibleDiscounts(
                discountsWithAttributes,
                loggedInCustomer?.customerName(),
                isLoggedInCustomerTraveller,
            )
            val (name, mayEditName) =
                nextName(
                    validLoyaltyCard?.name,
                    isLoggedInCustomerTraveller,
                    currentDiscount,
                    currentDiscountAttribute,
                    traveller.name,
                )
            val (consumerCategories, mayEditConsumerCategory) = possibleConsumerCategories(
                allConsumerCategories,
                currentDiscountConsumerCategoryRestrictions,
                possibleAge,
                mayEditAge,
            )
            val consumerCategory = nextConsumerCategory(
                possibleAge,
                hasNewLoyaltyCardValidationState,
                consumerAttributes,
                currentConsumerCategory,
                currentDiscount,
                currentDiscountConsumerCategory,
                discountIsACommuteCategoryThatAutomaticallyUpdatesUsedAttributes,
            )
            val age = nextAge(possibleAge, consumerCategory)

            // Reads the traveller's incoming category, not the category chosen above, unless the
            // flag is true, which forces false.
            val consumerCategoryHasAgeSpan =
                if (discountIsACommuteCategoryThatAutomaticallyUpdatesUsedAttributes == true) {
                    false
                } else {
                    traveller.consumerCategory.hasAgeSpan
                }
            // Uses the reconciled category and age, so an age dropped by nextAge yields no
            // child-specific info.
            val consumerCategoryInfo = ConsumerCategoryInfoFactory.fromAge(consumerCategory, age)

            return EditableTraveller(
                traveller.id,
                name,
                consumerCategory,
                consumerCategoryInfo,
                consumerCategories,
                consumerCategoryHasAgeSpan,
                age,
                traveller.imageUri,
                traveller.loyaltyCardNumber,
                possibleLoyaltyCards,
                loyaltyCardPrefix,
                traveller.discount,
                traveller.canChangeDiscount,
                mayEditName,
                mayEditAge,
                canRemoveTraveller,
                isNewTraveller,
                isNewTraveller && name.isComplete,
                mayEditConsumerCategory,
                possibleDiscounts,
                discountIsACommuteCategoryThatAutomaticallyUpdatesUsedAttributes,
                currentDiscountConsumerCategory,
            )
        }

        /**
         * Drops the age when the category has an age span that does not contain it. For example
         * age 30 with a category spanning 0 to 15 gives null; any age is kept for a category
         * without a span.
         */
        private fun nextAge(age: Int?, nextConsumerCategory: ConsumerCategory) =
            age.takeIf { it != null && (!nextConsumerCategory.hasAgeSpan || nextConsumerCategory.consumerAgeSpan.ageSpan?.contains(it) == true) }

        /**
         * Name precedence is a complete loyalty-card name, then for a personal discount the
         * discount's complete consumer name, then the traveller's own name. Editing is blocked
         * whenever the name comes from the account, a valid card or a personal discount.
         */
        private fun nextName(
            validLoyaltyCardName: Name?,
            isLoggedInCustomer: Boolean,
            currentDiscount: UsableDiscount?,
            currentDiscountAttribute: DiscountAttribute?,
            travellerName: Name
        ): Pair<Name, Boolean> {
            val validLoyaltyCardExists = validLoyaltyCardName?.isComplete == true
            val isPersonalDiscount = currentDiscountAttribute?.isPersonal() == true
            val name = when {
                validLoyaltyCardName != null && validLoyaltyCardName.isComplete -> validLoyaltyCardName
                isPersonalDiscount && currentDiscount != null -> {
                    // An incomplete or missing consumer name on the personal discount falls back
                    // to the traveller's name, yet the name still stays locked.
                    currentDiscount.consumerName?.takeIf(Name::isComplete) ?: travellerName
                }

                else -> travellerName
            }
            val mayEditName = !isLoggedInCustomer && !validLoyaltyCardExists && !isPersonalDiscount
            return Pair(name, mayEditName)
        }

        /**
         * Age comes from a valid loyalty card first, then the logged-in customer, then the
         * traveller. It is editable only when the traveller allows it and neither external source
         * supplied an age.
         */
        private fun possibleNextAge(
            traveller: PurchaseJourneyTraveller,
            loggedInCustomer: LoggedInCustomer?,
            validLoyaltyCard: LoyaltyCardValidationState.Valid?,
        ): Pair<Int?, Boolean> {
            // Null unless the traveller is flagged as the logged-in customer and a customer is
            // present.
            val loggedInCustomerAge = loggedInCustomerAge(traveller, loggedInCustomer)
            val cardAge = loyaltyCardAge(validLoyaltyCard)
            val age = cardAge ?: loggedInCustomerAge ?: traveller.age
            val ageCanBeEdited = traveller.canChangeAge && cardAge == null && loggedInCustomerAge == null
            return Pair(age, ageCanBeEdited)
        }

        /**
         * Hides personal discounts that belong to the logged-in customer, and personal year cards,
         * unless the traveller is that customer. With nobody logged in the name is null, so
         * personal discounts with no consumer name are also dropped.
         */
        private fun possibleDiscounts(
            discountsWithAttributes: List<Pair<UsableDiscount, DiscountAttribute?>>,
            travellerName: Name?,
            isLoggedInCustomerTraveller: Boolean,
        ): List<UsableDiscount> =
            discountsWithAttributes
                .filterNot { (discount, attribute) ->
                    attribute != null &&
                        attribute.isPersonal() &&
                        discount.consumerName == travellerName &&
                        !isLoggedInCustomerTraveller
                }
                .filterNot { (discount, attribute) ->
                    attribute != null &&
                        attribute.isPersonal() &&
                        discount.isYearCard() &&
                        !isLoggedInCustomerTraveller
                }
                .map { (discount) -> discount }
                .sortedWith(
                    Comparator { lhs, rhs ->
                        val pattern = Pattern.compile(" ")
                        // Orders by the first space-separated word of the display name in
                        // descending order. When those words match and both have a first validity
                        // period start, the earlier start date comes first; otherwise equal words
                        // keep the name comparison result of zero.
                        val compare = pattern.split(rhs.displayName, 2)[0].compareTo(pattern.split(lhs.displayName, 2)[0])
                        val lhsStartDate = rhs.firstValidityPeriod?.startDate
                        val rhsStartDate = lhs.firstValidityPeriod?.startDate
                        if (compare == 0 && lhsStartDate != null && rhsStartDate != null) {
                            rhsStartDate.compareTo(lhsStartDate)
                        } else {
                            compare
                        }
                    },
                )

        /**
         * Returns the allowed categories plus whether the user may choose among them, which needs
         * at least two options.
         */
        private fun possibleConsumerCategories(
            consumerCategories: ImmutableList<ConsumerCategory>,
            discountConsumerCategoryRestrictions: ImmutableList<SimpleKeyValue>?,
            age: Int?,
            mayEditAge: Boolean,
        ) = consumerCategories.filter { consumerCategory ->
            val ageSpan = consumerCategory.consumerAgeSpan.ageSpan
            // A category is excluded only when the age is known, fixed and outside the category's
            // span. For example a fixed age of 70 removes a category spanning 0 to 15, while an
            // editable or unknown age keeps every category.
            !(ageSpan != null && !mayEditAge && age != null && age !in ageSpan)
        }
            .toImmutableList()
            .filter { consumerCategory ->
                discountConsumerCategoryRestrictions == null ||
                    discountConsumerCategoryRestrictions.contains(consumerCategory.consumerCategory.asSimpleKeyValue())
            }
            .toImmutableList()
            .let { allowedConsumerCategories ->
                allowedConsumerCategories to (allowedConsumerCategories.size > 1)
            }

        // Make sure we have consistency between discount restrictions, age and category.
        private fun nextConsumerCategory(
            age: Int?,
            hasNewLoyaltyValidationState: Boolean,
            consumerAttributes: ConsumerAttributes,
            currentConsumerCategory: ConsumerCategory,
            currentDiscount: UsableDiscount?,
            currentDiscountConsumerCategory: SimpleKeyValue?,
            discountIsACommuteCategoryThatAutomaticallyUpdatesUsedAttributes: Boolean?,
        ): ConsumerCategory {
            // Defaults to true when there is no discount or no restriction list, so the discount
            // branch below cannot trigger.
            val consumerCategoryIsPartOfCurrentDiscountRestrictions =
                currentDiscount
                    ?.consumerCategoryRestrictions
                    ?.contains(currentConsumerCategory.consumerCategory.asSimpleKeyValue())
                    ?: true

            return when {
                // A fresh loyalty-card validation with a known age overrides everything and
                // recomputes the category from age alone.
                hasNewLoyaltyValidationState && age != null -> ConsumerCategoryFactory.fromAge(
                    consumerAttributes,
                    age,
                )

                // Switches to the discount's own category only when the current category breaks
                // the discount's restrictions and that category exists in the attributes; the
                // lookup fallback keeps the current category if it returns null.
                currentDiscountConsumerCategory != null &&
                    !consumerCategoryIsPartOfCurrentDiscountRestrictions &&
                    discountIsACommuteCategoryThatAutomaticallyUpdatesUsedAttributes == false -> {
                    consumerAttributes.findConsumerCategory(currentDiscountConsumerCategory.id)
                        ?: currentConsumerCategory
                }

                else -> currentConsumerCategory
            }
        }

        /**
         * Returns the customer's age only when the traveller is flagged as the logged-in customer;
         * null otherwise, including when no customer is present.
         */
        private fun loggedInCustomerAge(traveller: PurchaseJourneyTraveller, loggedInCustomer: LoggedInCustomer?) = loggedInCustomer?.age?.takeIf { traveller.isLoggedInCustomer }

        private fun loyaltyCardAge(validLoyaltyCard: LoyaltyCardValidationState.Valid?) = validLoyaltyCard?.age

        /**
         * For the logged-in traveller this is a one-element set with the customer's card, or an
         * empty set when there is no card or no customer; other travellers get null.
         */
        private fun possibleLoyaltyCards(traveller: PurchaseJourneyTraveller, loggedInCustomer: LoggedInCustomer?) =
            if (traveller.isLoggedInCustomer) {
                loggedInCustomer?.loyaltyCardNumber()?.let { ImmutableSet.of(it) } ?: ImmutableSet.of()
            } else {
                null
            }
    }

    /**
     * Checks are ordered, so a category flagged both student and child yields STUDENT.
     */
    object ConsumerCategoryInfoFactory {

        fun fromAge(consumerCategory: ConsumerCategory, age: Int?): ConsumerCategoryInfo? = when {
            consumerCategory.isStudent -> ConsumerCategoryInfo.STUDENT
            consumerCategory.isSenior -> ConsumerCategoryInfo.SENIOR
            // Child ages map 0 to 1 to INFANT, 2 to 6 to STROLLER and 7 to 15 to YOUTH_ALONE; a
            // null age or any age above 15 gives null.
            consumerCategory.isChild -> when (age) {
                in IntRange(0, 1) -> ConsumerCategoryInfo.INFANT
                in IntRange(2, 6) -> ConsumerCategoryInfo.STROLLER
                in IntRange(7, 15) -> ConsumerCategoryInfo.YOUTH_ALONE
                else -> null
            }

            else -> null
        }
    }

    /**
     * Builds the first traveller of a journey, choosing the logged-in or anonymous variant by
     * whether a customer is present.
     */
    object PurchaseJourneyTravellerParameterFactory {

        @JvmStatic
        fun createDefault(
            consumerAttributes: ConsumerAttributes,
            loggedInCustomer: LoggedInCustomer?,
            yearCardId: String?,
            discount: UsableDiscount?,
        ): PurchaseJourneyTravellerParameter {
            return if (loggedInCustomer != null) {
                createDefaultTravellerForLoggedInCustomer(
                    consumerAttributes,
                    loggedInCustomer,
                    yearCardId,
                    discount?.id,
                )
            } else {
                createDefaultTravellerForAnonymousCustomer(consumerAttributes, discount)
            }
        }

        /**
         * The customer's stored category id wins over one derived from the customer's age.
         */
        private fun createDefaultTravellerForLoggedInCustomer(
            consumerAttributes: ConsumerAttributes,
            loggedInCustomer: LoggedInCustomer,
            preferredYearCard: String?,
            journeyDiscount: String?,
        ): PurchaseJourneyTravellerParameter {
            val consumerCategory = ConsumerCategoryFactory
                .fromAge(consumerAttributes, loggedInCustomer.age)
                .consumerCategory
            return PurchaseJourneyTravellerParameter(
                consumerCategoryId = loggedInCustomer.consumerCategoryId() ?: consumerCategory.id,
                discountConsumerCategoryId = loggedInCustomer.discountConsumerCategoryId(),
                name = loggedInCustomer.customer().name,
                id = "logged-in:${loggedInCustomer.customerId()}",
                discountId = journeyDiscount
                    ?: loggedInCustomer.preferredYearCard()
                    ?: preferredYearCard,
                loyaltyCardNumber = loggedInCustomer.loyaltyCardNumber(),
                age = loggedInCustomer.age,
                canChangeAge = loggedInCustomer.canChangeAge,
                customerId = loggedInCustomer.customerId(),
            )
        }

        /**
         * Without an account the traveller starts in the first consumer category, with the
         * discount's category and consumer name when a discount is given, and with an empty name
         * otherwise.
         */
        private fun createDefaultTravellerForAnonymousCustomer(
            consumerAttributes: ConsumerAttributes,
            journeyDiscount: UsableDiscount?,
        ): PurchaseJourneyTravellerParameter = PurchaseJourneyTravellerParameter(
            consumerCategoryId = consumerAttributes.firstConsumerCategory.consumerCategory.id,
            discountConsumerCategoryId = journeyDiscount?.consumerCategory?.id,
            name = journeyDiscount?.consumerName ?: Name.EMPTY,
            discountId = journeyDiscount?.id,
            loyaltyCardNumber = null,
        )
    }

    object ConsumerCategoryFactory {

        /**
         * Null age gives adult. Otherwise senior wins when the senior default age exists and is
         * reached, then child or youth up to the last available child age, else adult. For example
         * with a senior default of 65 and child ages ending at 25, age 70 gives senior, age 20
         * child or youth and age 30 adult.
         */
        fun fromAge(attributes: ConsumerAttributes, age: Int?): ConsumerCategory =
            if (age == null) {
                attributes.adult
            } else if (attributes.senior.getDefaultAge()?.let { age >= it } == true) {
                attributes.senior
            } else if (age <= attributes.childOrYouth.getAvailableAges().last) {
                attributes.childOrYouth
            } else {
                attributes.adult
            }
    }
}
