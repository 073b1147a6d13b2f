/*
 * Orders views by ascending x, which is the left edge plus translationX.
 */
package com.melsanor.apputils.common.ui

import android.view.View

internal object ViewsVIEWXCOMPARATORClosure : Comparator<View> {
    override fun compare(view: View, other: View) = compareValues(view.x, other.x)
}
