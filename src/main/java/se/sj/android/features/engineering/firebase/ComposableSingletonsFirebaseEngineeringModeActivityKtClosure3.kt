/*
 * An empty composable lambda with a ColumnScope receiver that emits no UI when invoked.
 */
package se.sj.android.features.engineering.firebase

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

internal val ComposableSingletonsFirebaseEngineeringModeActivityKtClosure3: @Composable ColumnScope.() -> Unit = {}
