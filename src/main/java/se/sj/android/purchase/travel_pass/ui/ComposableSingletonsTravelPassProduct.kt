/*
 * Keeps one composable lambda that renders TravelPassProduct, padded by 16 dp, for a sample option
 * card state with a silver card theme and a preview price picker.
 */
package se.sj.android.purchase.travel_pass.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import se.sj.android.departure.ui.PricePickerState
import se.sj.android.ui.compose.components.travel_pass.TravelPassCardTheme

@Suppress("ktlint:standard:function-naming", "ktlint:standard:property-naming")
object `ComposableSingletons$TravelPassProductKt` {
    internal val `lambda-1`: @Composable (() -> Unit) = f@{
        // The price picker state comes from PricePickerState.preview(), and the last argument is
        // an empty lambda, so any callback TravelPassProduct fires through it does nothing.
        TravelPassProduct(
            Modifier.padding(16.dp),
            TravelPassOptionCardState(
                id = "",
                name = "Årskort silver plus med Resplus",
                pricePickerState = PricePickerState.preview(),
                cardTheme = TravelPassCardTheme.Silver,
                description = ""
            ),
            {}
        )
    }
}
