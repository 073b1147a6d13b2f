package se.sj.android.util

import android.graphics.Typeface
import com.google.android.material.appbar.CollapsingToolbarLayout

/**
 * Sets default typeface for the CollapsingToolbarLayout collapsed and expanded title layouts.
 */
fun CollapsingToolbarLayout.setDefaultTypeface(
    typeFace: Typeface = context.themeBoldFont
) {
    // Both titles get the same typeface, so the font does not change while the toolbar collapses.
    setCollapsedTitleTypeface(typeFace)
    setExpandedTitleTypeface(typeFace)
}
