/*
 * Draws the membership header as one row of title-sized text: the fixed label first, then the
 * level name, 8 dp apart and vertically centred.
 */
package se.sj.android.profile.prio

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import se.sj.android.profile.R

/**
 * "SJ Prio" followed by the level name, when one is given.
 */
@Composable
internal fun PrioHeader(levelName: String?) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text = stringResource(R.string.label_sj_prio), style = MaterialTheme.typography.titleLarge)
        // A null level name leaves only the label, with no trailing gap, since spacedBy spaces
        // only between children.
        if (levelName != null) {
            Text(text = levelName, style = MaterialTheme.typography.titleLarge)
        }
    }
}
