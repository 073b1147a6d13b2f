/*
 * Provides Compose modifier extensions for taps without a ripple, Escape-key handling, a focus
 * highlight overlay, top and bottom edge lines, a height cap relative to the screen, and a
 * shrink-and-spring tap effect. The composable ones use remember, so handlers, state and animation
 * objects survive recomposition. Each extension returns the receiver chained with new behaviour.
 * In bounceClick, a tap launches a coroutine that animates a shared Animatable, and the graphics
 * layer reads that value to scale the content.
 */
package se.sj.android.ui.compose.components.extensions

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch

@Composable
fun Modifier.noRippleClickable(
  enabled: Boolean = true,
  onClick: () -> Unit
): Modifier {
  // The interaction source is remembered so the same instance is passed to clickable on every
  // recomposition.
  val interactionSource = remember {
    MutableInteractionSource()
  }

  // Passing null as indication removes the visual press feedback, such as the ripple, while the
  // click still fires.
  return this then clickable(
    interactionSource = interactionSource,
    indication       = null,
    enabled         = enabled,
    onClick         = onClick
  )
}

/**
 * Calls [onEscapePressed] when the Escape key is pressed.
 *
 * @param onEscapePressed Called on Escape; that event is consumed, all other key events propagate.
 */
@Composable
fun Modifier.onEscapeKeyPressed(onEscapePressed: () -> Unit): Modifier {
  // Keyed on onEscapePressed, so the handler is rebuilt when a new callback is passed. Only
  // KeyDown matches, so the Escape KeyUp event returns false and propagates.
  val keyEventHandler = remember(onEscapePressed) {
    { keyEvent: KeyEvent ->
      if (keyEvent.key == Key.Escape && keyEvent.type == KeyEventType.KeyDown) {
        onEscapePressed.invoke()
        true
      } else
        false
    }
  }
  return this then onKeyEvent(keyEventHandler)
}

@Composable
fun Modifier.debugFocus(color: Color = Color.Red): Modifier {
  var fromColor by remember { mutableStateOf(Color.Transparent) }

  // hasFocus is also true when a child holds focus, so the overlay shows for focus anywhere inside
  // this node.
  val onFocusChanged = remember(color) {
    { state: FocusState ->
      fromColor = if (state.hasFocus.not()) Color.Transparent else color
    }
  }

  return this then Modifier
    .onFocusChanged(onFocusChanged).drawWithContent {
      drawContent()
      // The overlay is drawn after the content, always at 0.2 alpha whatever the alpha of the
      // given color. A transparent fromColor leaves it invisible.
      drawRect(color = fromColor.copy(alpha = 0.2f), topLeft = Offset.Zero, size = size)
    }
}

fun Modifier.borderTop(
  width: Dp = 1.dp,
  color: Color
) = drawBehind {
  // At 1.dp and density 2, strokeWidth is 2px and y is -1. The line then covers y -2 to 0,
  // entirely above the top edge.
  val strokeWidth = width.toPx()
  // Line is centered half a stroke above the top edge
  val y = 0 - strokeWidth / 2

  drawLine(
    color = color,
    start = Offset(0f, y),
    end = Offset(size.width, y),
    strokeWidth = strokeWidth
  )
}

fun Modifier.borderBottom(
  width: Dp = 1.dp,
  color: Color
) = drawBehind {
  val strokeWidth = width.toPx()
  // For a height of 100px and a 2px stroke, y is 99, so the line covers 98 to 100 inside the
  // bottom edge.
  val y = size.height - strokeWidth / 2

  drawLine(
    color = color,
    start = Offset(0f, y),
    end = Offset(size.width, y),
    strokeWidth = strokeWidth
  )
}

/**
 * Sets the maximum height of a composable as a percentage of screen height
 *
 * @param percentage The maximum height as a fraction of the screen height (0.0 to 1.0)
 * @return Modified composable with max height constraint
 */
@Composable
fun Modifier.maxHeight(percentage: Float): Modifier {
  // For example, an 800dp screen and a percentage of 0.5 give a 400dp maximum. The minimum height
  // is left unconstrained.
  val screenHeight = LocalConfiguration.current.screenHeightDp.dp
  return heightIn(
    max = screenHeight * percentage
  )
}

@Composable
fun Modifier.bounceClick(
  animationDuration: Int = 300,
  scaleDown: Float = 0.5f
): Modifier {
  // The value starts at 1f, full size, and is shared by the tap handler, which writes it, and the
  // graphics layer, which reads it.
  val animatable = remember { Animatable(1f) }
  val scope = rememberCoroutineScope()

  return this then Modifier
    .pointerInput(Unit) {
      detectTapGestures(
        onTap = {
          scope.launch { bounceAnimation(animatable, scaleDown, animationDuration) }
        }
      )
    }
    .graphicsLayer {
      // The value is read inside the layer block, so the scale follows the running animation.
      // Equal X and Y values give a uniform scale.
      val scaleValue = animatable.value
      scaleX = scaleValue
      scaleY = scaleValue
    }
}

private suspend fun bounceAnimation(
  animatable: Animatable<Float, AnimationVector1D>,
  scaleDown: Float,
  animationDuration: Int
) {
  // With the defaults, the content shrinks to 0.5 over 300ms, then springs back to 1. A new
  // animateTo cancels a running one, so a second tap restarts from the current scale.
  animatable.animateTo(scaleDown, tween(animationDuration))
  animatable.animateTo(
    targetValue = 1f,
    animationSpec = spring(
      stiffness = Spring.StiffnessMediumLow
    )
  )
}
