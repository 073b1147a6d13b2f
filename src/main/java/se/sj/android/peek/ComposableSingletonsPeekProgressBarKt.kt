/*
 * Holds three composable lambdas, each built once and kept in a field of a singleton object so the
 * same instance is reused on every composition instead of being recreated. Each lambda checks the
 * change mask and the composer's skipping flag and, unless it may skip, draws a ProgressBar with
 * 16 dp padding over a fixed list of SegmentProgressState values. The lambdas share no state and
 * need no call order.
 */
package se.sj.android.peek

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Suppress("ktlint:standard:class-naming", "ktlint:standard:property-naming", "ObjectPropertyName", "UNCHECKED_CAST")
internal object `ComposableSingletons$PeekProgressBarKt` {
  /**
   * Three segments: the first is 40% complete, the second is marked low accuracy and the third is
   * marked for web; the false argument makes the lambda untracked.
   */
  internal val `lambda-1`: Function2<Composer, Int, Unit> = composableLambdaInstance(1639709083, false) { composer: Composer, changed: Int ->
    if ((changed and 0b1011) == 0b0010 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      ProgressBar(
        modifier = Modifier.padding(16.dp),
        segments = listOf(
          SegmentProgressState(
            completedProgress = 0.4f,
            isLowAccuracy = false,
            hasDirectTransfer = false,
            isForWeb = false,
          ),
          SegmentProgressState(
            completedProgress = 0.0f,
            isLowAccuracy = true,
            hasDirectTransfer = false,
            isForWeb = false,
          ),
          SegmentProgressState(
            completedProgress = 0.0f,
            isLowAccuracy = false,
            hasDirectTransfer = false,
            isForWeb = true,
          ),
        ),
      )
    }
  } as Function2<Composer, Int, Unit>

  /**
   * Two segments: one 40% complete, then one with a direct transfer and no progress yet.
   */
  internal val `lambda-2`: Function2<Composer, Int, Unit> = composableLambdaInstance(1286296957, false) { composer: Composer, changed: Int ->
    if ((changed and 0b1011) == 0b0010 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      ProgressBar(
        modifier = Modifier.padding(16.dp),
        segments = listOf(
          SegmentProgressState(
            completedProgress = 0.4f,
            isLowAccuracy = false,
            hasDirectTransfer = false,
            isForWeb = false,
          ),
          SegmentProgressState(
            completedProgress = 0.0f,
            isLowAccuracy = false,
            hasDirectTransfer = true,
            isForWeb = false,
          ),
        ),
      )
    }
  } as Function2<Composer, Int, Unit>

  /**
   * A single segment at 40% complete, the simplest of the three bars.
   */
  internal val `lambda-3`: Function2<Composer, Int, Unit> = composableLambdaInstance(1275403772, false) { composer: Composer, changed: Int ->
    if ((changed and 0b1011) == 0b0010 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      ProgressBar(
        modifier = Modifier.padding(16.dp),
        segments = listOf(
          SegmentProgressState(
            completedProgress = 0.4f,
            isLowAccuracy = false,
            hasDirectTransfer = false,
            isForWeb = false,
          ),
        ),
      )
    }
  } as Function2<Composer, Int, Unit>
}
