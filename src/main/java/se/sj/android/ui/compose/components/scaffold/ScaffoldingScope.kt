package se.sj.android.ui.compose.components.scaffold

import androidx.compose.foundation.ScrollState
import androidx.compose.ui.unit.Dp

/**
 * Internal wrapper class for all values that need to be passed around in the scaffold composables.
 *
 * If a scaffold composable doesn't need a value used in ScaffoldingScope directly in its body, it shouldn't be made
 * known of it directly. Please don't add very general/vague things to this class - externalize as much as possible.
 *
 * @property scrollState A state object that can be used to observe the scrolling of this Column (not the
 * [scaffold content column][SJScaffold] if placed at the end of [SJScaffold] for example).
 * @property collapsedHeight Height of the collapsed toolbar
 * @property expandedHeight Height of the expanded toolbar
 */
internal class ScaffoldingScope(val scrollState: ScrollState, val collapsedHeight: Dp, val expandedHeight: Dp)
