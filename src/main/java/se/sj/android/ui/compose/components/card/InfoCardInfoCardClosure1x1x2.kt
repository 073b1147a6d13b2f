package se.sj.android.ui.compose.components.card

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable

/**
 * Custom composable lambda that holds the message content for an [InfoCard] if there is such a message.
 */
@SuppressLint("ComposableLambdaParameterNaming", "ComposableLambdaParameterPosition")
@Immutable
internal class InfoCardInfoCardClosure1x1x2(private val message: (@Composable ColumnScope.() -> Unit)?, private val scope: ColumnScope) : (@Composable () -> Unit) {
  /**
   * Runs the message against the scope captured at construction, not one supplied by the caller.
   */
  @Composable
  override fun invoke() {
    // A null message renders nothing, so the slot emits no layout and takes no space.
    message?.invoke(scope)
  }
}
