/*
 * Keeps one composable lambda that renders PassengerItem, padded by 16 dp, for a single adult
 * passenger.
 */
package se.sj.android.purchase.travel_pass.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import se.sj.android.fagus.model.shared.PassengerCategoryType

@Suppress("ktlint:standard:function-naming", "ktlint:standard:property-naming")
object `ComposableSingletons$PassengerItemKt` {
    internal val `lambda-1`: @Composable (() -> Unit) = f@{
        // id and discountCard are both null, so the item is shown for a passenger with no
        // identifier and no discount card.
        PassengerItem(
            Modifier.padding(16.dp),
            PassengerState(id = null, type = PassengerCategoryType.Adult, discountCard = null),
        )
    }
}
