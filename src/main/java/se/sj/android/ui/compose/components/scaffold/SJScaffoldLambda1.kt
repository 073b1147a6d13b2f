/*
 * Captures every argument of one scaffoldLambda call so that call can be repeated later through
 * the Function2 of Composer and Int that the class implements. Each invoke hands the stored
 * arguments, together with the composer and the changed flags it receives, to scaffoldLambda.
 */
package se.sj.android.ui.compose.components.scaffold

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * The three captured changed ints keep their construction-time values across calls. Only the
 * composer and the changed argument of invoke differ from one invocation to the next.
 */
internal class SJScaffoldLambda1(private val modifier: Modifier, private val contentModifier: Modifier, private val contentPadding: PaddingValues, private val collapsedHeight: Dp, private val expandedHeight: Dp, private val scrollState: ScrollState, private val verticalArrangement: Arrangement.Vertical, private val overlay: @Composable() BoxScope.() -> kotlin.Unit, private val cta: @Composable() (PaddingValues) -> kotlin.Unit, private val isLoading: Boolean?, private val loadingState: @Composable() () -> kotlin.Unit, private val isEmpty: Boolean?, private val emptyState: @Composable() () -> kotlin.Unit, private val content: @Composable() ColumnScope.() -> kotlin.Unit, private val toolbar: @Composable() CollapsingToolbarScope.() -> kotlin.Unit, private val footer: @Composable() BoxScope.() -> kotlin.Unit, private val `$changed`: Int, private val `$changed1`: Int, private val `$changed2`: Int) :
    Function2<Composer?, Int, Any?> {
  /**
   * Returns whatever scaffoldLambda returns, typed as Any?.
   */
  override fun invoke(composer: Composer?, changed: Int): Any? = scaffoldLambda(modifier, contentModifier, contentPadding, collapsedHeight, expandedHeight,
      scrollState, verticalArrangement, overlay, cta, isLoading, loadingState, isEmpty, emptyState,
      content, toolbar, footer, `$changed`, `$changed1`, `$changed2`, composer, changed)
}
