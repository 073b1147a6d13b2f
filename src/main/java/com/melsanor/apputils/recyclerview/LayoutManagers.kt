/*
 * Makes a LayoutManager's child views iterable, both directly in for loops and through children;
 * iteration reads childCount at each step, so it sees children added or removed meanwhile.
 */
@file:JvmName("LayoutManagers")

package com.melsanor.apputils.recyclerview

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import java.util.NoSuchElementException

public val RecyclerView.LayoutManager.children: Iterable<View>
    get() = object : Iterable<View> {
        override fun iterator(): Iterator<View> = this@children.iterator()
    }

operator fun RecyclerView.LayoutManager.iterator(): Iterator<View> = object : Iterator<View> {
    private var index = 0
    override fun hasNext() = index < childCount
    // Throws NoSuchElementException when getChildAt gives null.
    override fun next() = getChildAt(index++) ?: throw NoSuchElementException()
}
