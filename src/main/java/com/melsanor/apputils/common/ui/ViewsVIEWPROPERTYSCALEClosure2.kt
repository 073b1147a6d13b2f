/*
 * Animatable Property that reads and writes a view's scale through View.scale, so property
 * animators can drive both axes as one value.
 */
package com.melsanor.apputils.common.ui

import android.util.Property
import android.view.View

/**
 * Animatable property for a view's scale.
 */
class ViewsVIEWPROPERTYSCALEClosure2 internal constructor(type: Class<Float>, name: String) : Property<View, Float>(type, name) {
    override fun get(view: View): Float {
        return view.scale
    }

    override fun set(view: View, scale: Float) {
        view.scale = scale
    }
}
