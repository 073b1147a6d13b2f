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
      // statusBarsPadding keeps it clear of the status bar. Only true counts for isLoading and
      // isEmpty: the loading view, else the empty view, takes the place of the content.
      ScaffoldContent(scope, contentModifier.weight(1f).fillMaxSize().statusBarsPadding(),
          verticalArrangement, contentPadding, overlay, {
            if (isLoading == true) loadingState() else if (isEmpty == true) emptyState() else content()
          })
      if (cta != null) {
      ScaffoldCta(cta)
      }
      }
      ScaffoldCollapsingToolbar(scope) { toolbar() }
      }
}
