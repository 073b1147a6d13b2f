/*
 * Inflates a layout with this ViewGroup as parent for layout params, without attaching it.
 */
package se.sj.android.util

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

private fun ViewGroup.inflate(@LayoutRes layoutRes: Int): View = LayoutInflater.from(context)
    .inflate(layoutRes, this, false)
