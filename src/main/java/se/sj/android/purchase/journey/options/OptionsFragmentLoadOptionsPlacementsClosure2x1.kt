/*
 * Predicate over throwables that accepts only IOException and its subclasses, rejecting everything
 * else.
 */
package se.sj.android.purchase.journey.options

import java.io.IOException

internal object OptionsFragmentLoadOptionsPlacementsClosure2x1 : (Throwable) -> Boolean {

  override operator fun invoke(throwable: Throwable): Boolean {
    return throwable is IOException
  }

}
