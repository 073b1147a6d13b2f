/*
 * Detects a hidden gesture of tapping all four corners of arbitrary content. Four remembered flags
 * record which corners were tapped, a derived state becomes true once all are set, and an effect
 * keyed on that state clears the flags and fires the callback. Repeat taps on one corner only
 * re-set its flag.
 */
package se.sj.android.features.yearcard.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * A box wrapping [content] where all four corners are clickable and triggers the callback
 * [onAllCornersClicked] when all corners have been clicked in any order.
 */
@Composable
fun FourClickableCornersBox(
  modifier: Modifier = Modifier,
  onAllCornersClicked: () -> Unit,
  content: @Composable BoxScope.() -> Unit,
) {
  var topStartClicked by remember { mutableStateOf(false) }
  var topEndClicked by remember { mutableStateOf(false) }
  var bottomStartClicked by remember { mutableStateOf(false) }
  var bottomEndClicked by remember { mutableStateOf(false) }

  // Wrapping in derivedStateOf means readers react only when the combined result flips, not on
  // every single flag change.
  val shouldTriggerCallback = remember {
    derivedStateOf {
      topStartClicked && topEndClicked && bottomStartClicked && bottomEndClicked
    }
  }

  // Clearing the flags flips the key back to false, relaunching an effect that does nothing, so
  // each full set of four taps fires the callback once.
  LaunchedEffect(shouldTriggerCallback.value) {
    if (shouldTriggerCallback.value) {
      topStartClicked = false
      topEndClicked = false
      bottomStartClicked = false
      bottomEndClicked = false
      onAllCornersClicked()
    }
  }

  Box(modifier) {
    // Content is drawn first so the corner boxes sit above it and receive the taps.
    content()

    ClickableCorner(Modifier.align(Alignment.TopStart), onClick = { topStartClicked = true })
    ClickableCorner(Modifier.align(Alignment.TopEnd), onClick = { topEndClicked = true })
    ClickableCorner(Modifier.align(Alignment.BottomStart), onClick = { bottomStartClicked = true })
    ClickableCorner(Modifier.align(Alignment.BottomEnd), onClick = { bottomEndClicked = true })
  }
}

@Composable
private fun ClickableCorner(modifier: Modifier, onClick: () -> Unit) {
  val interactionSource = remember { MutableInteractionSource() }
  // An invisible 64dp hit area with no indication, so tapping shows no ripple.
  Box(
    modifier
      .size(64.dp)
      .clickable(interactionSource = interactionSource, indication = null, onClick = onClick)
  )
}
