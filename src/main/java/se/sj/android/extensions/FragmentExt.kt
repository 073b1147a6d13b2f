/*
 * Fragment helpers that read resources, arguments and views, each failing with an exception when
 * the fragment lacks the needed context, arguments or view. Resource helpers call checkNotNull on
 * context, so they throw IllegalStateException while the fragment is detached. viewBinding returns
 * a delegate that watches the view-lifecycle owner: it builds the binding when a view lifecycle
 * appears and drops it when the owner becomes null, so reads outside that window throw.
 */
package se.sj.android.extensions

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.PluralsRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.melsanor.apputils.appcompat.ui.getThemeColorStateList
import com.melsanor.apputils.common.ui.formatResourceId
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

inline fun Fragment.getDrawable(@DrawableRes drawable: Int): Drawable? = checkNotNull(context).run { ContextCompat.getDrawable(this, drawable) }

inline fun Fragment.getQuantityString(
    @PluralsRes
    plural: Int,
    quantity: Int
): String = checkNotNull(context).resources.getQuantityString(plural, quantity)

inline fun Fragment.getQuantityString(
    @PluralsRes plural: Int,
    quantity: Int,
    vararg formatArgs: Any
): String = checkNotNull(context).resources.getQuantityString(plural, quantity, *formatArgs)

inline fun Fragment.getColor(@ColorRes colorRes: Int): Int = checkNotNull(context).run { ContextCompat.getColor(this, colorRes) }

inline fun Fragment.getColorStateList(@ColorRes colorRes: Int): ColorStateList? = checkNotNull(context).run { ContextCompat.getColorStateList(this, colorRes) }

inline fun Fragment.getThemeColorStateList(@ColorRes colorRes: Int): ColorStateList? = checkNotNull(context).run { this.getThemeColorStateList(colorRes) }

@Suppress("UNCHECKED_CAST")
inline fun <T : Parcelable> Fragment.requireParcelableArgument(key: String): T {
    return requireArguments().getParcelable<Parcelable>(key)
        ?.run { return this as T }
        ?: error("parcelable is not present for this key \"$key\"")
}

inline fun Fragment.requireArguments(): Bundle =
    arguments ?: error("arguments is not present on $this fragment")

inline fun <reified VB> Fragment.viewBinding(
    noinline binder: (View) -> VB,
    @IdRes rootId: Int = -1
): ReadOnlyProperty<Any?, VB> = object : ReadOnlyProperty<Any?, VB> {

    // Holds the binding for the current view and is null whenever no view exists.
    private var binding: VB? = null

    init {
        // observeForever keeps this observer for the fragment's whole life, so each new view
        // replaces the binding.
        this@viewBinding.viewLifecycleOwnerLiveData.observeForever { newValue ->
            if (newValue == null) {
                binding = null
            } else {
                // A rootId of -1 means the fragment's root view; otherwise that child view must
                // exist or creation throws.
                val rootView: View =
                    if (rootId == -1) this@viewBinding.requireView()
                    else requireView().findViewById<View>(rootId) ?: throw IllegalArgumentException(
                        "No view with id ${resources.formatResourceId(rootId)} " +
                                "was found in Fragment ${this@viewBinding}"
                    )

                binding = binder(rootView)
            }
        }
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): VB =
        binding
            ?: error("The Fragment's view is destroyed")


}
