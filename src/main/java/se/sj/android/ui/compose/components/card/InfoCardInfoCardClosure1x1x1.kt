package se.sj.android.ui.compose.components.card

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Custom composable lambda that outputs the title content, followed by a spacer of 8.dp if a message is also available.
 */
@SuppressLint("ComposableLambdaParameterNaming", "ComposableLambdaParameterPosition")
@Immutable
internal class InfoCardInfoCardClosure1x1x1(private val title: @Composable (ColumnScope.() -> Unit)?, private val scope: ColumnScope, private val message: (@Composable ColumnScope.() -> Unit)?) : (@Composable () -> Unit) {
  @Composable
  override fun invoke() {
    // The spacer only appears when there is a title, so a message alone gets no gap above it. A
    // message with no title renders nothing here.
    if (title != null) {
      title.invoke(scope)
      val hasMessage = message != null
      if (hasMessage) {
        Spacer(modifier = Modifier.height(8.dp))
      }
    }
  }
}
