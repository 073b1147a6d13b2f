/*
 * Lets a no-argument lambda serve as a View's click handler, ignoring the clicked view.
 */
package se.sj.android.features.about.ext

import android.view.View

fun View.setOnClickListener(onClick: () -> Unit) {
    setOnClickListener { onClick() }
}
