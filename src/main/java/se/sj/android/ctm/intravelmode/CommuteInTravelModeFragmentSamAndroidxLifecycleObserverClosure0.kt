/*
 * Wraps a plain Kotlin function as a lifecycle Observer and forwards each changed value to it;
 * equality and hashing follow the wrapped function.
 */
package se.sj.android.ctm.intravelmode

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class CommuteInTravelModeFragmentSamAndroidxLifecycleObserverClosure0<T>(
    private val function: (T) -> Unit
) : Observer<T>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        // Any Observer that is also a FunctionAdapter with an equal delegate counts as equal, not
        // only this class.
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(value: T) {
        function(value)
    }
}
