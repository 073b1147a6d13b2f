/*
 * Formats validity dates and maps a TravelPassInstance into a TravelPassState, with a composable
 * that caches the mapping per instance.
 */
@file:JvmName("TravelPassStateKt")

package se.sj.android.ui.compose.components.travel_pass

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import java.time.LocalDate
import java.time.format.DateTimeFormatter

import se.sj.android.fagus.model.shared.TravelPassInstance

/**
 * Each access builds a new formatter with the default locale.
 */
internal val LocalDate.ddMMM: String
    get() = DateTimeFormatter.ofPattern("dd MMM").format(this)

internal val LocalDate.ddMMMYYYY: String
    get() = DateTimeFormatter.ofPattern("dd MMM yyyy").format(this)

/**
 * The mapping reruns only when a travelPassInstance not equal to the previous key is passed.
 */
@Composable
fun rememberTravelPassState(travelPassInstance: TravelPassInstance): TravelPassState = remember(travelPassInstance) {
    travelPassInstance.asTravelPassCardState()
}

/**
 * The validity period needs both start and end, while the display range pairs the start date with
 * lastValidDate. Route names prefer shortName. hasBarcode is false here, so shouldShowQrCodeAction
 * is false for every state from this mapper.
 */
fun TravelPassInstance.asTravelPassCardState(): TravelPassState = TravelPassState(
    name = cardName,
    validityPeriod = validityStartDate?.let { start ->
        validityEndDate?.let { end ->
            start to end
        }
    },
    validityPeriodForDisplay = lastValidDate?.let { end ->
        validityStartDate?.let { start ->
            start.toLocalDate() to end
        }
    },
    route =
    originStation?.let { origin ->
        destinationStation?.let { destination ->
            (origin.shortName ?: origin.name) to
                (destination.shortName ?: destination.name)
        }
    },
    theme = TravelPassCardTheme.fromCardImage(cardImage),
    tripsLeft = tripCounter?.remainingTripsCount,
    isValid = isValid,
    isActive = isActive(),
    hasBarcode = false,
)
