/*
 * Applies preset enter, exit, pop-enter and pop-exit animations to fragment transactions; each
 * helper returns the same transaction for chaining.
 */
package se.sj.android.extensions

import androidx.fragment.app.FragmentTransaction
import se.sj.android.R

fun FragmentTransaction.useActivityTransition() = setCustomAnimations(
    R.anim.fragment_push_enter,
    R.anim.fragment_push_exit,
    R.anim.fragment_pop_enter,
    R.anim.fragment_pop_exit
)

fun FragmentTransaction.useSlideUpTransition() = setCustomAnimations(
    R.anim.slide_in_from_bottom,
    R.anim.slide_out_to_bottom,
    R.anim.slide_in_from_bottom,
    R.anim.slide_out_to_bottom
)

/**
 * Uses the slide-up resources in swapped positions, so the entering fragment gets the slide-out
 * animation and the exiting one gets the slide-in.
 */
fun FragmentTransaction.useSlideDownTransition() = setCustomAnimations(
    R.anim.slide_out_to_bottom,
    R.anim.slide_in_from_bottom,
    R.anim.slide_out_to_bottom,
    R.anim.slide_in_from_bottom
)
