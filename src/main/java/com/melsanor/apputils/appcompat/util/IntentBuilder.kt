/*
 * Wraps an Intent aimed at a given class and either returns it or launches it from an Activity or
 * Fragment. build runs verify, then preBuild, then marks the builder used and returns the same
 * Intent, so a second build fails in verify. start and startForResult call onStart first. They
 * then launch through the fragment if there is one, else through the activity, and throw
 * UnsupportedOperationException for a builder made from a plain Context.
 */
package com.melsanor.apputils.appcompat.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment

abstract class IntentBuilder {
    @JvmField
    protected val context: Context
    @JvmField
    protected val activity: Activity?
    @JvmField
    protected val fragment: Fragment?
    @JvmField
    protected val intent: Intent

    protected var isUsed: Boolean = false
        private set

    constructor(context: Context, clazz: Class<*>) {
        this.context = context
        this.activity = null
        this.fragment = null
        this.intent = Intent(context, clazz)
    }

    constructor(activity: Activity, clazz: Class<*>) {
        this.context = activity
        this.activity = activity
        this.fragment = null
        this.intent = Intent(context, clazz)
    }

    constructor(fragment: Fragment, clazz: Class<*>) {
        // requireContext throws if the fragment is not attached.
        this.context = fragment.requireContext()
        this.activity = null
        this.fragment = fragment
        this.intent = Intent(context, clazz)
    }

    fun build(): Intent {
        verify()
        preBuild()
        isUsed = true
        return intent
    }

    @JvmOverloads
    fun start(options: Bundle? = null) {
        this.onStart()
        // build runs only inside the run blocks, so with neither fragment nor activity the Intent
        // is never marked used before the exception.
        fragment?.run { startActivity(build(), options) }
                ?: activity?.run { startActivity(build(), options) }
                ?: throw UnsupportedOperationException("An activity or fragment must be supplied for start to be supported")
    }

    @JvmOverloads
    fun startForResult(requestCode: Int, options: Bundle? = null) {
        this.onStart()
        fragment?.run { startActivityForResult(build(), requestCode, options) }
                ?: activity?.run { startActivityForResult(build(), requestCode, options) }
                ?: throw UnsupportedOperationException("An activity or fragment must be supplied for startForResult to be supported")
    }

    protected open fun preBuild() {}
    protected open fun onStart() {}

    /**
     * Verifies the intent state.
     *
     * @see verifyNotNull
     */
    protected open fun verify() {
        // An override of verify must call super to keep this single-use check.
        check(!isUsed) { "Builder can only be used once" }
    }

    /**
     * Throws an [IllegalStateException] if the given key in the intent's extras is null.
     */
    protected fun verifyNotNull(key: String) {
        // Also fails when the intent has no extras at all.
        check(intent.extras?.get(key) != null) { "$key cannot be null" }
    }
}
