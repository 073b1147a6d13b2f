/*
 * Orders views by ascending y, which is the top edge plus translationY.
 */
package com.melsanor.apputils.common.ui

import android.view.View

internal object ViewsVIEWYCOMPARATORClosure : Comparator<View> {
    override fun compare(view: View, other: View) = compareValues(view.y, other.y)
}
