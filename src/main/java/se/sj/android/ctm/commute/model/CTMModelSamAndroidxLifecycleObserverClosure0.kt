package se.sj.android.ctm.commute.model

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

// Observer adapter that compares equal to any other adapter wrapping the same function.
internal class CTMModelSamAndroidxLifecycleObserverClosure0<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
  /**
   * Equality and hash code both rest on the wrapped function, so two adapters over the same
   * function are interchangeable when an observer is added or removed.
   */
  override fun equals(other: Any?): Boolean =
    other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

  override fun getFunctionDelegate(): Function<*> = function

  override fun hashCode(): Int = getFunctionDelegate().hashCode()

  @Suppress("UNCHECKED_CAST")
  override fun onChanged(t: T) = function(t as T)
}
