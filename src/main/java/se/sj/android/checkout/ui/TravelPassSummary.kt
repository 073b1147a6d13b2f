/*
 * Shows a travel pass as a heading with its name and, when both route ends exist, an
 * origin-to-destination line beneath it.
 */
package se.sj.android.checkout.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import se.sj.android.fagus.model.shared.TravelPassProduct
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.text.HeadingText
import se.sj.android.ui.compose.components.text.TravelRoute

@Composable
fun TravelPassSummary(
    modifier: Modifier = Modifier,
    travelPass: TravelPassProduct,
) {
    Column(modifier = modifier.fillMaxWidth()) {
        HeadingText(
            text = travelPass.name,
            style = MaterialTheme.typography.headlineSmall,
        )
        // The route is only shown when both ends are known
        if (travelPass.origin != null && travelPass.destination != null) {
            // The 4 dp gap sits inside the branch, so a pass without a route gets no extra space
            // under the heading.
            Spacer(Modifier.height(4.dp))
            // The non-null assertions restate the check above. They hold only as long as origin
            // and destination return the same values when read again.
            TravelRoute(
                origin = travelPass.origin!!.name,
                destination = travelPass.destination!!.name,
            )
        }
    }
}

@Composable
fun TravelPassSummaryPreview() =
    SJPreview {
        TravelPassSummary(travelPass = TravelPassProduct.preview())
    }
