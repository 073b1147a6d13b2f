/*
 * Shows an inflated Menu as a row of BottomNavMenuItemView children, keeps one selected item id
 * and reports user clicks to a Listener. The view that invalidateMenuItems builds for each menu
 * item takes that item's id, so every per-item call finds its view with findViewById. Item edits
 * in the menu come back through onMenuItemChanged and rebind the matching view, but only while
 * handleMenuItemChanges is true; init and setMenu turn it off while they inflate. The selected id
 * and any nonzero badge counts survive save and restore through SavedState. With auto-hide on, the
 * bar must sit in a CoordinatorLayout, gets a BottomNavigationBehavior and slides by its own
 * height in animateVisibility.
 */
package com.melsanor.apputils.bottomnavigation

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.Interpolator
import android.widget.LinearLayout

import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.IntDef
import androidx.annotation.MenuRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager

import com.melsanor.apputils.appcompat.ui.AccelerationCurve
import com.melsanor.apputils.appcompat.ui.DecelerationCurve
import com.melsanor.apputils.appcompat.ui.StandardCurve
import com.melsanor.apputils.common.ui.formatResourceId

import kotlin.DeprecationLevel
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

import timber.log.Timber

/**
 * Material Design bottom navigation bar.
 */
@Deprecated(
    message = "Replaced by Google's BottomNavigationView",
    replaceWith = ReplaceWith(
        expression = "BottomNavigationView",
        imports = arrayOf("com.google.android.material.bottomnavigation.BottomNavigationView")
    ), level = DeprecationLevel.WARNING
)
public open class BottomNavigationBar @JvmOverloads public constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.bottomNavigationStyle
) : LinearLayout(context, attrs, defStyleAttr), CoordinatorLayout.AttachedBehavior {

    // Fills menu during init and again on each setMenu call.
    protected val menuInflater: MenuInflater

    // Built with onMenuItemChanged as its callback, so edits to its items can reach their views.
    // Child views follow its order by index.
    protected val menu: Menu

    /** Whether the bar is automatically hidden through a [BottomNavigationBehavior]. */
    public open var isAutoHideEnabled: Boolean = false
        set(value) {
            // The field is stored before ensureBehaviorIfNeeded runs, so the check sees the new
            // value. During construction layoutParams is still null, so nothing is installed yet.
            field = value
            ensureBehaviorIfNeeded()
        }

    /** How the item labels should be displayed. */
    @Labels
    public open var labels: Int = LABELS_AUTO
        set(value) {
            field = value
            // Rebinds every item so the new label mode reaches each view.
            invalidateMenuItems()
        }

    // Called only for clicks made by the user, because setting selectedId passes informListener =
    // false.
    protected var listener: Listener? = null

    /** Whether changes to menu items are applied to their views. */
    protected var handleMenuItemChanges: Boolean = false

    // onItemSelected fires when a click moves the selection, and onSelectedItemClicked fires when
    // the already selected item is clicked again.
    public interface Listener {
        public fun onItemSelected(id: Int)
        public fun onSelectedItemClicked(id: Int)
    }

    // Source retention means the annotation only guides lint checks and does not exist at runtime.
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(LABELS_AUTO, LABELS_ALWAYS, LABELS_NEVER, LABELS_ONLY_WHEN_SELECTED)
    public annotation class Labels

    // Holds the view id of the selected child, with -1 meaning nothing is selected yet.
    protected var _selectedId = -1
    public open var selectedId: Int
        get() = _selectedId
        set(id) {
            // Returning early on the current id keeps a repeat set from reaching selectItem.
            if (_selectedId === id) return

            // The lookup works because bindMenuItem gives each child the id of its menu item.
            val view = findViewById<View>(id)
            if (view == null) {
                printInvalidId("Attempted to select non-existing item with id %s", id)
                return
            }

            selectItem(view, informListener = false)
        }

    init {
        menuInflater = MenuInflater(context)
        menu = BottomNavMenu(context, this::onMenuItemChanged)

        val array = context.obtainStyledAttributes(
            attrs,
            R.styleable.BottomNavigationBar,
            defStyleAttr,
            R.style.Widget_AppUtils_BottomNavigationBar
        )
        // A value of 0 means the attribute was not set, so no menu is inflated.
        val menuRes = array.getResourceId(R.styleable.BottomNavigationBar_bonMenu, 0)
        if (menuRes != 0) {
            menuInflater.inflate(menuRes, menu)
        }
        // Both reads fall back to the current property values. Assigning labels runs
        // invalidateMenuItems, so views for the menu inflated above are created during
        // construction.
        isAutoHideEnabled = array.getBoolean(R.styleable.BottomNavigationBar_bonAutoHide, isAutoHideEnabled)
        labels = array.getInt(R.styleable.BottomNavigationBar_bonLabels, labels)
        array.recycle()
        // Only turned on after inflation: changes fired while items had no views would otherwise
        // hit the checkNotNull in onMenuItemChanged.
        handleMenuItemChanges = true
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Reconciles the children with the menu again once the bar is attached.
        invalidateMenuItems()
    }

    override fun getBehavior(): CoordinatorLayout.Behavior<*> {
        // Returns a fresh instance on every call.
        return BottomNavigationBehavior()
    }


    /**
     * Sets which menu resource to use.
     */
    public open fun setMenu(@MenuRes menuRes: Int): BottomNavigationBar {
        // Keeps clear and inflate from calling onMenuItemChanged for items whose views are gone or
        // not built yet.
        handleMenuItemChanges = false
        menu.clear()
        // With the selection reset, invalidateMenuItems selects the first item of the new menu.
        // For example, if the new menu's first item has id 7, that view is bound to id 7 first,
        // and then the selectedId setter finds it and selects it.
        _selectedId = -1
        menuInflater.inflate(menuRes, menu)
        handleMenuItemChanges = true
        invalidateMenuItems()
        // Returns the bar so calls can be chained.
        return this
    }

    public fun findItem(@IdRes itemId: Int): MenuItem? {
        return menu.findItem(itemId)
    }

    public open fun setAutoHide(value: Boolean) {
        isAutoHideEnabled = value
    }

    // Does nothing unless auto-hide is on and params exist. The params must be
    // CoordinatorLayout.LayoutParams, and any behavior already there must be a
    // BottomNavigationBehavior, or check throws IllegalStateException; a missing behavior is
    // filled in.
    protected open fun ensureBehaviorIfNeeded() {
        if (!isAutoHideEnabled) return
        layoutParams?.let { lp ->
            check(lp is CoordinatorLayout.LayoutParams)
            val behavior = lp.behavior
            if (behavior == null) lp.behavior = BottomNavigationBehavior() else check(behavior is BottomNavigationBehavior)
        }
    }

    override fun setLayoutParams(params: ViewGroup.LayoutParams) {
        super.setLayoutParams(params)
        // Running the check again here covers the case where auto-hide was enabled before the bar
        // got its layout params.
        ensureBehaviorIfNeeded()
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        // States this class did not write go to the superclass unchanged.
        if (state !is SavedState) {
            super.onRestoreInstanceState(state)
            return
        }

        super.onRestoreInstanceState(state.superState)

        // Restore state

        _selectedId = state.selectedId
        // The array holds flat id/count pairs read two at a time. For example, [10, 3, 12, 1]
        // gives item 10 a badge of 3 and item 12 a badge of 1; ids with no matching view are
        // logged and skipped.
        state.idsAndBadgeCounts?.let { array ->
            var i = 0
            val size = array.size
            while (i < size) {
                val id = array[i]
                val badgeCount = array[i + 1]
                findViewById<BottomNavMenuItemView>(id)?.let { it.badgeCount = badgeCount }
                    ?: printInvalidId("Attempted to restore badge count to non-existing item with id %s", id)
                i += 2
            }
        }

        // Update item states
        for (i in 0 until childCount) {
            // Sets selection flags directly from the restored id, so no listener call and no
            // transition happen.
            getChildAt(i).apply { isSelected = id == selectedId }
        }
    }

    override fun onSaveInstanceState(): Parcelable? {
        // Collects only nonzero badges as id/count pairs. The result stays null when no badge is
        // set, and the capacity childCount * 2 fits a pair for every child.
        val idsAndBadgeCounts = run {
            var idAndBadgeCounts: ArrayList<Int>? = null
            for (i in 0 until childCount) {
                // The cast holds because addView admits only BottomNavMenuItemView children.
                with(getChildAt(i) as BottomNavMenuItemView) {
                    if (badgeCount != 0) {
                        if (idAndBadgeCounts == null) {
                            idAndBadgeCounts = ArrayList(this@BottomNavigationBar.childCount * 2)
                        }
                        idAndBadgeCounts!!.add(this.id)
                        idAndBadgeCounts!!.add(badgeCount)
                    }
                }
            }
            idAndBadgeCounts?.toIntArray()
        }

        val parcelable = super.onSaveInstanceState()
        // The superclass state is taken as non-null here.
        return SavedState(parcelable!!, selectedId, idsAndBadgeCounts)
    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        // Rejects any other child type by throwing IllegalArgumentException.
        if (child !is BottomNavMenuItemView) {
            throw IllegalArgumentException("BottomNavigationBar does not support arbitrary children")
        }
        super.addView(child, index, params)
    }

    override fun generateDefaultLayoutParams(): LinearLayout.LayoutParams {
        // A width of 0 with weight 1 splits the width evenly, so four items each get a quarter of
        // the bar.
        return LinearLayout.LayoutParams(
            0,
            LinearLayout.LayoutParams.WRAP_CONTENT,
            1f
        )
    }

    internal class SavedState : View.BaseSavedState {
        internal val selectedId: Int
        internal val idsAndBadgeCounts: IntArray?

        /**
         * Called by [CREATOR] to create instances.
         */
        internal constructor(source: Parcel) : super(source) {
            // Reads fields in the same order writeToParcel writes them: first selectedId, then the
            // array, which comes back null if it was written as null.
            this.selectedId = source.readInt()
            this.idsAndBadgeCounts = source.createIntArray()
        }

        internal constructor(
            superState: Parcelable, selectedId: Int,
            idsAndBadgeCounts: IntArray?
        ) : super(superState) {
            this.selectedId = selectedId
            this.idsAndBadgeCounts = idsAndBadgeCounts
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeInt(selectedId)
            out.writeIntArray(idsAndBadgeCounts)
        }

        public companion object {
            @JvmField
            public val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(parcel: Parcel): SavedState {
                    return SavedState(parcel)
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    protected open fun invalidateMenuItems() {

        // Removes surplus children from the end when the menu has shrunk.
        if (childCount > menu.size()) {
            removeViews(menu.size(), childCount - menu.size())
        }

        for (i in 0 until menu.size()) {
            val menuItemView: BottomNavMenuItemView
            // Children at existing indices are reused and rebound; only missing ones are created.
            if (i >= childCount) {
                menuItemView = createMenuItemView()
                addView(menuItemView)
            } else {
                menuItemView = getChildAt(i) as BottomNavMenuItemView
            }

            val menuItem = menu.getItem(i)
            bindMenuItem(menuItemView, menuItem)

            // Only matches while nothing is selected, because the setter call on the next line
            // sets a real id.
            if (selectedId == -1) {
                selectedId = menuItem.getItemId()
                menuItemView.isSelected = true
            }
        }
    }

    @Labels
    private// Special treatment when menu has too many items
    // LABELS_AUTO depends on menu size: up to three items resolve to LABELS_ALWAYS, while four or
    // more resolve to LABELS_ONLY_WHEN_SELECTED.
    val resolveLabelMode: Int
        get() = when (labels) {
            LABELS_ALWAYS -> LABELS_ALWAYS
            LABELS_NEVER -> LABELS_NEVER
            LABELS_ONLY_WHEN_SELECTED -> LABELS_ONLY_WHEN_SELECTED
            else -> if (menu.size() <= MAX_STATIC_ITEMS) LABELS_ALWAYS else LABELS_ONLY_WHEN_SELECTED
        }

    private fun createMenuItemView(): BottomNavMenuItemView {
        val context = context
        return BottomNavMenuItemView(context).apply {
            setOnClickListener(object : OnClickListener {
                override fun onClick(view: View) {
                    // Clicks made by the user select the item and inform the listener.
                    selectItem(view, informListener = true)
                }

            })
        }
    }

    private fun bindMenuItem(view: BottomNavMenuItemView, menuItem: MenuItem) {
        view.bindMenuItem(menuItem)
        // Copies the menu item id onto the view, which every findViewById lookup in this class
        // relies on.
        view.setId(menuItem.itemId)
        // The label mode is resolved again on each bind because it can change with the menu size.
        view.setLabelMode(resolveLabelMode)
    }

    protected open fun selectItem(v: View, informListener: Boolean) {
        if (v.id === selectedId) {
            if (informListener) listener?.onSelectedItemClicked(v.id)
        } else {
            // Animate the bounds change of the items
            if (resolveLabelMode == LABELS_ONLY_WHEN_SELECTED) {
                // In shifting mode the transition is started before the selection flags change, so
                // ChangeBounds animates the resulting width changes over SHIFT_DURATION
                // milliseconds.
                val changeBounds = ChangeBounds().setDuration(SHIFT_DURATION.toLong()).setInterpolator(StandardCurve)
                TransitionManager.beginDelayedTransition(this, changeBounds)
            }

            // Clears the old selection, and the non-null assertion assumes its view still exists.
            if (selectedId != -1) findViewById<View>(selectedId)!!.isSelected = false

            // Writes the backing field directly, because going through the selectedId setter would
            // call selectItem again.
            _selectedId = v.id
            v.isSelected = true

            if (informListener) listener?.onItemSelected(v.id)
        }
    }

    public open fun setListener(listener: Listener?): BottomNavigationBar {
        // Replaces any earlier listener, and null removes it.
        this.listener = listener
        return this
    }

    /** Applies an individual color to all items in the menu. */
    public open fun setItemColor(color: ColorStateList) {
        for (i in 0 until menu.size()) {
            // Matches children to menu items by index, so it relies on invalidateMenuItems having
            // synced the two.
            val view = getChildAt(i) as BottomNavMenuItemView
            view.textColor = color
            view.iconTint = color
        }
    }

    /** Sets the numeric value of an items badge. */
    public open fun setBadgeCount(@IdRes itemId: Int, count: Int) {
        // The return inside let leaves the function, so the branch that logs runs only when no
        // view has this id.
        findViewById<View>(itemId)?.let { (it as BottomNavMenuItemView).badgeCount = count; return }
            ?: printInvalidId("Tried to set badge count for non-existing item id %s", itemId)
    }

    /** Applies whether to display the badges text or not. */
    public open fun setBadgeTextVisible(@IdRes itemId: Int, visible: Boolean) {
        findViewById<View>(itemId)?.let { (it as BottomNavMenuItemView).isBadgeTextVisible = visible; return }
            ?: printInvalidId("Tried to set badge visibility for non-existing item id %s", itemId)
    }

    /** Applies an individual color to all badges in the menu. */
    public open fun setBadgeColor(color: Int) {
        for (i in 0 until menu.size()) {
            // Sets the color for each item through the per-id overload.
            setBadgeColor(getChildAt(i).id, color)
        }
    }

    /** Applies an individual color to a specific badge. */
    public open fun setBadgeColor(@IdRes itemId: Int, color: Int) {
        findViewById<View>(itemId)?.let { (it as BottomNavMenuItemView).badgeColor = color; return }
            ?: printInvalidId("Tried to set badge color for non-existing item id %s", itemId)
    }

    /** Applies an individual text color to a specific badge. */
    public open fun setBadgeTextColor(@IdRes itemId: Int, color: Int) {
        findViewById<View>(itemId)?.let { (it as BottomNavMenuItemView).badgeTextColor = color; return }
            ?: printInvalidId("Tried to set badge text color for non-existing item id %s", itemId)
    }

    /** Applies an individual drawable background to all badges in the menu. */
    @Throws(Throwable::class)
    public open fun setBadgeBackground(@DrawableRes drawable: Int) {
        for (i in 0 until menu.size()) {
            // Resolves the drawable again for each item and throws IllegalArgumentException when
            // resolution gives null.
            setBadgeBackground(
                getChildAt(i).id,
                ContextCompat.getDrawable(context, drawable)
                    ?: throw IllegalArgumentException(
                        "Drawable could not be decoded: ${resources.formatResourceId(drawable)}"
                    )
            )
        }
    }

    /** Applies an individual drawable background to a specific badge. */
    @Throws(Throwable::class)
    public fun setBadgeBackground(@IdRes itemId: Int, @DrawableRes drawableId: Int): Unit =
        ContextCompat.getDrawable(context, drawableId)?.let { setBadgeBackground(itemId, it) }
            ?: throw IllegalArgumentException("Could not find resource with ID ${resources.formatResourceId(drawableId)}")

    /** Applies an individual drawable background to a specific badge. */
    public open fun setBadgeBackground(@IdRes itemId: Int, drawable: Drawable) {
        // Same lookup pattern as setBadgeCount: a missing id is logged instead of thrown.
        findViewById<View>(itemId)?.let { (it as BottomNavMenuItemView).badgeBackground = drawable; return }
            ?: printInvalidId("Tried to set badge drawable for non-existing item id %s", itemId)
    }

    protected fun printInvalidId(validIdFormat: String, @IdRes itemId: Int) {
        // Logs at error level, with the formatted resource id filling the %s in the message.
        Timber.e(validIdFormat, resources.formatResourceId(itemId))
    }

    private fun onMenuItemChanged(menuItem: BottomNavMenuItem) {
        // Ignores changes while setMenu or init are inflating.
        if (!handleMenuItemChanges) return

        val view = findViewById<BottomNavMenuItemView>(menuItem.itemId)

        // A changed item with no view throws IllegalStateException.
        checkNotNull(view) { "Item $menuItem changed but was not found in menu" }

        bindMenuItem(view, menuItem)
    }

    public open fun animateVisibility(toVisible: Boolean) {
        // Skipped before the first layout, when the height is not yet known. Also skipped when
        // already at the target, for example translationY equal to height, which is 56 for a
        // 56-pixel bar that is already hidden.
        if (!ViewCompat.isLaidOut(this)) return
        if (toVisible && translationY == 0f || !toVisible && translationY == height.toFloat()) return

        // Decelerates when showing and accelerates when hiding.
        val interpolator: Interpolator = if (toVisible) DecelerationCurve else AccelerationCurve

        animate()
            .translationY((if (toVisible) 0 else height).toFloat())
            .setInterpolator(interpolator)
            .setDuration(HIDE_DURATION.toLong())

        // Each child fades over 125 ms, half of HIDE_DURATION. When showing, the fade starts after
        // 125 ms, and when hiding it starts at once.
        for (i in 0 until childCount) {
            getChildAt(i).animate()
                .alpha(if (toVisible) 1f else 0f)
                .setInterpolator(interpolator)
                .setDuration(HIDE_DURATION / 2L)
                .setStartDelay(if (toVisible) HIDE_DURATION / 2L else 0L)
        }

        (layoutParams as? CoordinatorLayout.LayoutParams)?.let {
            // Tells the behavior the target state so that its later moves agree with this
            // animation.
            if (it.behavior is BottomNavigationBehavior) {
                (it.behavior as BottomNavigationBehavior).targetVisibility = toVisible
            }
        }
    }

    internal fun setIconVisibility(visible: Boolean) {
        for (i in 0 until childCount) {
            // Sets alpha at once, with no animation.
            getChildAt(i).alpha = if (visible) 1f else 0f
        }
    }

    public companion object {

        /** Adapt label mode according to menu size. */
        public const val LABELS_AUTO: Int = 0

        /** Every label is always visible. */
        public const val LABELS_ALWAYS: Int = 1

        /** Labels are never shown. */
        public const val LABELS_NEVER: Int = 2

        /**
         * The largest item count for which LABELS_AUTO shows every label.
         */
        private const val MAX_STATIC_ITEMS = 3

        /** Labels are visible for selected item only. Bar is animated accordingly on item selection. */
        public const val LABELS_ONLY_WHEN_SELECTED: Int = 3

        /**
         * Duration of the bounds animation triggered by [selectItem] if label mode
         * is [LABELS_ONLY_WHEN_SELECTED].
         */
        public const val SHIFT_DURATION: Int = 200

        /**
         * Length of the slide in milliseconds; the child fades each use half of it.
         */
        private const val HIDE_DURATION = 250
    }
}
