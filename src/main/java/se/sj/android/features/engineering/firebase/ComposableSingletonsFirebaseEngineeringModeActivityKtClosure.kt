/*
 * Holds one shared composable lambda that renders the fixed Material 3 text "Firebase
 * Environment".
 */
package se.sj.android.features.engineering.firebase

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object ComposableSingletonsFirebaseEngineeringModeActivityKtClosure : @Composable () -> Unit by {
    Text(
        "Firebase Environment",
    )
}
