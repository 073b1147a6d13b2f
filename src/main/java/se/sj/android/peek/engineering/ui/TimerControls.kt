/*
 * Renders playback controls for a simulated timer: a time readout above a row of rewind,
 * play/pause and fast-forward icon buttons. TimerControls reads only the time and isPlaying from
 * TimerState and hands each tap to a callback from the caller, so any change to the timer happens
 * outside these functions. The private TimerControl builds each tappable icon.
 */
package se.sj.android.peek.engineering.ui

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FastForward
import androidx.compose.material.icons.filled.FastRewind
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.ripple
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import se.sj.android.fagus.common.date.HHmm
import se.sj.android.peek.engineering.simulation.TimerState

@Composable
internal fun TimerControls(
    modifier: Modifier = Modifier,
    state: TimerState,
    onRewind: () -> Unit,
    onPlay: () -> Unit,
    onPause: () -> Unit,
    onFastForward: () -> Unit,
) {
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        // Shows the timer's time as formatted by HHmm.
        Text("Time: ${state.time.HHmm}")
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top,
        ) {
            TimerControl(icon = Icons.Default.FastRewind, action = onRewind)
            // When isPlaying changes, the Pause and PlayArrow icons fade into each other instead
            // of switching at once.
            Crossfade(
                targetState = state.isPlaying,
                label = "PlayPause"
            ) {
                // While playing, only Pause, wired to onPause, is offered; while stopped, only
                // PlayArrow, wired to onPlay, so the two callbacks never share one button.
                if (it) {
                    TimerControl(icon = Icons.Default.Pause, action = onPause)
                } else {
                    TimerControl(icon = Icons.Default.PlayArrow, action = onPlay)
                }
            }
            TimerControl(icon = Icons.Default.FastForward, action = onFastForward)
        }
    }
}

/**
 * The icon is 48dp with 12dp padding, leaving a 24dp glyph. Because clickable comes after padding,
 * taps land on that inner 24dp area, while the unbounded ripple with a 24dp radius draws a
 * 48dp-wide circle.
 */
@Composable
private fun TimerControl(
    modifier: Modifier = Modifier,
    icon: ImageVector,
    action: () -> Unit,
) = Icon(
    imageVector = icon,
    contentDescription = "",
    modifier = modifier
        .size(48.dp)
        .padding(12.dp)
        .clickable(interactionSource = remember { MutableInteractionSource() }, indication = ripple(bounded = false, radius = 24.dp), onClick = action),
    tint = MaterialTheme.colorScheme.onSurface,
)
