/*
 * Serves as the base for the view delegates that findView creates and also acts as a lifecycle
 * observer. At onCreate it resolves targetView and passes the view to the optional setup lambda.
 * clear and getValue defer to the FindViewProperty defaults.
 */
package com.melsanor.apputils.appcompat.ui

import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.reflect.KProperty

internal abstract class ActivityFindViewProperty<T: View>(
    private val onCreate: ((T) -> Unit)?
) : FindViewProperty<T>, DefaultLifecycleObserver {

  override fun clear() {
    super.clear()
  }

  override fun getValue(thisRef: Any, property: KProperty<*>): T {
    return super.getValue(thisRef, property)
  }

  override fun onCreate(owner: LifecycleOwner) {
    onCreate?.invoke(targetView)
  }
}
