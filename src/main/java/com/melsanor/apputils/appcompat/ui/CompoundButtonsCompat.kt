/*
 * Helpers that set a CompoundButton's checked state without the drawable transition. The second
 * helper also detaches the listener during the change, then installs the given one.
 */
@file:JvmName("CompoundButtonsCompat")

package com.melsanor.apputils.appcompat.ui

import android.widget.CompoundButton

fun CompoundButton.setCheckedWithoutAnimation(checked: Boolean) {
	setChecked(checked)
	// Stop the animation of the drawable
	jumpDrawablesToCurrentState()
}

inline fun CompoundButton.setCheckedStateWithListener(checked: Boolean, listener: CompoundButton.OnCheckedChangeListener?) {
	setOnCheckedChangeListener(null)
	setCheckedWithoutAnimation(checked)
	setOnCheckedChangeListener(listener)
}
