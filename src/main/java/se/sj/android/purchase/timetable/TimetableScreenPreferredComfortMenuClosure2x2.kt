/*
 * Composable content that draws a selection check icon depending on the captured preferred
 * comfort. The comfort is fixed when the object is built, so a new value needs a new instance.
 */
package se.sj.android.purchase.timetable

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import se.sj.android.fagus.model.shared.Comfort

internal class TimetableScreenPreferredComfortMenuClosure2x2(
    val preferredComfort: Comfort?,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The check mark is shown only when no comfort is preferred
        if (preferredComfort == null) {
            // The content description gives screen readers a spoken label for the icon.
            Icon(
                Icons.Default.Check,
                contentDescription = stringResource(R.string.android_common_selected_voice)
            )
        }
    }
}
