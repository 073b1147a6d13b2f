/*
 * Base for view holders keeping a fragment and root view; subclasses fill the root in bind.
 */
package se.sj.android.intravelmode.ui

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment

abstract class ITMViewHolder<T>(
    val fragment: Fragment,
    val root: View,
) {
    val context: Context
        get() = root.context

    abstract fun bind(item: T)
}
