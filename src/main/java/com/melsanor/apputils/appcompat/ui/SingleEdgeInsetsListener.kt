package com.melsanor.apputils.appcompat.ui

import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Lets a view apply one edge of the system bar insets only: the top edge when [top] is true, else
 * the bottom edge. The other edges reach the view as zero.
 */
abstract class SingleEdgeInsetsListener(private val top: Boolean) : OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val edge = if (top) Insets.of(0, systemBars.top, 0, 0) else Insets.of(0, 0, 0, systemBars.bottom)
        return ViewCompat.onApplyWindowInsets(
            view,
            WindowInsetsCompat.Builder(insets).setInsets(WindowInsetsCompat.Type.systemBars(), edge).build()
        )
    }
}
