package se.sj.android.repositories

import android.content.Context
import android.text.Spanned
import se.sj.android.R
import se.sj.android.extensions.toSpannableStringBuilder
import se.sj.android.models.SimpleKeyValue
import se.sj.android.persistence.model.StoredMultirideLocation
import se.sj.android.util.CustomTypefaceSpan
import se.sj.android.util.PresentationUtils
import se.sj.android.util.SJContexts

/**
 * Maps a stored location to its id and name pair.
 */
internal fun StoredMultirideLocation.toSimpleKeyValue(): SimpleKeyValue {
    return SimpleKeyValue(
        locationId,
        locationName,
    )
}

/**
 * Creates default multiride title.
 */
fun formatMultirideTitle(context: Context, fromStation: SimpleKeyValue, toStation: SimpleKeyValue): CharSequence {
    // Same origin and destination means the ticket is valid on all routes
    return if (fromStation.id == toStation.id) context.getText(R.string.general_movingoAllRoutes_label)
    else PresentationUtils.formatJourneyLocations(fromStation, toStation)
}

/**
 * Builds the display name from type, group, optional consumer category and grouped count, e.g.
 * "Pass Adult (3)" with the count in medium font.
 */
fun formatMultirideName(
    context: Context,
    multirideType: MultirideType,
    multirideGroup: MultirideGroup,
    serviceName: String,
    groupedCount: Int,
    consumerCategory: CharSequence? = null,
): CharSequence {
    // Movingo tickets take a localized period label from their group; every other type and the
    // OTHER group show the service name.
    val multirideNameWithCount = when (multirideType) {
        MultirideType.MONTH_CARD, MultirideType.BUNDLE, MultirideType.CALL_OFF, MultirideType.ONE_DAY, MultirideType.UNKNOWN -> {
            serviceName
        }
        MultirideType.MOVINGO -> {
            when (multirideGroup) {
                MultirideGroup.MOVINGO_THIRTY_DAY -> context.getText(R.string.tickets_30dayTicket_label)
                MultirideGroup.MOVINGO_NINETY_DAY -> context.getText(R.string.tickets_90dayTicket_label)
                MultirideGroup.MOVINGO_YEAR -> context.getText(R.string.tickets_1YearTicket_label)
                MultirideGroup.OTHER -> serviceName
            }
        }
    }

    // Consumer category is appended after a space; null leaves the name as is.
    val multirideNameWithConsumerCategoryAndCount = if (consumerCategory == null) multirideNameWithCount else "$multirideNameWithCount $consumerCategory"

    // The count suffix is added only when more than one ticket is grouped; a single ticket keeps
    // the plain name with no span.
    return if (groupedCount > 1) {
        multirideNameWithConsumerCategoryAndCount.toSpannableStringBuilder()
            .append(" (")
            .append(PresentationUtils.formatCount(groupedCount))
            .append(")")
            .apply {
                // The span covers only the appended " (n)" part, starting right after the name, so
                // just the count gets the medium font.
                setSpan(
                    CustomTypefaceSpan(SJContexts.getThemeMediumFont(context)),
                    /* start = */ multirideNameWithConsumerCategoryAndCount.length,
                    /* end = */ length,
                    /* flags = */ Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
    }
    else multirideNameWithConsumerCategoryAndCount
}
