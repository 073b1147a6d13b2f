/*
 * Wraps an activity as a composable function object whose invocation only renders that activity's
 * Contents.
 */
package se.sj.android.features.engineering.firebase

import androidx.compose.runtime.Composable

internal class FirebaseEngineeringModeActivityOnCreateClosure1x1x1(
  private val activity: FirebaseEngineeringModeActivity,
) : @Composable () -> Unit {

  @Composable
  override fun invoke() {
    activity.Contents()
  }
}
