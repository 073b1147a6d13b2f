/*
 * Returns a property delegate that finds a view by id in the activity. When a ViewCache is passed,
 * the first view found is kept until the cache calls clear. When null is passed, every access
 * looks the view up again. Both variants log an error when the view is read off the main thread. A
 * setup lambda is run on the view when the activity is created.
 */
@file:JvmName("ActivitiesCompat")

package com.melsanor.apputils.appcompat.ui

import android.view.View
import androidx.annotation.IdRes
import androidx.fragment.app.FragmentActivity
import com.melsanor.apputils.common.concurrent.ThreadUtils
import com.melsanor.apputils.common.concurrent.isOnMainThread

@Suppress("DEPRECATION")
@Deprecated("Use view binding instead")
fun <T : View> FragmentActivity.findView(
    @IdRes id: Int,
    viewCache: ViewCache? = ViewCache.NoOp,
    setup: ((T) -> Unit)? = null
): FindViewProperty<T> {
  // The default, ViewCache.NoOp, is non-null, so only an explicit null selects the uncached
  // branch.
  val result = if (viewCache != null) {
    object : ActivityFindViewProperty<T>(setup) {
      // Unit marks that no view has been looked up yet
      private var cache: Any? = Unit

      override val targetView: T get() {
        if (!isOnMainThread()) {
          ThreadUtils.implementation.logWrongThreadError("You should only access views on the main thread")
        }
        val cache = this.cache
        if (cache !== Unit) {
          @Suppress("UNCHECKED_CAST")
          return cache as T
        }
        val view = findViewById<T>(id)
        // Registering the property lets the cache call clear later, which restores the sentinel so
        // that the next access looks the view up again.
        viewCache.addProperty(this)
        this.cache = view
        return view!!
      }

      override fun clear() {
        cache = Unit
      }
    }
  } else {
    object : ActivityFindViewProperty<T>(setup) {
      override val targetView: T get() {
        if (!isOnMainThread()) {
          ThreadUtils.implementation.logWrongThreadError("You should only access views on the main thread")
        }
        return findViewById<T>(id)!!
      }
    }
  }

  // The delegate is observed only when setup is given, so setup runs with the view at the
  // activity's onCreate lifecycle event.
  if (setup != null) {
    lifecycle.addObserver(result)
  }

  return result
}
