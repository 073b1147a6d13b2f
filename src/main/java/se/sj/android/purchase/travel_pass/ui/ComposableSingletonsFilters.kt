/*
 * Holds two composable lambdas stored once as object properties: a checkmark icon drawn only for a
 * selected state, and a sample Filters rendering with five categories, two of them preselected.
 * Because they are object vals, each lambda is created once and the same instance is reused
 * wherever it is passed.
 */
package se.sj.android.purchase.travel_pass.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import se.sj.android.purchase.travel_pass.R
import com.melsanor.travel_pass.select.TravelPassCategory

@Suppress("ktlint:standard:function-naming", "ktlint:standard:property-naming")
object `ComposableSingletons$FiltersKt` {
    /**
     * Returns early when selected is false, so an unselected filter shows no icon at all;
     * contentDescription is null, so accessibility services do not announce the checkmark.
     */
    internal val `lambda-1`: @Composable ((Boolean) -> Unit) = f@{ selected: Boolean ->
        if (!selected) return@f
        Icon(
            painterResource(R.drawable.ic_filter_checkmark),
            contentDescription = null
        )
    }

    internal val `lambda-2`: @Composable (() -> Unit) = f@{
        // Multiride and Annual form the selected subset of the five listed categories; onSelected
        // ignores every click, so the shown selection never changes.
        Filters(
            Modifier.padding(16.dp),
            listOf(
                TravelPassCategory.Multiride,
                TravelPassCategory.Monthly,
                TravelPassCategory.TriMonthly,
                TravelPassCategory.Annual,
                TravelPassCategory.Special
            ),
            listOf(
                TravelPassCategory.Multiride,
                TravelPassCategory.Annual
            ),
            onSelected = {}
        )
    }
}
