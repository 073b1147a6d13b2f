/*
 * Supplies toolbar navigation buttons: a general icon button, plus back and close variants that
 * fix the icon and take the screen-reader text from string resources.
 */
package se.sj.android.ui.compose.components.scaffold

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import se.sj.android.ui.compose.components.R

/**
 * An icon button for the navigation slot of a toolbar; the description is what a screen reader
 * announces for it.
 */
@Composable
fun NavigationAction(
    modifier: Modifier = Modifier,
    icon: ImageVector,
    contentDescription: String?,
    onClick: () -> Unit,
) {
    IconButton(onClick = onClick, modifier = modifier) {
        // A null contentDescription leaves the icon without a spoken label.
        Icon(imageVector = icon, contentDescription = contentDescription)
    }
}

/**
 * A back arrow that uses the auto-mirrored icon, so it points the other way in right-to-left
 * layouts.
 */
@Composable
fun BackNavigationAction(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    NavigationAction(
        modifier = modifier,
        icon = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = stringResource(R.string.common_backNavigationAction_voice),
        onClick = onClick,
    )
}

/**
 * A close button; unlike the back arrow, its icon is not mirrored.
 */
@Composable
fun CloseNavigationAction(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    NavigationAction(
        modifier = modifier,
        icon = Icons.Filled.Close,
        contentDescription = stringResource(R.string.common_closeNavigationAction_voice),
        onClick = onClick,
    )
}
