package se.sj.android.ui.compose.components.scaffold

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Builds the scaffold body for one loading value. A null cta skips the call-to-action row, and
 * isEmpty is fixed when this object is made.
 */
internal class SJScaffoldSJScaffoldClosure1x1x1x1(private val scope: ScaffoldingScope, private val contentModifier: Modifier, private val verticalArrangement: Arrangement.Vertical, private val contentPadding: PaddingValues, private val overlay: (@Composable() BoxScope.() -> kotlin.Unit)?, private val cta: (@Composable() (PaddingValues) -> kotlin.Unit)?, private val loadingState: @Composable() () -> kotlin.Unit, private val isEmpty: Boolean?, private val emptyState: @Composable() () -> kotlin.Unit, private val content: @Composable() ColumnScope.() -> kotlin.Unit, private val toolbar: @Composable() CollapsingToolbarScope.() -> kotlin.Unit) :
    @Composable (Boolean?) -> Unit {
  @Composable
  override fun invoke(isLoading: Boolean?): Unit {
      // The toolbar is emitted after this column, so it is drawn on top of the content, CTA and
      // state views.
      Column(modifier = Modifier.fillMaxSize()) {
      // weight(1f) lets the content take only the height the CTA leaves free, and
      // statusBarsPadding keeps it clear of the status bar.
      ScaffoldContent(scope, contentModifier.weight(1f).fillMaxSize().statusBarsPadding(),
          verticalArrangement, contentPadding, overlay, { content() })
      if (cta != null) {
      ScaffoldCta(cta)
      }
      // Only true shows the loading view; false and null both skip it. The empty view below
      // follows the same rule, so both can appear together.
      if (isLoading == true) {
      loadingState()
      }
      if (isEmpty == true) {
      emptyState()
      }
      }
      ScaffoldCollapsingToolbar(scope) { toolbar() }
      }
}
