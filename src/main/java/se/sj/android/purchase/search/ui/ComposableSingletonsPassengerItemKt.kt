/*
 * Holds five composable lambdas as shared single instances: an info icon, a label text, two
 * PassengerItem renderings with fixed sample state, and a SavedPassengerItem for a sample
 * passenger. Each field wraps its content with composableLambdaInstance and casts the result to a
 * plain function of Composer and Int, so it can be held in a typed field. The object keeps no
 * mutable state. The fields are set up when the object is first accessed, and the order in which
 * they are read does not matter. Sample data comes from the preview factories on
 * TravelPassInstance and Passenger, and every click callback is empty.
 */
package se.sj.android.purchase.search.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.fagus.model.shared.PassengerCategoryType
import se.sj.android.fagus.model.shared.SpecialNeed
import se.sj.android.fagus.model.shared.TravelPassInstance

/**
 * The suppressions cover the underscore field names and the unchecked casts from
 * composableLambdaInstance's result to Function2.
 */
@Suppress("ktlint:standard:function-naming", "ktlint:standard:property-naming", "UNCHECKED_CAST")
object ComposableSingletonsPassengerItemKt {
    /**
     * Because these are vals on an object, each lambda is built once and the same instance is
     * reused by every caller.
     */
    internal val lambda_1: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-473821893, false, @Composable {
            // The icon has a null contentDescription, so accessibility services treat it as
            // decorative and announce nothing for it.
            Icon(imageVector = Icons.Outlined.Info, contentDescription = null)
        }) as Function2<Composer, Int, Unit>

    internal val lambda_2: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-1097939325, false, @Composable {
            // The string is read from the se.sj.android.search module's R class rather than this
            // package's, so the key must exist in that module's resources.
            Text(text = stringResource(se.sj.android.search.R.string.purchase_addTravelPass_noTravelPassOption_label))
        }) as Function2<Composer, Int, Unit>

    internal val lambda_3: Function2<Composer, Int, Unit> =
        composableLambdaInstance(1693168840, false, @Composable {
            // PassengerItemState is built from fifteen positional arguments, several of them
            // Booleans. Reordering the constructor's parameters would silently move these values
            // into other fields instead of failing to compile. The travel pass and the one-element
            // set both come from TravelPassInstance's preview factory.
            PassengerItem(
                modifier = Modifier.padding(16.dp),
                state =
                    PassengerItemState(
                        "1",
                        null,
                        PassengerCategoryType.Adult,
                        null,
                        false,
                        SpecialNeed.ServiceDog,
                        1,
                        TravelPassInstance.Companion.preview(),
                        setOf(TravelPassInstance.Companion.preview()),
                        false,
                        true,
                        false,
                        true,
                        false,
                        null,
                    ),
                onCategoryClick = {},
                onTravelPassClick = {},
                onLoungePassClick = { _, _ -> },
                onRemoveClick = {},
            )
        }) as Function2<Composer, Int, Unit>

    /**
     * This rendering matches lambda_3 except that the travel pass instance is given an explicit,
     * long name.
     */
    internal val lambda_4: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-749817118, false, @Composable {
            PassengerItem(
                modifier = Modifier.padding(16.dp),
                state =
                    PassengerItemState(
                        "1",
                        null,
                        PassengerCategoryType.Adult,
                        null,
                        false,
                        SpecialNeed.ServiceDog,
                        1,
                        TravelPassInstance.Companion.preview(travelPassInstanceName = "SJ Annual card Gold with Resplus Supplement"),
                        setOf(TravelPassInstance.Companion.preview()),
                        false,
                        true,
                        false,
                        true,
                        false,
                        null,
                    ),
                onCategoryClick = {},
                onTravelPassClick = {},
                onLoungePassClick = { _, _ -> },
                onRemoveClick = {},
            )
        }) as Function2<Composer, Int, Unit>

    internal val lambda_5: Function2<Composer, Int, Unit> =
        composableLambdaInstance(437958673, false, @Composable {
            // isSelected is fixed to true and onClick does nothing, so this shows only the
            // selected look of a saved passenger.
            SavedPassengerItem(
                modifier = Modifier.padding(16.dp),
                passenger = Passenger.Companion.preview(),
                isSelected = true,
                onClick = {},
            )
        }) as Function2<Composer, Int, Unit>
}
