package se.sj.android.api.objects

import androidx.annotation.StringDef
import com.melsanor.apputils.common.collect.ImmutableList
import se.sj.android.api.annotations.Wrapped
import java.time.Instant
import org.threeten.bp.LocalDate
import java.time.temporal.ChronoUnit

/**
 * Represents user's loyalty card.
 * @param loyaltyCard the loyalty card number.
 * @param status validity of the loyalty card.
 * @param start the date when the membership starts.
 * @param member the loyalty card holder.
 * @param tier the highest loyalty tier that the member has reached during the current membership
 * year as a String representation of [LoyaltyTier].
 * @param balance the balance worth of points the member has collected.
 * @param tierPoints the number of points the member has accumulated during the current membership year.
 * @param pointsToNextTier the number of points the member has until reaching next loyalty tier.
 * @param pointExpirations the number of points to be expired, and the dates when they're expired.
 * @param membershipYear the current membership year.
 * @param pinCode the pin code the member can use to log in to the website to get access to membership
 * card/information.
 * @param mastercard whether a mastercard will be attempted to be activated for this loyalty member
 */
data class SJAPILoyaltyCard(
    val loyaltyCard: SJAPILoyaltyCardNumber,
    val status: String,
    @Wrapped val start: LocalDate,
    val member: Name,
    val tier: String,
    val balance: Int,
    val tierPoints: Int,
    val pointsToNextTier: Int?,
    val pointExpirations: ImmutableList<SJAPIPointExpiration>,
    val membershipYear: SJAPIMembershipYear,
    val pinCode: String?,
    val mastercard: Boolean
) {

    /**
     * Maps the tier string to a prio level name; any tier outside the three known constants yields
     * "unknown".
     */
    val SJPrioLevel: String
        get() = when (tier) {
            TIER_1 -> PRIO_LEVEL_WHITE
            TIER_2 -> PRIO_LEVEL_GREY
            TIER_3 -> PRIO_LEVEL_BLACK
            else -> PRIO_LEVEL_UNKNOWN
        }

    val expiration: Instant
        get() {
            // Picks the expiration whose validity period ends last, using the inclusive end
            // instant of each range.
            val expiration = pointExpirations
                .maxByOrNull { it.validThrough.endInclusive }
            // With no point expirations, falls back to thirty days from the current time, so the
            // value changes on every read.
            return expiration?.validThrough?.endInclusive ?: Instant.now().plus(30, ChronoUnit.DAYS)
        }
    val number: String get() = loyaltyCard.number
    /**
     * Copies only the card number, status, member, tier, balance and pin code; points, dates and
     * mastercard are left out.
     */
    val summary: SJAPILoyaltyCardSummary get() = SJAPILoyaltyCardSummary(loyaltyCard, status, member, tier, balance, pinCode)

    /**
     * Source-only retention: it lets lint check tier strings and has no runtime effect.
     */
    @Retention(AnnotationRetention.SOURCE)
    @StringDef(TIER_1, TIER_2, TIER_3)
    annotation class LoyaltyTier

    /**
     * Tier constants must match the strings the API sends in tier.
     */
    companion object {
        const val TIER_1 = "TIER_1"
        const val TIER_2 = "TIER_2"
        const val TIER_3 = "TIER_3"
        const val PRIO_LEVEL_WHITE = "white"
        const val PRIO_LEVEL_GREY = "grey"
        const val PRIO_LEVEL_BLACK = "black"
        const val PRIO_LEVEL_UNKNOWN = "unknown"
    }
}
