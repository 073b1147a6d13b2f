/*
 * Builds a composable lambda that draws a Material 3 top app bar, passing the given title and
 * navigation icon content through unchanged as its slots.
 */
package se.sj.android.features.remarks

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable

@OptIn(ExperimentalMaterial3Api::class)
@Suppress("FunctionName")
internal fun RemarksScreenRemarksAppBarClosure1x1(
  title: @Composable () -> Unit,
  navigationIcon: @Composable () -> Unit,
): @Composable () -> Unit = {
  TopAppBar(
    title = title,
    navigationIcon = navigationIcon,
  )
}
