/*
 * Wraps a ColumnScope content lambda as a composable function that takes the scope as an explicit
 * argument. Invoking it just runs the stored content with the scope it is given.
 */
package se.sj.android.ui.compose.components.card

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable

/**
 * Custom composable lambda that holds the content for an [InfoCard].
 */
@SuppressLint("ComposableLambdaParameterNaming", "ComposableLambdaParameterPosition")
@Immutable
internal class InfoCardInfoCardClosure3x1(private val content: @Composable ColumnScope.() -> Unit) : (@Composable (ColumnScope) -> Unit) {
  @Composable
  override fun invoke(card: ColumnScope) {
    content(card)
  }
}
