/*
 * Builds row content from a "show more" text resource, the standard Material icon gap, and a
 * right-pointing chevron. An instance is invoked as a composable lambda with a RowScope, and the
 * modifier given at construction sizes only the gap.
 */
package se.sj.android.travelmode.cards

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import se.sj.android.travelmode.R

internal class TrafficInfoCardTrafficInfoCardClosure1x1x1x3(
    private val modifier: Modifier,
) : @Composable (RowScope) -> Unit {

    @Composable
    override fun invoke(scope: RowScope) {
        // The label uses bodyMedium, the same style as the segment expand button label in this
        // package.
        Text(
            text = stringResource(
                R.string.travelMode_travelModeScreen_trafficInfoShowMore_action,
            ),
            style = MaterialTheme.typography.bodyMedium,
        )

        // The passed modifier is applied here and nowhere else. It is sized to the Material button
        // icon spacing.
        Spacer(modifier.size(ButtonDefaults.IconSpacing))

        // With a null contentDescription the chevron counts as decorative, so accessibility
        // services skip it and read only the label.
        Icon(
            painter = painterResource(id = R.drawable.ic_chevron_right),
            contentDescription = null,
        )
    }
}
