/*
 * Supplies three fixed composable lambdas for the cropping screen: a title, a close icon and a
 * confirm icon. Each is created once, when the object is initialised, and kept in a property, so
 * the screen reuses the same instance rather than building a new lambda. They read only string
 * resources and the current theme, so none of them takes parameters.
 */
package se.sj.android.shared.util.imagecropper

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Done
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource

/**
 * Shared composable lambda instances used by the image cropping screen.
 */
internal object ComposableSingletons
{
    // The suppression allows the backtick-quoted, hyphenated property names below, which break the
    // usual property naming rule.
    @Suppress("ObjectPropertyName")
    object ImageCroppingScreenKt
    {
        // Title text of the cropping screen
        internal val `lambda-1`: @Composable () -> Unit = composableLambdaInstance(645577854, false, @Composable {
            // The text is resolved from resources during composition, so it follows the current
            // locale, and it takes the headlineMedium style of the surrounding MaterialTheme.
            Text(
                text = stringResource(R.string.account_cropProfilePicture_title),
                style = MaterialTheme.typography.headlineMedium,
            )
        }) as @Composable () -> Unit

        // Close navigation icon
        internal val `lambda-2`: @Composable () -> Unit = composableLambdaInstance(-927701539, false, @Composable {
            // The content description gives accessibility services a spoken label for the close
            // action.
            Icon(
                imageVector = Icons.Filled.Close,
                contentDescription = stringResource(R.string.common_closeNavigationAction_voice),
            )
        }) as @Composable () -> Unit

        // Confirm icon
        internal val `lambda-3`: @Composable () -> Unit = composableLambdaInstance(-816536276, false, @Composable {
            // The second positional argument is the content description, so the confirm icon is
            // announced with the continue string.
            Icon(Icons.Filled.Done, stringResource(R.string.common_continue))
        }) as @Composable () -> Unit
    }
}
