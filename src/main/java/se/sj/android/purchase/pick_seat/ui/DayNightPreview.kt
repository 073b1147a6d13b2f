package se.sj.android.purchase.pick_seat.ui

import android.content.res.Configuration
import androidx.compose.ui.tooling.preview.Preview

/**
 * Shows the annotated preview twice, by day in the light theme and by night in the dark theme.
 */
@Preview(name = "Day")
@Preview(name = "Night", uiMode = Configuration.UI_MODE_NIGHT_YES)
annotation class DayNightPreview
