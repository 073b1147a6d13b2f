/*
 * Keeps two composable lambdas for the senior category information sheet content: one runs inside
 * a ColumnScope and adds theme padding, the other calls the content with its default arguments.
 */
package se.sj.android.purchase.travel_pass.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import se.sj.android.ui.compose.theme.activityContentPadding

@Suppress("ktlint:standard:function-naming", "ktlint:standard:property-naming")
object `ComposableSingletons$SeniorCategoryTravelPassInformationBottomSheetKt` {
    internal val `lambda-1`: @Composable (ColumnScope.() -> Unit) = f@{
        // Padding is applied horizontally and then at the bottom, both using
        // activityContentPadding, so no top padding is added.
        SeniorCategoryTravelPassInformationBottomSheetContent(Modifier.padding(horizontal = activityContentPadding).padding(bottom = activityContentPadding))
    }

    internal val `lambda-2`: @Composable (() -> Unit) = f@{
        // No modifier is passed, so the content function falls back on whatever default it
        // declares.
        SeniorCategoryTravelPassInformationBottomSheetContent()
    }
}
