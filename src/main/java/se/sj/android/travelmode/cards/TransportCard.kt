// Stand-in written from its callers: a segment's service type name above its vehicle image (the source file is missing).
package se.sj.android.travelmode.cards

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import se.sj.android.fagus.model.shared.ServiceType
import se.sj.android.ui.compose.components.trains.VehicleImage
import se.sj.android.ui.compose.components.trains.VehicleImageState

/**
 * Shows a segment's service type name with its vehicle image below it, spaced 8 dp apart.
 */
@Composable
fun Transport(
    modifier: Modifier = Modifier,
    serviceType: ServiceType,
    vehicleImage: VehicleImageState?,
    isCancelled: Boolean = false,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text(
            modifier = Modifier.padding(horizontal = 16.dp),
            text = serviceType.brandName ?: serviceType.name,
            style = MaterialTheme.typography.bodyMedium,
            textDecoration = if (isCancelled) TextDecoration.LineThrough else null,
        )
        // When no image state is given, only the name is shown.
        if (vehicleImage != null) {
            VehicleImage(state = vehicleImage)
        }
    }
}
