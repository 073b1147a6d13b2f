/*
 * Builds a Fragment of type F at most once. build runs verify, asks the subclass for the instance
 * through createFragment, then setup attaches the target fragment, the request code and the
 * arguments Bundle. Subclasses fill arguments before build and can check keys with verifyNotNull
 * or verifySet.
 */
package com.melsanor.apputils.appcompat.util

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment

@Deprecated(level = DeprecationLevel.WARNING, message = "Builder pattern not very useful in kotlin. " +
        "Copy implementation to project if needed.")
abstract class FragmentBuilder<B : FragmentBuilder<B, F>, F : Fragment>(
        @JvmField protected val context: Context,
        @JvmField protected val arguments: Bundle
) {

    protected var isSpent: Boolean = false
        private set

    @JvmField
    protected var targetFragment: Fragment? = null
    @JvmField
    protected var requestCode: Int = 0

    constructor(context: Context) : this(context, Bundle())

    fun setTargetFragment(targetFragment: Fragment?, requestCode: Int): B {
        this.targetFragment = targetFragment
        this.requestCode = requestCode
        // Unchecked cast that holds only when the subclass passes its own type as B, which lets
        // calls chain.
        return this as B
    }

    fun build(): F {
        if (isSpent) error("Builder cannot be used twice")
        verify()

        val fragment = createFragment()
        setup(fragment)
        // The builder is marked spent only after setup, so if verify or createFragment throws,
        // build can be called again.
        isSpent = true

        return fragment
    }

    /**
     * Creates the Fragment instance.
     */
    protected abstract fun createFragment(): F

    /**
     * Verifies the fragment state of the builder.
     *
     * @see verifyNotNull
     * @see verifySet
     */
    protected open fun verify() {}

    protected open fun setup(fragment: F) {
        fragment.setTargetFragment(targetFragment, requestCode)
        fragment.arguments = arguments
    }

    /**
     * Throws an [IllegalStateException] if the value of [key] is null.
     */
    protected fun verifyNotNull(key: String) {
        check(arguments[key] != null) { "$key must be set" }
    }

    /**
     * Throws an [IllegalStateException] if [key] is not set.
     */
    protected fun verifySet(key: String) {
        // Unlike verifyNotNull, this passes when the key is present but mapped to null.
        check(arguments.containsKey(key)) { "$key must be set" }
    }
}
