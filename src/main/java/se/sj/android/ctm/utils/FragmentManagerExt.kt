/*
 * Adds Kotlin extensions on FragmentManager that look up fragments by tag or container and replace
 * a container's fragment in one committed transaction.
 */
package se.sj.android.ctm.utils

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import se.sj.android.R

fun FragmentManager.isFragmentPresent(fragmentTag: String) = findFragmentByTag(fragmentTag) != null

fun FragmentManager.getTopFragment(@IdRes id: Int): Fragment? = findFragmentById(id)

fun FragmentManager.getTopFragmentTag(@IdRes container: Int): String? = getTopFragment(container)?.tag

fun FragmentManager.pushFragment(
    @IdRes container: Int,
    fragment: Fragment,
    tag: String? = null,
    addToBackstack: Boolean = true,
    animate: Boolean = true
) {
    val transaction = beginTransaction()
    if (animate) {
        transaction.setCustomAnimations(
            R.anim.fragment_push_enter,
            R.anim.fragment_fade_out,
            R.anim.fragment_pop_enter,
            R.anim.fragment_fade_out
        )
    }
    transaction.replace(container, fragment, tag)
    if (addToBackstack) {
        // The same tag names the back stack entry, so popping by that name undoes this replace.
        transaction.addToBackStack(tag)
    }
    // commit() is asynchronous, so the new fragment may not be found by id or tag until the
    // transaction has executed.
    transaction.commit()
}
