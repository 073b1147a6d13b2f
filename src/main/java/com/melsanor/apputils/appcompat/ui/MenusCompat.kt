@file:JvmName("MenusCompat")

package com.melsanor.apputils.appcompat.ui

import android.content.res.ColorStateList
import android.view.Menu
import android.view.MenuItem

import androidx.appcompat.widget.Toolbar
import androidx.core.view.iterator

import com.melsanor.apputils.appcompat.R

/**
 * A [List] interface for [Menu].
 */
val Menu.items: List<MenuItem>
    get() = object : AbstractList<MenuItem>() {
        // Reads the menu's live size on each call, so the list follows later menu changes.
        override val size: Int get() = this@items.size()

        override fun get(index: Int): MenuItem = getItem(index)
    }

/**
 * Tints the [MenuItem]s' icons with the given [Toolbar]'s colorControlNormal theme color.
 */
fun Menu.tintItemsWithToolbarItemColor(toolbar: Toolbar) {
    // Uses the toolbar's context so its theme, not the menu's, decides the color.
    val tintList = toolbar.context.getThemeColorStateList(
            R.attr.colorControlNormal)
    tintItems(tintList)
}

/**
 * Tints the [MenuItem]s' icons with the given [ColorStateList], if any.
 */
fun Menu.tintItems(colorStateList: ColorStateList?) {
    for (item in this) {
        item.tintIcon(colorStateList)
    }
}

/**
 * Tints the [MenuItem] icon with the given [ColorStateList], if any.
 */
fun MenuItem.tintIcon(tint: ColorStateList?) {
    // Items without an icon keep a null icon; a null tint is passed through to tint().
    val icon = this.icon
    this.icon = icon?.tint(tint)
}
