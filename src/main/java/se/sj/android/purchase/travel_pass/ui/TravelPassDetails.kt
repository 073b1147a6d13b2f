// Stand-in: the overview's travel pass details item, which this package lacked (parameters as its caller names them).
package se.sj.android.purchase.travel_pass.ui

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import se.sj.android.fagus.model.shared.Route
import se.sj.android.ui.compose.components.text.HeadingText

/**
 * The chosen product's name above the route it is valid on; the product code tags the item.
 */
@Composable
fun TravelPassDetails(
    modifier: Modifier = Modifier,
    name: String,
    route: Route,
    productCode: String,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .focusable()
            .semantics { testTag = productCode },
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        HeadingText(
            text = name,
            style = MaterialTheme.typography.headlineSmall,
        )
        RouteSubtitle(route = route)
    }
}
