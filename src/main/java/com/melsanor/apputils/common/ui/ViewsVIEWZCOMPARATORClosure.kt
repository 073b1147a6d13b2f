/*
 * Orders views by ascending z, which is elevation plus translationZ.
 */
package com.melsanor.apputils.common.ui

import android.view.View

internal object ViewsVIEWZCOMPARATORClosure : Comparator<View> {
    override fun compare(view: View, other: View) = compareValues(view.z, other.z)
}
