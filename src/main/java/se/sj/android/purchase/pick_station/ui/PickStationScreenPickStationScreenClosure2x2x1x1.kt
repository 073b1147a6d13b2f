/*
 * A lazy-list item that holds a Context and, when drawn, shows a padded column with an explanatory
 * text and a text button below it. The button starts the activity from the context's
 * appSettingsIntent.
 */
package se.sj.android.purchase.pick_station.ui

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.melsanor.apputils.common.ui.appSettingsIntent
import se.sj.android.R

/**
 * The location permission was refused before: explains why it is needed and opens the app
 * settings, where it can be granted.
 */
internal class PickStationScreenPickStationScreenClosure2x2x1x1(
    private val context: Context,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
            Text(text = stringResource(R.string.purchase_pickStation_locationRationale_text))
            // The intent is read when the button is clicked, not during composition, so nothing is
            // built until the button is pressed.
            TextButton(onClick = { context.startActivity(context.appSettingsIntent) }) {
                Text(text = stringResource(R.string.purchase_pickStation_openSettings_action))
            }
        }
    }
}
