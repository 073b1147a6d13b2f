package se.sj.android.ui.compose.components.switch_

import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable

/**
 * The app's on/off switch. With a null [onCheckedChange] the switch only shows the state and the
 * enclosing row does the toggling.
 */
@Composable
fun SJSwitch(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
) {
    Switch(
        checked = checked,
        onCheckedChange = onCheckedChange,
    )
}
