package se.sj.android.purchase2

import com.melsanor.apputils.common.collect.ImmutableEnumSet
import java.util.EnumSet
import se.sj.android.FileProviderAccess
import se.sj.android.account.LoggedInCustomer
import se.sj.android.api.objects.ConsumerAttributes
import se.sj.android.api.objects.ConsumerCategory
import se.sj.android.api.objects.SJAPISalesCategory
import se.sj.android.purchase.UsableDiscount
import se.sj.android.purchase2.ui.PurchaseJourneyTraveller
import se.sj.android.purchase2.ui.TimetablePrice
import se.sj.android.purchase2.ui.TravellerClaim
import se.sj.android.util.CommonErrorUtils
import com.melsanor.apputils.common.collect.toImmutableEnumSet

fun SJAPISalesCategory.toFlexibility(): TimetablePrice.Flexibility {
    return when (flexibility) {
        "FIX" -> TimetablePrice.Flexibility.NONE
        "FLEX" -> TimetablePrice.Flexibility.REBOOKABLE
        "FULL" -> TimetablePrice.Flexibility.REFUNDABLE
        else -> {
            // Unknown values throw only in debug builds; in release they fall back to NONE so
            // unknown codes don't crash the flow.
            CommonErrorUtils.throwIfDebug(
                IllegalArgumentException("Unknown flexibility $flexibility"),
            )
            TimetablePrice.Flexibility.NONE
        }
    }
}

fun SJAPISalesCategory.toPriceClass(): TimetablePrice.PriceClass {
    return when (classType) {
        "STANDARD" -> TimetablePrice.PriceClass.STANDARD
        "STANDARD_EXTENDED" -> TimetablePrice.PriceClass.STANDARD_PLUS
        "COMFORT" -> TimetablePrice.PriceClass.COMFORT
        else -> {
            // Same as the flexibility mapping: throws in debug builds, otherwise falls back to
            // STANDARD.
            CommonErrorUtils.throwIfDebug(
                IllegalArgumentException("Unknown classType $classType"),
            )
            TimetablePrice.PriceClass.STANDARD
        }
    }
}

internal fun PurchaseJourneyTravellerParameter.createTraveller(
    consumerAttributes: ConsumerAttributes,
    discounts: Map<String, UsableDiscount>,
    loggedInCustomer: LoggedInCustomer?,
    groupClaims: Set<TravellerClaim>,
    fileProviderAccess: FileProviderAccess,
): PurchaseJourneyTraveller {
    val category = consumerAttributes[consumerCategoryId]
    // Claims depend on both the category and the age, so the same traveller can gain or lose
    // claims when the age changes.
    val claims = category.possibleClaims(age, groupClaims)
    val versionedPhotoUri = LoggedInCustomer.getVersionedPhotoUriForLoading(loggedInCustomer, fileProviderAccess)
    // Selected claims no longer in the possible set are dropped, so a stale selection never
    // reaches the traveller.
    return PurchaseJourneyTraveller(
        this,
        category,
        // Only the logged-in customer has a profile photo
        if (isLoggedInCustomer) versionedPhotoUri else null,
        discounts[discountId],
        claims,
        (selectedClaims.filterTo(EnumSet.noneOf(TravellerClaim::class.java)) { it in claims }).toImmutableEnumSet(),
    )
}

/**
 * A claim is offered only when the operation maps to a known TravellerClaim, the group allows it,
 * and its restrictions match the age. Duplicate claims collapse in the enum set.
 */
private fun ConsumerCategory.possibleClaims(
    age: Int?,
    groupClaims: Set<TravellerClaim>,
): ImmutableEnumSet<TravellerClaim> =
    (operations.mapNotNullTo(EnumSet.noneOf(TravellerClaim::class.java)) { operation ->
            TravellerClaim.get(operation.operation)
                ?.takeIf { groupClaims.contains(it) }
                ?.takeIf { operation.restrictions.matches(age) }
        }).toImmutableEnumSet()
