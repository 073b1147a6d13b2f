/*
 * Column content for the InterRail info bubble that shows only its description text, read from
 * string resources on each composition.
 */
package se.sj.android.purchase.pick_passenger.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import se.sj.android.purchase.pick_passenger.R

/**
 * It captures no state, so one shared object serves every use.
 */
internal object ComposableSingletonsInterRailInputKtClosure2 : @Composable (ColumnScope) -> Unit {

    @Composable
    override fun invoke(columnScope: ColumnScope) {
        Text(
            text = stringResource(R.string.purchase_editTravellerScreen_interrailInfoBubble_description),
        )
    }
}
