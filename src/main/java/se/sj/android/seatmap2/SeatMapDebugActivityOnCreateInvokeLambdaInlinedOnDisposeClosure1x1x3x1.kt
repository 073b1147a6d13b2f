/*
 * A disposable effect result whose dispose does nothing, so disposal releases nothing.
 */
package se.sj.android.seatmap2

import androidx.compose.runtime.DisposableEffectResult

class SeatMapDebugActivityOnCreateInvokeLambdaInlinedOnDisposeClosure1x1x3x1 : DisposableEffectResult {
  override fun dispose() {
  }
}
