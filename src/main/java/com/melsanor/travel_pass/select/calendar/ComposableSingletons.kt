/*
 * Keeps one shared composable lambda that draws the calendar header expanded, using the sample
 * state from TravelPassCalendarHeaderState.
 */
package com.melsanor.travel_pass.select.calendar

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * As an object, lambda1 is built once and reused by every caller.
 */
internal object ComposableSingletons {

    // Preview content: a full-width header with no-op callbacks.
    val lambda1: @Composable () -> Unit = {
        TravelPassCalendarHeader(
            modifier = Modifier.fillMaxWidth(),
            state = TravelPassCalendarHeaderState.preview(),
            isExpanded = true,
            onDateSelected = {},
            onClick = {},
        )
    }
}
