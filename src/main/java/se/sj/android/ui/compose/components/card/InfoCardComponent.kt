package se.sj.android.ui.compose.components.card

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import se.sj.android.ui.compose.components.R

/**
 * Resources of the [InfoCard] component.
 */
object InfoCardComponent {
    object CardResources {
        /** The chevron at the end of an [InfoCardAction] row. */
        val InfoCardActionIcon: Painter
            @Composable get() = painterResource(R.drawable.ic_chevron_right_24dp)
    }
}
