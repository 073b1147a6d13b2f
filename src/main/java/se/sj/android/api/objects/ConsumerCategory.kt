/*
 * Holds one passenger category from the API with its allowed discounts, age limits and
 * loyalty-card age range, and makes it Parcelable. The type checks compare the category id,
 * ignoring case, against fixed codes in the companion object. The age helpers combine those checks
 * with ConsumerAgeSpan. In it, clientAgeSpan narrows the wider ageSpan unless allowYounger or
 * allowOlder opens a side back up. Callers offer ages from getAvailableAges, preselect
 * getDefaultAge, and pass the chosen age to canUseLoyaltyCard and canUseDiscount.
 */
package se.sj.android.api.objects

import android.os.Parcelable
import com.melsanor.apputils.common.collect.ImmutableList
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.WriteWith
import se.sj.android.models.SimpleKeyValue
import se.sj.android.network.R
import se.sj.android.util.SjParceler
import kotlin.ranges.IntRange

@Parcelize
@Suppress("DataClassShouldBeImmutable")
data class ConsumerCategory(
    @Json(name = "consumerCategory") val consumerCategory: RequiredBasicObject,
    val allowedDiscounts: @WriteWith<SjParceler> ImmutableList<AllowedDiscount>,
    val consumerAgeSpan: ConsumerAgeSpan,
    val loyaltyAgeSpan: @WriteWith<SjParceler> IntRange?,
    val operations: @WriteWith<SjParceler> ImmutableList<SJAPIConsumerCategoryOperation>
) : Parcelable {

    /**
     * Adults get no default age. Otherwise the client span's defaultYearSpanStart wins, then its
     * start, and the result is null when there is no client span.
     */
    fun getDefaultAge(): Int? =
        when {
            isAdult -> null
            consumerAgeSpan.clientAgeSpan?.defaultYearSpanStart != null -> consumerAgeSpan.clientAgeSpan?.defaultYearSpanStart
            else -> consumerAgeSpan.clientAgeSpan?.start
        }

    fun getAvailableAges(): IntRange {
        // Without a client span the full 0..150 range is offered.
        val clientAgeSpan = consumerAgeSpan.clientAgeSpan ?: return MIN_AGE..MAX_AGE

        // The smallest possible age from both 'ageSpan' and 'clientAgeSpan'
        val minAge = when (clientAgeSpan.allowYounger) {
            // With allowYounger, ageSpan must be present or the !! throws. For example, ageSpan
            // 0..25 with client span 7..25 gives a lower bound of 0. A null chosen bound also
            // throws through the trailing !!.
            true -> consumerAgeSpan.ageSpan!!.start
            else -> clientAgeSpan.start
        }!!

        // The largest possible age from both 'ageSpan' and 'clientAgeSpan'
        val maxAge = when (clientAgeSpan.allowOlder) {
            // Same rule for the upper bound: with allowOlder, ageSpan 0..25 over client span 7..19
            // yields 25.
            true -> consumerAgeSpan.ageSpan!!.endInclusive
            else -> clientAgeSpan.endInclusive
        }!!

        return minAge..maxAge
    }

    /**
     * Looks only at the category id, matching any of three codes; isChild(age) below judges by age
     * instead.
     */
    val isChild: Boolean
        get() = CONSUMER_CATEGORY_CHILD.equals(consumerCategory.id, ignoreCase = true) ||
            CONSUMER_CATEGORY_CHILD_B6.equals(consumerCategory.id, ignoreCase = true) ||
            CONSUMER_CATEGORY_CHILD_OR_YOUTH.equals(consumerCategory.id, ignoreCase = true)

    val isStudent: Boolean
        get() = CONSUMER_CATEGORY_STUDENT.equals(consumerCategory.id, ignoreCase = true) ||
            CONSUMER_CATEGORY_STUDENT_NEW.equals(consumerCategory.id, ignoreCase = true)

    val isAdult: Boolean
        get() = CONSUMER_CATEGORY_ADULT.equals(consumerCategory.id, ignoreCase = true)

    val isSenior: Boolean
        get() = CONSUMER_CATEGORY_SENIOR.equals(consumerCategory.id, ignoreCase = true) ||
            CONSUMER_CATEGORY_SENIOR_NEW.equals(consumerCategory.id, ignoreCase = true)

    /**
     * True only for student and senior categories, the only ones given info strings below.
     */
    val hasInfo: Boolean
        get() = infoTextResource != null || infoTitleResource != null

    val infoTextResource: Int?
        get() = when {
            isStudent -> R.string.purchase_consumerCategoryInfoStudent_text
            isSenior -> R.string.purchase_consumerCategoryInfoSenior_text
            else -> null
        }

    val infoTitleResource: Int?
        get() = when {
            isStudent -> R.string.purchase_consumerCategoryInfoStudent_label
            isSenior -> R.string.purchase_consumerCategoryInfoSenior_label
            else -> null
        }

    val hasAgeSpan: Boolean
        get() = consumerAgeSpan.ageSpan != null

    /**
     * Is this person a child? Note that we do not know if any of the consumer categories are actually children,
     * you have to determine that by yourself by providing the age.
     */
    fun isChild(age: Int?): Boolean {
        // Purely age-based: under 15 counts as a child, and a null age never does.
        return age != null && age < 15
    }

    /**
     * Without a loyaltyAgeSpan no card is allowed. A category without an ageSpan accepts any age,
     * even null. Otherwise the age must fall in loyaltyAgeSpan, e.g. 16..25 accepts 20 but not 26.
     */
    fun canUseLoyaltyCard(selectedAge: Int?) =
        loyaltyAgeSpan != null && (!hasAgeSpan || (selectedAge != null && selectedAge in loyaltyAgeSpan))

    fun canUseDiscount(discountCodeId: String, selectedAge: Int?): Boolean {
        // Only the first entry with this code counts, and an unlisted code rejects the discount.
        val allowedDiscount = allowedDiscounts.firstOrNull { it.discountCode == discountCodeId } ?: return false

        // Adults skip the age check; others need a non-null age inside that entry's ageSpan.
        return isAdult || (selectedAge != null && selectedAge in allowedDiscount.ageSpan)
    }

    companion object {
        const val CONSUMER_CATEGORY_UNKNOWN = "UNKNOWN"
        private const val CONSUMER_CATEGORY_CHILD = "BA"
        private const val CONSUMER_CATEGORY_CHILD_B6 = "B6"
        const val CONSUMER_CATEGORY_CHILD_OR_YOUTH = "BO"
        const val CONSUMER_CATEGORY_ADULT = "VU"
        private const val CONSUMER_CATEGORY_SENIOR = "PE"
        const val CONSUMER_CATEGORY_SENIOR_NEW = "PS"
        const val CONSUMER_CATEGORY_YOUTH_20_25 = "UN"
        private const val CONSUMER_CATEGORY_YOUTH_16_19 = "U1"
        private const val CONSUMER_CATEGORY_STUDENT = "ST"
        const val CONSUMER_CATEGORY_STUDENT_NEW = "SU"

        /**
         * Fallback age bounds used when no client span or loyalty span is known.
         */
        const val MIN_AGE = 0
        const val MAX_AGE = 150

        /**
         * Produces an empty operations list and copies the id object and discounts into immutable
         * forms.
         */
        @Deprecated(message = "Don't use this as it creates invalid consumer categories", replaceWith = ReplaceWith(""))
        fun create(
            consumerCategory: IBasicObject,
            allowedDiscounts: Iterable<AllowedDiscount>,
            consumerAgeSpan: ConsumerAgeSpan,
            loyaltyAgeSpan: IntRange
        ): ConsumerCategory = ConsumerCategory(
            RequiredBasicObject.copyOf(consumerCategory),
            ImmutableList.copyOf(allowedDiscounts),
            consumerAgeSpan,
            loyaltyAgeSpan,
            ImmutableList.of()
        )

        /**
         * Yields a category with no discounts, no age spans and a 0..150 loyalty range.
         */
        @Deprecated(message = "Don't use this as it creates invalid consumer categories")
        @Suppress("DEPRECATION")
        fun fromSimpleKeyValue(simpleKeyValue: SimpleKeyValue): ConsumerCategory =
            create(simpleKeyValue, ImmutableList.of(), ConsumerAgeSpan(null, null), MIN_AGE..MAX_AGE)
    }
}
