/*
 * Holds one shared composable lambda that draws the filled back-arrow icon with a null content
 * description.
 */
package se.sj.android.features.engineering.firebase

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal object ComposableSingletonsFirebaseEngineeringModeActivityKtClosure2 : @Composable () -> Unit by {
    /**
     * The suppression only silences the deprecation warning raised by Icons.Filled.ArrowBack, and
     * the null content description marks the icon as decorative for accessibility services.
     */
    @Suppress("DEPRECATION")
    Icon(
        Icons.Filled.ArrowBack,
        contentDescription = null,
    )
}
