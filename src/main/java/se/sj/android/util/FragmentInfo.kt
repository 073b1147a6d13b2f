package se.sj.android.util

import androidx.fragment.app.Fragment

/** Information that allows for instantiating a particular kind of [Fragment]. */
class FragmentInfo(
    val tag: String,
    private val instanceCreator: () -> Fragment
) {

    /**
     * Calls the creator each time, so every call yields a new fragment.
     */
    fun newInstance(): Fragment = instanceCreator.invoke()
}
