/*
 * Combines touches on four barcode corners into one unlock gesture by OR-ing each corner's bit
 * into a single int. Touching all four runs the refresh callback and clears everything. Otherwise
 * each corner forgets its touch after five seconds on the main thread.
 */
package se.sj.android.ticket.refreshable

import androidx.collection.SparseArrayCompat
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import se.sj.android.api.ErrorUtils
import se.sj.android.extensions.disposeAllAndClear

/**
 * Utility class for multi touch combos.
 *
 * Assign a combo OR:ed with [CORNER_TL], [CORNER_TR], [CORNER_BL], [CORNER_BR].
 *
 * One combo is [ALL_CORNERS].
 */
class BarcodeCornerTouchHandler {

  private var cornersTouched = NO_CORNERS
  /**
   * Holds one pending timeout per corner bit, which resetCornerTouches disposes so that no stale
   * timer clears bits after a reset.
   */
  private var cornerTouchTimeouts = SparseArrayCompat<Disposable>(4)

  fun onCornerClicked(corner: Int, refreshBarcode: () -> Unit) {
    cornersTouched = cornersTouched or corner

    // For example, touching TL, TR and BL gives 1|2|4 = 7, and then BR makes 15, which equals
    // ALL_CORNERS.
    if (cornersTouched == ALL_CORNERS) {
      refreshBarcode()
      resetCornerTouches()
    } else {
      // When the timer fires, only this corner's bit is cleared, by AND-ing with its inverse, so 7
      // and not 1 gives 6.
      cornerTouchTimeouts.put(corner, Completable.timer(5, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
          .subscribe({ cornersTouched = cornersTouched and corner.inv() }, ErrorUtils::onRxError))
    }
  }

  fun resetCornerTouches() {
    cornersTouched = NO_CORNERS
    cornerTouchTimeouts.disposeAllAndClear()
  }

  companion object {
    const val NO_CORNERS = 0
    const val CORNER_TL = 1
    const val CORNER_TR = 2
    const val CORNER_BL = 4
    const val CORNER_BR = 8
    const val ALL_CORNERS = CORNER_TL or CORNER_TR or CORNER_BL or CORNER_BR
  }
}
