package com.melsanor.apputils.appcompat.mvp

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.melsanor.apputils.common.mvp.Presenter
import com.melsanor.apputils.common.mvp.PresenterView

private const val TAG_PRESENTER_LIFECYCLE_FRAGMENT =
    "com.melsanor.apputils:PresenterLifecycleFragment"
/**
 * Bundle key under which the lifecycle fragment stores how many observers it had.
 */
private const val STATE_OBSERVER_COUNT =
    "com.melsanor.apputils.PresenterLifecycleFragment:observerCount"

/**
 * Binds the given [presenter] to the lifecycle of this [Fragment]. The presenter
 * will receive the same lifecycle events as this fragment is getting. When
 * restoring instance state, the presenter's saved state is automatically restored. When saving
 * instance state, the presenter's state is automatically saved.
 *
 * @see manageLifecycleOf
 * @see PresenterLifecycleFragment
 */
@Deprecated(message = "Replace with bindToPresenterLifecycle",
    replaceWith = ReplaceWith("bindPresenterToLifecycle(presenter)",
        "com.melsanor.apputils.appcompat.mvp.bindPresenterToLifecycle"))
fun <P, V> V.manageLifecycleOf(presenter: P) where P : Presenter<in V>, V : Fragment, V : PresenterView =
    manageLifecycleOf(presenter, this)

/**
 * Binds the given [presenter] to the lifecycle of this [Fragment], using the given
 * [savedStateKey] for the presenter's saved state.
 *
 * @see manageLifecycleOf
 * @see PresenterLifecycleFragment
 */
@Deprecated(message = "Replace with bindToPresenterLifecycle",
    replaceWith = ReplaceWith("bindPresenterToLifecycle(presenter, savedStateKey = savedStateKey)",
        "com.melsanor.apputils.appcompat.mvp.bindPresenterToLifecycle"))
fun <P, V> V.manageLifecycleOf(presenter: P, savedStateKey: String) where P : Presenter<in V>, V : Fragment, V : PresenterView =
    manageLifecycleOf(presenter, this, savedStateKey)

/**
 * Binds the given list of [presenters] (with String tags) to the lifecycle of this [Fragment].
 *
 * NOTE: You should preferably only use this method if you are representing your state with multiple
 * presenters in a single view. Note however that this is discouraged and you most probably want to
 * represent your view with a single "parent" presenter, which in turn can have any number of
 * "child" presenters of its own. In most cases you should instead call the single-presenter method
 * (possibly multiple times), perhaps with different [PresenterView] implementations if you think
 * it makes sense (possibly even other than the [PresenterView] you provide as [this]).
 *
 * @see manageLifecycleOf
 * @see PresenterLifecycleFragment
 */
@Deprecated("This function will be removed without replacement")
fun <P, V> V.manageLifecyclesOf(vararg presenters: Pair<String, P>) where P : Presenter<in V>, V : PresenterView, V : Fragment {
    // An empty vararg is rejected up front, so calling with no pairs throws
    // IllegalArgumentException instead of silently binding nothing.
    val presenters = when {
        presenters.isNotEmpty() -> presenters
        else -> throw IllegalArgumentException("No presenters given")
    }

    // Pairs are bound in order; if a later key duplicates an earlier one, the earlier presenters
    // stay bound when the exception is thrown.
    presenters.forEach { (savedStateKey, presenter) ->
        manageLifecycleOf(presenter, this, savedStateKey)
    }
}

/**
 * Binds the given [presenter] to the lifecycle of the given [presenterView].
 * The presenter will receive the same lifecycle events as this fragment is getting.
 * When restoring instance state, the presenter's saved state is automatically restored. When saving
 * instance state, the presenters state is automatically saved.
 *
 * @see manageLifecycleOf
 * @see PresenterLifecycleFragment
 */
@Deprecated("Use bindPresenterToLifecycle or bindPresenterToLifecycle",
    ReplaceWith("bindPresenterToLifecycle(presenter, presenterView)",
        "com.melsanor.apputils.appcompat.mvp.bindPresenterToLifecycle"))
/**
 * Uses the child fragment manager, so the lifecycle fragment is nested in this fragment and shares
 * its lifecycle.
 */
fun <P, V> Fragment.manageLifecycleOf(presenter: P, presenterView: V) where P : Presenter<in V>, V : PresenterView {
    manageLifecycleOf(
        fragmentManager = childFragmentManager,
        lifecycleOwner = this,
        presenter = presenter,
        presenterView = presenterView)
}

/**
 * Binds the given [presenter] to the lifecycle of the given [presenterView].
 * The presenter will receive the same lifecycle events as this fragment is getting.
 * When restoring instance state, the presenter's saved state is automatically restored. When saving
 * instance state, the presenters state is automatically saved.
 *
 * @see manageLifecycleOf
 * @see PresenterLifecycleFragment
 */
@Deprecated("Use bindPresenterToLifecycle or bindPresenterToLifecycle",
    ReplaceWith("bindPresenterToLifecycle(presenter, presenterView, savedStateKey = savedStateKey)",
        "com.melsanor.apputils.appcompat.mvp.bindPresenterToLifecycle"))
fun <P, V> Fragment.manageLifecycleOf(presenter: P, presenterView: V, savedStateKey: String)
        where P : Presenter<in V>, V : PresenterView {
    manageLifecycleOf(
        fragmentManager = childFragmentManager,
        lifecycleOwner = this,
        presenter = presenter,
        presenterView = presenterView,
        savedStateKey = savedStateKey)
}

/**
 * Binds the given list of [presenters] (with String tags) to the lifecycle of the given
 * [presenterView].
 *
 * NOTE: You should preferably only use this method if you are representing your state with multiple
 * presenters in a single view. Note however that this is discouraged and you most probably want to
 * represent your view with a single "parent" presenter, which in turn can have any number of
 * "child" presenters of its own. In most cases you should instead call the single-presenter method
 * (possibly multiple times), perhaps with different [PresenterView] implementations if you think
 * it makes sense (possibly even the [PresenterView] you provide as the second argument).
 *
 * @see manageLifecycleOf
 * @see PresenterLifecycleFragment
 */
@Deprecated("This function will be removed without replacement")
fun <P, V> Fragment.manageLifecyclesOf(presenterView: V, vararg presenters: Pair<String, P>) where P : Presenter<in V>, V : PresenterView {
    // Same empty check as the other multi-presenter overloads: no pairs means
    // IllegalArgumentException.
    val presenters = when {
        presenters.isNotEmpty() -> presenters
        else -> throw IllegalArgumentException("No presenters given")
    }

    // Every pair binds to the one given view; each key must differ from the others and from any
    // key already bound in this fragment.
    presenters.forEach { (savedStateKey, presenter) ->
        manageLifecycleOf(presenter, presenterView, savedStateKey)
    }
}

/**
 * Binds the given [presenter] to the lifecycle of this [FragmentActivity]. The presenter
 * will receive the same lifecycle events as this activity is getting. When
 * restoring instance state, the presenter's saved state is automatically restored. When saving
 * instance state, the presenter's state is automatically saved.
 *
 * @see manageLifecycleOf
 * @see PresenterLifecycleFragment
 */
@Deprecated(message = "Use bindPresenterToLifecycle",
    replaceWith = ReplaceWith("bindPresenterToLifecycle(presenter)",
        "com.melsanor.apputils.appcompat.mvp.bindPresenterToLifecycle"))
fun <P, V> V.manageLifecycleOf(presenter: P) where P : Presenter<in V>, V : FragmentActivity, V : PresenterView =
    manageLifecycleOf(presenter, this)

/**
 * Binds the given [presenter] to the lifecycle of this [FragmentActivity], using the given
 * [savedStateKey] for the presenter's saved state.
 *
 * In most cases you should prefer calling the 1-arg version of this method, which uses the default
 * saved state key for the provided [presenter].
 *
 * @see manageLifecycleOf
 * @see PresenterLifecycleFragment
 */
@Deprecated(message = "Use bindPresenterToLifecycle",
    replaceWith = ReplaceWith("bindPresenterToLifecycle(presenter, savedStateKey = savedStateKey)",
        "com.melsanor.apputils.appcompat.mvp.bindPresenterToLifecycle"))
fun <P, V> V.manageLifecycleOf(presenter: P, savedStateKey: String) where P : Presenter<in V>, V : FragmentActivity, V : PresenterView =
    manageLifecycleOf(presenter, this, savedStateKey)

/**
 * Binds the given list of [presenters] (with String tags) to the lifecycle of this [FragmentActivity].
 *
 * NOTE: You should preferably only use this method if you are representing your state with multiple
 * presenters in a single view. Note however that this is discouraged and you most probably want to
 * represent your view with a single "parent" presenter, which in turn can have any number of
 * "child" presenters of its own. In most cases you should instead call the single-presenter method
 * (possibly multiple times), perhaps with different [PresenterView] implementations if you think
 * it makes sense (possibly even other than the [PresenterView] you provide as [this]).
 *
 * @see manageLifecycleOf
 * @see PresenterLifecycleFragment
 */
@Deprecated("This function will be removed without replacement")
fun <P, V> V.manageLifecyclesOf(vararg presenters: Pair<String, P>) where P : Presenter<in V>, V : PresenterView, V : FragmentActivity {
    // Rejects an empty list of pairs before any binding happens.
    val presenters = when {
        presenters.isNotEmpty() -> presenters
        else -> throw IllegalArgumentException("No presenters given")
    }

    // Binds in order with this activity as the view; a repeated key stops the loop with earlier
    // pairs already bound.
    presenters.forEach { (savedStateKey, presenter) ->
        manageLifecycleOf(presenter, this, savedStateKey)
    }
}

/**
 * Binds the given [presenter] to the lifecycle of the given [presenterView].
 *
 * @see manageLifecycleOf
 * @see PresenterLifecycleFragment
 */
@Deprecated(message = "Use bindPresenterToLifecycle",
    replaceWith = ReplaceWith("bindPresenterToLifecycle(presenter, presenterView)",
        "com.melsanor.apputils.appcompat.mvp.bindPresenterToLifecycle"))
/**
 * Uses the support fragment manager, so the lifecycle fragment lives in this activity.
 */
fun <P, V> FragmentActivity.manageLifecycleOf(presenter: P, presenterView: V) where P : Presenter<in V>, V : PresenterView =
    manageLifecycleOf(
        fragmentManager = supportFragmentManager,
        lifecycleOwner = this,
        presenter = presenter,
        presenterView = presenterView)

/**
 * Binds the given [presenter] to the lifecycle of the given [presenterView].
 *
 * @see manageLifecycleOf
 * @see PresenterLifecycleFragment
 */
@Deprecated(message = "Use bindPresenterToLifecycle",
    replaceWith = ReplaceWith(
        expression = "bindPresenterToLifecycle(presenter, presenterView, savedStateKey = savedStateKey)",
        imports = ["com.melsanor.apputils.appcompat.mvp.bindPresenterToLifecycle"]))
fun <P, V> FragmentActivity.manageLifecycleOf(presenter: P, presenterView: V, savedStateKey: String)
        where P : Presenter<in V>, V : PresenterView =
    manageLifecycleOf(
        fragmentManager = supportFragmentManager,
        lifecycleOwner = this,
        presenter = presenter,
        presenterView = presenterView,
        savedStateKey = savedStateKey)

/**
 * Binds the given list of [presenters] (with String tags) to the lifecycle of the given
 * [presenterView].
 *
 * NOTE: You should preferably only use this method if you are representing your state with multiple
 * presenters in a single view. Note however that this is discouraged and you most probably want to
 * represent your view with a single "parent" presenter, which in turn can have any number of
 * "child" presenters of its own. In most cases you should instead call the single-presenter method
 * (possibly multiple times), perhaps with different [PresenterView] implementations if you think
 * it makes sense (possibly even the [PresenterView] you provide as the second argument).
 *
 * @see manageLifecycleOf
 * @see PresenterLifecycleFragment
 */
@Deprecated("This function will be removed without replacement")
fun <P, V> FragmentActivity.manageLifecyclesOf(presenterView: V, vararg presenters: Pair<String, P>) where P : Presenter<in V>, V : PresenterView {
    // Rejects an empty list of pairs before any binding happens.
    val presenters = when {
        presenters.isNotEmpty() -> presenters
        else -> throw IllegalArgumentException("No presenters given")
    }

    // Binds in order to the given view; a repeated key stops the loop with earlier pairs already
    // bound.
    presenters.forEach { (savedStateKey, presenter) ->
        manageLifecycleOf(presenter, presenterView, savedStateKey)
    }
}

/**
 * Shared implementation for every public overload. Activities pass their support fragment manager
 * and fragments their child fragment manager, so each host gets its own lifecycle fragment and its
 * own key space. Calling this twice with no explicit key uses the default key both times and
 * throws on the second call.
 */
private fun <V, P> manageLifecycleOf(
    fragmentManager: FragmentManager,
    lifecycleOwner: LifecycleOwner,
    presenter: P,
    presenterView: V,
    savedStateKey: String = "com.melsanor.apputils.PRESENTER_STATE"
) where V : PresenterView, P : Presenter<in V> {
    // Each fragment manager holds at most one lifecycle fragment, found by this tag, which owns
    // every presenter observer registered through it; later calls reuse it instead of adding
    // another.
    var lifecycleFragment = fragmentManager.findFragmentByTag(TAG_PRESENTER_LIFECYCLE_FRAGMENT)
            as PresenterLifecycleFragment<PresenterView, Presenter<PresenterView>>?
    if (lifecycleFragment == null) {
        // Created with wildcard-like type arguments because one fragment holds observers for
        // presenters and views of different types, keyed only by saved state key.
        lifecycleFragment = PresenterLifecycleFragment<PresenterView, Presenter<PresenterView>>()
        // commitNow adds the fragment synchronously, so a second call made right after this one,
        // such as the next pair in manageLifecyclesOf, finds it by tag instead of creating a
        // duplicate.
        fragmentManager.beginTransaction()
            .add(lifecycleFragment, TAG_PRESENTER_LIFECYCLE_FRAGMENT)
            .commitNow()
    }

    // Saved state keys must be unique per lifecycle fragment, because each key names the slot the
    // presenter's state is saved to and restored from. A second binding with the same key fails
    // rather than replacing the first.
    if (savedStateKey in lifecycleFragment.lifecycleObservers) {
        val errorMessage = when {
            // Identity comparison tells apart binding the very same presenter twice from two
            // different presenters that happen to share a key, so the message points at the right
            // mistake.
            lifecycleFragment.lifecycleObservers[savedStateKey]?.presenter === presenter ->
                "The same presenter cannot be added twice"
            else ->
                "There is already a presenter with the saved state key '$savedStateKey'. " +
                        "Please specify another saved state key."
        }
        // Thrown before anything is registered, so a failed call leaves the existing observers and
        // lifecycle subscriptions unchanged.
        throw IllegalStateException(errorMessage)
    }

    val observer = PresenterLifecycleFragment
        .LifecyclePresenterObserver(presenter, presenterView, savedStateKey)
    // The map stores erased observer types; the cast is unchecked but the generic bounds on this
    // function keep presenter and view compatible for each entry.
    @Suppress("UNCHECKED_CAST")
    lifecycleFragment.lifecycleObservers[savedStateKey] =
            observer as PresenterLifecycleFragment.LifecyclePresenterObserver<PresenterView, Presenter<PresenterView>>
    // The observer is registered with the map first and with the owner's lifecycle last, so
    // lifecycle events only reach observers the fragment already knows about.
    lifecycleOwner.lifecycle.addObserver(observer)
}
