package se.sj.android.features.yearcard.movingo.validate

import androidx.compose.runtime.Composable
import se.sj.android.ui.compose.components.scaffold.BackNavigationAction

/**
 * The top bar's back action of the Movingo validation screen.
 */
@Composable
internal fun ValidateMovingoScreenNavigationIcon(onNavigateBack: () -> Unit) {
    BackNavigationAction(onClick = onNavigateBack)
}
