package se.sj.android.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.accessibility.AccessibilityManager
import android.widget.EditText
import androidx.annotation.CallSuper
import androidx.annotation.StringRes
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.melsanor.apputils.appcompat.ui.BackPressedListenerFragment
import com.melsanor.apputils.appcompat.ui.getAttrTintedDrawable
import com.melsanor.apputils.appcompat.ui.popBackStackRecursive
import com.melsanor.apputils.common.collect.consumeElements
import com.google.android.material.appbar.AppBarLayout
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import se.sj.android.BaseActivity
import se.sj.android.PresentableError
import se.sj.android.R
import se.sj.android.api.ResourcePresentableError
import se.sj.android.api.StringPresentableError
import se.sj.android.api.getPresentableError
import se.sj.android.dagger.SjComponent
import se.sj.android.extensions.hideKeyboard
import se.sj.android.analytics
import se.sj.android.sjComponent
import timber.log.Timber

@Suppress("LargeClass")
abstract class BaseFragment : Fragment(), BackPressedListenerFragment, ViewTreeObserver.OnGlobalFocusChangeListener {

    private var isToolbarExpanded: Boolean? = null

    private val pendingErrorInfos: ArrayList<PresentableError> = arrayListOf()

    /**
     * [CompositeDisposable] which is used to contain and manage [Disposable] instances for use in the
     * [onStartAndUntilOnStop]-range during a single run of the Fragment. Use this whenever you need to manage a
     * [Disposable] within the lifespan of this Fragment.
     */
    private var compositeOnStopDisposable = DISPOSED_COMPOSITE_DISPOSABLE

    private var viewDisposables: CompositeDisposable = DISPOSED_COMPOSITE_DISPOSABLE

    private val fragmentHelper = FragmentHelper(this)

    /**
     * Int.MIN_VALUE is the request code used while no target is set.
     */
    init {
        // Start out without a target fragment.
        setTargetFragment(null, Int.MIN_VALUE)
    }

    /**
     * Final, so subclasses cannot intercept how the target is recorded, including the call made
     * from init.
     */
    final override fun setTargetFragment(fragment: Fragment?, requestCode: Int) {
        super.setTargetFragment(fragment, requestCode)
    }

    fun <T : FragmentLifecycleListener> registerLifecycleListener(listener: T): T {
        fragmentHelper.registerLifecycleListener(listener)
        return listener
    }

    fun <T : FragmentLifecycleListener> unregisterLifecycleListener(listener: T): T {
        fragmentHelper.unregisterLifecycleListener(listener)
        return listener
    }

    val sjComponent: SjComponent
        get() = requireContext().sjComponent

    val baseActivity: BaseActivity?
        get() = activity as? BaseActivity

    override fun onInflate(context: Context, attrs: AttributeSet, savedInstanceState: Bundle?) {
        super.onInflate(context, attrs, savedInstanceState)
        fragmentHelper.onInflate(context, attrs, savedInstanceState)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        fragmentHelper.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores errors queued before the last save so they are still shown on the next
        // onResume.
        savedInstanceState?.getParcelableArrayList<PresentableError>(KEY_PENDING_ERRORS)?.let {
            pendingErrorInfos += it
        }
        fragmentHelper.onCreate(savedInstanceState)
    }

    protected fun initToolbarAsActionBar(toolbar: Toolbar) {
        baseActivity?.initToolbarAsActionBar(toolbar)
    }

    fun setToolbarDrawnUnderStatusBar(appBarLayout: AppBarLayout) {
        baseActivity?.setToolbarDrawnUnderStatusBar(appBarLayout)
    }

    protected fun initToolbarAsFullScreenDialogActionBar(toolbar: Toolbar) {
        // The toolbar must be the action bar before actionBar is read on the next line.
        initToolbarAsActionBar(toolbar)

        actionBar.setHomeActionContentDescription(R.string.general_close_voice)

        with(toolbar) {
            navigationIcon = context.getAttrTintedDrawable(
                R.drawable.ic_clear_white_24dp,
                R.attr.colorOnSurface
            )
        }
    }

    /**
     * Throws if the fragment is not in a BaseActivity, or if that activity has no support action
     * bar set. Call it only after initToolbarAsActionBar.
     */
    val actionBar: ActionBar
        get() = baseActivity?.supportActionBar!!

    @JvmOverloads
    protected fun commonInitToolbar(
        toolbar: Toolbar,
        appBarLayout: AppBarLayout,
        emptyTitle: Boolean = false,
        showBackButton: Boolean = true,
        drawUnderStatus: Boolean = true
    ) = baseActivity?.commonInitToolbar(toolbar, appBarLayout, emptyTitle, showBackButton, drawUnderStatus)

    fun invalidateOptionsMenu() {
        val activity = activity as FragmentActivity?
        if (activity != null) {
            activity.invalidateOptionsMenu()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fragmentHelper.onViewCreated(view, savedInstanceState)

        // Replaces the disposed placeholder. It is disposed again in onDestroyView, so
        // postDelayedSafe actions never run against a destroyed view.
        this.viewDisposables = CompositeDisposable()

        fixToolbarBlocksFocus()
    }

    /**
     * Keeps the toolbar and app bar from blocking touchscreen focus, unless TalkBack is enabled.
     */
    private fun fixToolbarBlocksFocus() {
        val context = context
        // With TalkBack on, the toolbar keeps blocking touchscreen focus and stays a navigation
        // cluster.
        if (context != null && isTalkbackEnabled(context)) {
            return
        }
        val rootView = view as? ViewGroup ?: return

        getFirstInstanceOfToolbar(rootView)?.let { fixTouchscreenBlocksFocus(it) }

        getFirstInstanceOfAppBarLayout(rootView)?.let { fixTouchscreenBlocksFocus(it) }
    }

    /**
     * Handle auto-expanding of [Toolbar]s when a [View] has focus.
     */
    override fun onGlobalFocusChanged(oldFocus: View?, newFocus: View?) {
        val context = context
        // With TalkBack on, the automatic expand/collapse and keyboard hiding are skipped. If the
        // context is null, the checks still run.
        if (context == null || !isTalkbackEnabled(context)) {
            handleCollapsingToolbarFocusChange(oldFocus = oldFocus, newFocus = newFocus)
            handleInputFieldFocusChanged(newFocus)
        }
    }

    private fun handleCollapsingToolbarFocusChange(oldFocus: View?, newFocus: View?) {
        val rootView = view as? ViewGroup ?: return

        getFirstInstanceOfAppBarLayout(rootView)?.let { appBarLayout ->
            val oldWasInAppBar = oldFocus != null && isChildOf(oldFocus, appBarLayout)
            val newIsInAppBar = newFocus != null && isChildOf(newFocus, appBarLayout)

            when {
                // We want to make sure that the AppBarLayout is expanded before focusing any view in it.
                (oldFocus == null || !oldWasInAppBar) && newIsInAppBar -> {
                    if (isToolbarExpanded != true) {
                        appBarLayout.setExpanded(true)
                        isToolbarExpanded = true
                    }
                }
                // If we're moving the focus from a view in the app bar to a view which isn't in the app bar, we
                // want to collapse the app bar.
                (oldFocus == null || oldWasInAppBar) && !newIsInAppBar -> {
                    if (isToolbarExpanded != false) {
                        appBarLayout.setExpanded(false)
                        isToolbarExpanded = false
                    }
                }
                else -> {
                    // Do nothing, don't touch the app bar.
                }
            }
        }
    }

    private fun handleInputFieldFocusChanged(newFocus: View?) {
        // Any focus that lands on a non-EditText hides the soft keyboard. requireView throws if
        // this is called without a view, so the listener must only be registered while the view
        // exists, which is onResume to onPause.
        if (newFocus !is EditText) this.requireView().hideKeyboard()
    }

    private fun <F, T> Sequence<F>.mapFirst(block: (F) -> T?): T? {
        return this.mapNotNull(block).firstOrNull()
    }

    /**
     * Without this, a Toolbar or AppBarLayout can stop focus from moving into or out of it, and
     * can act as a keyboard navigation cluster.
     */
    private fun fixTouchscreenBlocksFocus(viewGroup: ViewGroup) {
        viewGroup.setTouchscreenBlocksFocus(false)
        viewGroup.setKeyboardNavigationCluster(false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        fragmentHelper.onActivityCreated(savedInstanceState)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        fragmentHelper.onViewStateRestored(savedInstanceState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        fragmentHelper.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        fragmentHelper.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onStart() {
        super.onStart()
        fragmentHelper.onStart()

        // A fresh composite for each start, because the previous one was disposed in onStop and
        // cannot accept new items.
        compositeOnStopDisposable = CompositeDisposable()
    }

    override fun onResume() {
        super.onResume()
        fragmentHelper.onResume()

        // Attach a listener to detect focus changes:
        view?.viewTreeObserver?.addOnGlobalFocusChangeListener(this)

        // Errors queued while not resumed are drained here, once per resume. consumeElements
        // empties the list so a dialog is not queued again. The takeIf skips the work when nothing
        // is pending.
        pendingErrorInfos.takeIf { it.isNotEmpty() }?.consumeElements()?.forEach(this::showError)

        // Skips fragments that are resumed but hidden, for example off-screen pager pages. Those
        // are logged when setUserVisibleHint(true) arrives.
        if (userVisibleHint) {
            logAnalyticsView()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // Logs only on a false-to-true visibility change while resumed. The check reads
        // userVisibleHint before super stores the new value. A fragment that becomes visible
        // before it resumes is logged by onResume instead.
        if (isVisibleToUser && !userVisibleHint && isResumed) {
            logAnalyticsView()
        }
        super.setUserVisibleHint(isVisibleToUser)
    }

    /**
     * Display the [analytics view name][.getAnalyticsViewName] in analytics. You can override this if you need to
     * track views that aren't fragments.
     */
    open fun logAnalyticsView() {
        if (allowedToLogScreen) {
            getAnalyticsViewName()?.let { name ->
                requireContext().analytics.viewDisplayed(name, activity)
            }
        }
    }

    /**
     * Get the view to track analytics for. This will be called from [.onResume] and [.setUserVisibleHint] if the
     * fragment is resumed and visible.
     * @return The view name to display in analytics or `null` to avoid tracking the view.
     */
    protected open fun getAnalyticsViewName(): String? = null

    var allowedToLogScreen: Boolean = true

    @CallSuper
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // onHomePressed gets the first chance. The super implementation only runs if it
            // returns false.
            android.R.id.home -> onHomePressed() || super.onOptionsItemSelected(item)
            else -> super.onOptionsItemSelected(item)
        }
    }

    protected open fun onHomePressed(): Boolean = false

    override fun onPause() {
        super.onPause()
        fragmentHelper.onPause()

        // This is the counter part:
        view?.viewTreeObserver?.removeOnGlobalFocusChangeListener(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        fragmentHelper.onSaveInstanceState(outState)

        // Saves errors that were queued but not yet shown.
        outState.putParcelableArrayList(KEY_PENDING_ERRORS, pendingErrorInfos)
    }

    override fun onStop() {
        super.onStop()
        // Disposed before the helper's onStop, so subscriptions stop before listeners see the
        // stop.
        compositeOnStopDisposable.dispose()
        fragmentHelper.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        fragmentHelper.onDestroyView()
        viewDisposables.dispose()
    }

    override fun onDestroy() {
        super.onDestroy()
        fragmentHelper.onDestroy()
    }

    override fun onDetach() {
        super.onDetach()
        fragmentHelper.onDetach()
    }

    override fun onBackPressed(): Boolean = childFragmentManager.popBackStackRecursive()

    @JvmOverloads
    protected fun remove(allowStateLoss: Boolean = true) {
        // Does nothing if the fragment is not added. The commit is synchronous, so the removal is
        // done when this returns.
        if (!isAdded) return
        fragmentManager?.beginTransaction()?.run {
            remove(this@BaseFragment)
            if (allowStateLoss) commitNowAllowingStateLoss() else commitNow()
        }
    }

    protected fun closeDialog(tag: String) {
        fragmentManager?.run {
            findFragmentByTag(tag)?.let { fragment ->
                (fragment as DialogFragment).dismissAllowingStateLoss()
            }
            // Runs the dismissal at once, so a dialog with the same tag can be shown right after.
            executePendingTransactions()
        }
    }

    //region onActivityResult() support:

    protected open fun populateResultData(data: Intent?): Intent? = data

    /**
     * Finish the [FragmentActivity] which this fragment is added to with [.RESULT_ERROR] and the error information
     * attached to the result data.
     */
    protected fun finishWithError(t: Throwable) {
        finishWithError(context.getPresentableError(t))
    }

    protected fun finishWithError(error: PresentableError?) {
        finishWithResult(
            RESULT_ERROR,
            Intent().putExtra("se.sj.android.intent.extra.PRESENTABLE_ERROR", error as Parcelable?)
        )
    }

    /**
     * Finish the [FragmentActivity] which this fragment is added to with the given result code and data.
     */
    @JvmOverloads
    protected fun finishWithResult(resultCode: Int, data: Intent? = null) {
        val activity = activity as FragmentActivity?
        if (activity == null) {
            Timber.w("Tried to finish activity but fragment %s isn't added", tag)
            return
        }

        // Subclasses may add to or replace the data. The result can be null.
        val resultIntent = populateResultData(data)

        resultIntent?.let { FragmentHelper.logSize(this, it, "TrainTimetableResult intent") }

        activity.setResult(resultCode, resultIntent)
        activity.finish()
    }
    //endregion

    //region Error handling
    /**
     * Shows an error alert dialog. The dialog will be shown only after entering [.onResume]. If the fragment isn't
     * resumed yet when this method is called, the error will be queued and the dialog will be shown in [.onResume].
     */
    fun showError(error: Throwable) {
        showError(context.getPresentableError(error))
    }

    fun showError(@StringRes title: Int? = null, @StringRes message: Int? = null) {
        showError(ResourcePresentableError(title, message))
    }

    fun showError(title: String? = null, message: String? = null) {
        showError(StringPresentableError(title, message))
    }

    /**
     * Shows an error alert dialog. The dialog will be shown only after entering [.onResume]. If the fragment isn't
     * resumed yet when this method is called, the error will be queued and the dialog will be shown in [.onResume].
     */
    fun showError(errorInfo: PresentableError?) {
        // A null error is silently ignored.
        if (errorInfo == null) return
        if (!isResumed) {
            // After state is saved, the queue survives only if onSaveInstanceState runs again.
            // Otherwise the queued error may be lost with the process, hence the warning.
            if (isStateSaved) {
                Timber.w("Instance state has been saved, might drop error: %s", errorInfo)
            }
            pendingErrorInfos.add(errorInfo)
        } else if (childFragmentManager.findFragmentByTag(errorInfo.toString()) == null) {
            ErrorAlertDialogFragment.Builder(requireContext())
                .setError(errorInfo)
                .build()
                .showAllowingStateLoss(childFragmentManager, errorInfo.toString())
        }
    }
    //endregion

    /**
     * @param result `RESULT_OK` if this fragment is completed, `RESULT_CANCELED` if the user
     * canceled the whole journey, `RESULT_FIRST_USER` if the user want to go back and
     * change something previous pages or `RESULT_ERROR` if there was an error, probably because
     * the journey took too long to be booked.
     * @param data Extra data to return to the [targetFragment]
     */
    @JvmOverloads
    protected fun notifyTargetFragment(result: Int, data: Intent? = null) {
        fragmentHelper.notifyTargetFragment(result, data)
    }

    /**
     * Observe the [Disposable] as a part of [onStartAndUntilOnStop]-range (see [compositeOnStopDisposable]).
     */
    fun Disposable.disposeOnStop(): Disposable {
        // Outside the onStart..onStop range the composite is the disposed placeholder. The
        // disposable is then disposed right away instead of leaking past the range.
        if (!compositeOnStopDisposable.isDisposed) {
            compositeOnStopDisposable.add(this)
        } else {
            this.dispose()
        }
        return this
    }

    @JvmName("disposeOnStopOf")
    protected fun disposeOnStop(disposable: Disposable): Disposable = disposable.disposeOnStop()

    /**
     * The delay runs on the computation scheduler and the action runs on the main thread. It is
     * tied to viewDisposables, so it is dropped if the view is destroyed first. Errors thrown by
     * the action are logged, not rethrown.
     */
    protected fun postDelayedSafe(delay: Long, timeUnit: TimeUnit = TimeUnit.MILLISECONDS, action: () -> Unit) {
        Completable
            .complete()
            .delay(delay, timeUnit, Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete(action)
            .subscribe({
                // Do nothing
            }, {
                Timber.e(it)
            })
            .addTo(viewDisposables)
    }

    protected fun dispose(disposable: Disposable?) = disposable?.let {
        // Removing from a CompositeDisposable also disposes the item. So a disposable is disposed
        // exactly once, whether or not it was registered with disposeOnStop.
        if (!compositeOnStopDisposable.remove(it)) {
            it.dispose()
        }
        // Always returns null, so callers can write `field = dispose(field)` to clear their
        // reference in the same step.
        null
    }

    private inline fun <reified T : View> ViewGroup.findFirstInstanceRecursively(): T? {
        return findFirstChildRecursively { it is T } as? T
    }

    /**
     * Breadth first within one level. Direct children are checked before descending, and the first
     * match in child order wins. RecyclerViews are not searched into.
     */
    private fun ViewGroup.findFirstChildRecursively(predicate: (View) -> Boolean): View? {
        return children.find(predicate) ?: children
            .mapNotNull { it as? ViewGroup }
            .filterNot { it is RecyclerView }
            .mapFirst { it.findFirstChildRecursively(predicate) }
    }

    /**
     * An unfortunate bit of code to determine that a [View] has another
     * [View] as a parent, or in any of the parent's parents. The use
     * case is calling this [onGlobalFocusChanged] to ensure that the
     * parent [AppBarLayout] is expanded when another [View] inside it
     * gets focus.
     */
    private fun isChildOf(view: View, viewGroup: ViewGroup): Boolean {
        // A depth-first search for an ancestor. It is true if the view is a direct child, or sits
        // below any nested ViewGroup that is not a RecyclerView. Views inside a RecyclerView in
        // the bar count as outside it.
        return viewGroup.indexOfChild(view) != -1 ||
            viewGroup.children
                .mapNotNull { it as? ViewGroup } // skip non-view groups
                .filterNot { it is RecyclerView } // skip RecyclerViews, a quick optimisation
                .any { isChildOf(view, it) }
    }

    private fun isTalkbackEnabled(context: Context): Boolean {
        val manager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        // Treated as TalkBack when accessibility is enabled and touch exploration is on.
        return manager.isEnabled && manager.isTouchExplorationEnabled
    }

    private fun getFirstInstanceOfToolbar(viewGroup: ViewGroup): Toolbar? {
        return viewGroup.findFirstInstanceRecursively<Toolbar>()
    }

    private fun getFirstInstanceOfAppBarLayout(viewGroup: ViewGroup): AppBarLayout? {
        return viewGroup.findFirstInstanceRecursively<AppBarLayout>()
    }

    companion object {
        const val DEBUG = false

        /**
         * Shared, already-disposed placeholder. Any disposable added to it is disposed at once, so
         * work started before onStart or onViewCreated, or after onStop or onDestroyView, never
         * outlives the range it belongs to.
         */
        private val DISPOSED_COMPOSITE_DISPOSABLE = CompositeDisposable().apply { dispose() }

        const val ARG_TAG = "tag"

        const val KEY_PENDING_ERRORS = "se.sj.android.ui.BaseFragment:pending_errors"

        const val RESULT_CANCELED = Activity.RESULT_CANCELED

        const val RESULT_OK = Activity.RESULT_OK

        /**
         * A custom result code for errors. The error goes in the PRESENTABLE_ERROR extra set by
         * finishWithError.
         */
        const val RESULT_ERROR = 18193

        const val RESULT_FIRST_USER = Activity.RESULT_FIRST_USER
    }
}
