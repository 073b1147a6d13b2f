/*
 * Holds a single composable lambda that draws the recenter-map icon in a row scope, with a
 * localized spoken description for accessibility.
 */
package se.sj.android.travelmode.map

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import se.sj.android.resources.R

/**
 * Because this is an object, the lambda is built once and the same instance is reused.
 */
internal object ComposableSingletons {
  // Content of the recenter button
  val lambda1: @Composable RowScope.() -> Unit = {
    Icon(
      painterResource(R.drawable.ic_recenter_map),
      stringResource(R.string.itm_travelModeScreen_recenterMapAction_voice),
    )
  }
}
