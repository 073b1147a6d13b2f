/*
 * Parcelable pairing of a consumer category with an optional age range that restricts it.
 */
package se.sj.android.api.objects

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.WriteWith
import se.sj.android.util.SjParceler
import kotlin.ranges.IntRange

@Parcelize
data class ConsumerCategoryRestriction(
    val consumerCategory: RequiredBasicObject,
    val ageSpan: @WriteWith<SjParceler> IntRange?
) : Parcelable
