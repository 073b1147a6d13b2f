package se.sj.android.departure.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics

/**
 * Keeps the accessibility text and option state so that invoke can draw the class name and then
 * its price.
 */
internal class ClassPickerClassOfferOptionClosure3x1(
  private val classContentDescription: String,
  private val state: ClassOfferOptionState,
) {
  @Composable
  operator fun invoke() {
    // Gives the name text the caller's accessibility description.
    val modifier = Modifier.semantics {
      contentDescription = classContentDescription
    }
    // Formats the class name with a remark, using the current context's resources and the offer's
    // hasMixedComfort flag.
    Text(
      text = state.getClassName().formatWithRemark(LocalContext.current.resources, state.offer.hasMixedComfort),
      style = MaterialTheme.typography.bodyLarge,
      fontSize = MaterialTheme.typography.bodyLarge.fontSize,
      modifier = modifier,
    )
    // The price follows the name in whatever layout calls invoke, because invoke adds no container
    // of its own.
    PickerPrice(state = state.priceState)
  }
}
