/*
 * Adds ViewGroup helpers: a live list over the children, recursive enabling of layout transitions,
 * inflating a layout against the group, and a deprecated child loop. The list holds no copy, and
 * every read and write goes straight to the group's child methods.
 */
@file:JvmName("ViewGroups")

package com.melsanor.apputils.common.ui

import android.animation.LayoutTransition
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.forEach

/**
 * The list is typed read-only but is mutable underneath. Its size and indexes always match the
 * group's current children.
 */
val ViewGroup.children: List<View> get() {
    return object : AbstractMutableList<View>() {
        override val size: Int
            get() = childCount

        override fun add(index: Int, element: View) {
            addView(element, index)
        }

        override fun get(index: Int): View {
            return getChildAt(index)
        }

        override fun removeAt(index: Int): View {
            return get(index).also { removeViewAt(index) }
        }

        override fun set(index: Int, element: View): View {
            // Throws before changing anything if no child exists at the index. Otherwise it
            // removes the old child and adds the new one at the same position.
            return (getChildAt(index) ?: throw IndexOutOfBoundsException("$index > $size"))
                    .also { removeAt(index); add(index, element) }
        }
    }
}

@JvmOverloads
fun ViewGroup.enableLayoutTransitions(transition: LayoutTransition? = null) {
    // With no transition given, the default enables all five change types.
    val actualTransition = transition ?: LayoutTransition().apply {
        enableTransitionType(LayoutTransition.APPEARING)
        enableTransitionType(LayoutTransition.DISAPPEARING)
        enableTransitionType(LayoutTransition.CHANGE_APPEARING)
        enableTransitionType(LayoutTransition.CHANGE_DISAPPEARING)
        enableTransitionType(LayoutTransition.CHANGING)
    }
    layoutTransition = actualTransition
    forEach { child ->
        if (child is ViewGroup) {
            // Recurses into every nested ViewGroup at any depth, and each one receives the result
            // of copy() rather than the parent's transition object.
            child.enableLayoutTransitions(actualTransition.copy())
        }
    }
}

inline fun ViewGroup.inflate(id: Int, attachToRoot: Boolean = false): View {
    // Passes the group as parent so its layout params apply, but stops the inflater from
    // attaching. When attaching is asked for, addView appends the view at the end.
    val view = LayoutInflater.from(context).inflate(id, this, false)
    if (attachToRoot) addView(view)
    return view
}

@Deprecated(message = "Use .forEach", replaceWith = ReplaceWith("forEach(lambda)", "androidx.core.view.forEach"), level = DeprecationLevel.ERROR)
inline fun ViewGroup.forEachChild(lambda: (View) -> Unit) {
    for (i in 0 until childCount) {
        lambda(getChildAt(i))
    }
}
