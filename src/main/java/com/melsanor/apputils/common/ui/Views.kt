@file:JvmName("Views")

package com.melsanor.apputils.common.ui

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.FloatProperty
import android.util.Property
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import androidx.annotation.Px
import androidx.annotation.StringRes
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.melsanor.apputils.common.concurrent.Cancelable
import com.melsanor.apputils.common.concurrent.ThreadUtils
import com.melsanor.apputils.common.concurrent.ensureMainThread

/**
 * Set a start [padding to this view][View.setPaddingRelative]
 *
 * Note: this is primarily a useful shortcut for animation use cases.
 */
var View.paddingStartCompat: Int
	get() = paddingStart
	set(value) = setPaddingRelative(value, paddingTop, paddingEnd, paddingBottom)

/**
 * Set a left [padding to this view][View.setPadding]
 *
 * Note: this is primarily a useful shortcut for animation use cases.
 */
var View.paddingLeftCompat: Int
	get() = paddingLeft
	set(value) = setPadding(value, paddingTop, paddingRight, paddingBottom)

/**
 * Set a top [padding to this view][View.setPaddingRelative]
 *
 * Note: this is primarily a useful shortcut for animation use cases.
 */
var View.paddingTopCompat: Int
	get() = paddingTop
	set(value) = setPaddingRelative(paddingStart, value, paddingEnd, paddingBottom)

/**
 * Set a right [padding to this view][View.setPadding]
 *
 * Note: this is primarily a useful shortcut for animation use cases.
 */
var View.paddingRightCompat: Int
	get() = paddingRight
	set(value) = setPadding(paddingLeft, paddingTop, value, paddingBottom)

/**
 * Set a end [padding to this view][View.setPaddingRelative]
 *
 * Note: this is primarily a useful shortcut for animation use cases.
 */
var View.paddingEndCompat: Int
	get() = paddingEnd
	set(value) = setPaddingRelative(paddingStart, paddingTop, value, paddingBottom)

/**
 * Set a bottom [padding to this view][View.setPaddingRelative]
 *
 * Note: this is primarily a useful shortcut for animation use cases.
 */
var View.paddingBottomCompat: Int
	get() = paddingBottom
	set(value) = setPaddingRelative(paddingStart, paddingTop, paddingEnd, value)

/**
 * Set x- and y-axis scale to the same amount, and also (get the average scaling of the x and y
 * scale).
 */
var View.scale : Float
	get() = (scaleX + scaleY) / 2.0f
	set(value) {
		// Both axes get the same value, so reading scale right after returns exactly value, e.g.
		// 1.5 gives (1.5 + 1.5) / 2 = 1.5.
		scaleX = value
		scaleY = value
	}

/** Same as [Resources.dp2pxOffset] but an extension method for convenience */
@Px fun View.dp2pxOffset(dp: Float) = resources.dp2pxOffset(dp)

/** Same as [Resources.dp2pxSize] but an extension method for convenience */
@Px fun View.dp2pxSize(dp: Float) = resources.dp2pxSize(dp)

/** Same as [Resources.dp2px] but an extension method for convenience */
@Px fun View.dp2px(dp: Float) = resources.dp2px(dp)

/** Same as [Resources.sp2pxOffset] but an extension method for convenience */
@Px fun View.sp2pxOffset(sp: Float) = resources.sp2pxOffset(sp)

/** Same as [Resources.sp2pxSize] but an extension method for convenience */
@Px fun View.sp2pxSize(sp: Float) = resources.sp2pxSize(sp)

/** Same as [Resources.sp2px] but an extension method for convenience */
@Px fun View.sp2px(sp: Float) = resources.sp2px(sp)

/** Same as [Resources.getString] but an extension method for convenience */
fun View.getString(@StringRes resId: Int): String = resources.getString(resId)

/** Same as [Resources.getString] but an extension method for convenience */
fun View.getString(@StringRes resId: Int, vararg formatArgs: Any): String = resources.getString(resId, *formatArgs)

/** Same as [Resources.getText] but an extension method for convenience */
fun View.getText(@StringRes resId: Int): CharSequence = resources.getText(resId)

/** Same as [Context.hideSoftInputMethod] but an extension method for convenience */
fun View.hideSoftInputMethod(): Boolean {
	val inputManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
	// Needs the view's window token; a view that is not attached has no token, in which case the
	// keyboard is not hidden and false is expected.
	return inputManager.hideSoftInputFromWindow(windowToken, 0)
}

/** Same as [Context.showSoftInputMethod] but an extension method for convenience */
fun View.showSoftInputMethod() : Boolean {
	val inputManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
	// Flag 1 is InputMethodManager.SHOW_IMPLICIT, so the keyboard may still be hidden later
	// without an explicit user request.
	return inputManager.showSoftInput(this, 1)
}

/**
 * Set the background to [drawable], retaining the original padding size by setting it again
 * after setting the background.
 *
 * This is useful when doing background animations/transitions between e.g. ripple backgrounds
 * and solid colored backgrounds. When setting a background with padding, the padding tends
 * to disappear/decrease. Maybe because of some self healing magic of the automated transition.
 */
fun View.setBackgroundWithoutAffectingPadding(drawable: Drawable?) {
	// Padding is read before the background changes because assigning a background may reset
	// padding to the drawable's own padding.
	val left = paddingLeft
	val top = paddingTop
	val right = paddingRight
	val bottom = paddingBottom

	background = drawable
	// Raw left and right values are restored, so relative start and end padding is re-applied as
	// absolute values.
	setPadding(left, top, right, bottom)
}

/** Removes the view from its parent view. If it's not attached to a parent null is returned. */
fun View.remove() = (parent as? ViewGroup)?.removeView(this)

/**
 * Posts a [View.requestLayout] if the view is currently in layout and otherwise just requests
 * a layout directly.
 *
 * For some reason [View.requestLayout] on a view in layout seems to be ignored.
 *
 * Must be called on the main thread.
 */
fun View.requestLayoutOrPost() {
	ensureMainThread()
	// A layout request made during a layout pass is deferred until after the pass, and a direct
	// request is made otherwise; callers must be on the main thread.
	if (isInLayout)
		ThreadUtils.defer { requestLayout() }
	else
		requestLayout()
}

/**
 * Returns a sequence of this view followed by a sequence of all ancestor parent views.
 *
 * ```
 * view.lineage().filterIsInstance<Toolbar>().forEach { /* Do something with a toolbar ancestor */ }
 * ```
 */
fun View.lineage(): Sequence<View> = sequence {
	var v: View = this@lineage
	yield(v)
	while (true) {
		// The walk stops at the first parent that is not a View, such as the view root, so the
		// sequence always contains at least this view.
		v = (v.parent as? View) ?: break
		yield(v)
	}
}

/**
 * Listens for global layout events until the returned [Cancelable] is canceled.
 *
 * See [ViewTreeObserver.OnGlobalLayoutListener].
 */
fun View.doOnGlobalLayout(block: (view: View) -> Unit): Cancelable {
	// The listener also tracks attach state because a view's ViewTreeObserver can be replaced when
	// it is attached to a window, so the global layout listener must be re-added on the current
	// observer after each attach.
	class DoOnGlobalLayoutListener(private val view: View, private val block: (view: View) -> Unit)
		: ViewTreeObserver.OnGlobalLayoutListener
		, View.OnAttachStateChangeListener
		, Cancelable {

		private var vto: ViewTreeObserver = view.viewTreeObserver
		override var isCanceled = false

		// Idempotent: repeated cancel calls do nothing after the first, and isCanceled is set last
		// so onGlobalLayout stops invoking block.
		override fun cancel() {
			if (!isCanceled) {
				view.removeOnAttachStateChangeListener(this)
				removeVtoListener()
				isCanceled = true
			}
		}

		override fun onGlobalLayout() {
			if (!isCanceled)
				block(view)
		}

		// The observer is refreshed even when canceled so that removeVtoListener later targets the
		// live one; the listener is only added while not canceled.
		override fun onViewAttachedToWindow(v: View) {
			vto = v.viewTreeObserver
			if (!isCanceled)
				vto.addOnGlobalLayoutListener(this)
		}

		override fun onViewDetachedFromWindow(v: View) {
			removeVtoListener()
		}

		private fun removeVtoListener() {
			// A stored observer that is no longer alive cannot remove listeners, so the view's
			// current observer is fetched first; otherwise the listener could stay registered
			// after cancel.
			if (!vto.isAlive) vto = view.viewTreeObserver
			vto.removeOnGlobalLayoutListener(this)
		}
	}

	val o = DoOnGlobalLayoutListener(this, block)
	addOnAttachStateChangeListener(o)

	// Attach callbacks fire only on future attaches, so an already attached view is registered by
	// calling the attach handler directly.
	if (isAttachedToWindow)
		o.onViewAttachedToWindow(this)

	return o
}

/** Set padding values. See [InitialPadding] */
fun View.setPadding(padding: InitialPadding) = setPadding(padding.left, padding.top, padding.right, padding.bottom)

/**
 * Convenience extension to capture the padding set on this view in the xml layout and save
 * that somewhere for later use. Essentially it folds the window insets into the padding.
 *
 * This requires that the child views will not copy any paddings from the parent if the
 * parent group adds some paddings to encompass the child's paddings.
 *
 * For an elaborate explanation see
 * https://developer.android.com/reference/android/view/WindowInsets
 */
fun View.doOnApplyWindowInsets(f: (view: View, insets: WindowInsetsCompat, initialPadding: InitialPadding) -> WindowInsetsCompat) {
	// 1. Capture the initial padding for later use
	val initialPadding = InitialPadding(this)

	// 2. Set the listener
	ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets -> f(v, insets, initialPadding) }

	// 3. Request insets as soon as possible
	requestApplyInsetsWhenAttached()
}

/** Request insets now if the view is attached, otherwise as soon as it gets attached */
fun View.requestApplyInsetsWhenAttached() {
	if (isAttachedToWindow) {
		requestApplyInsets()
	} else {
		// We just request the insets in a listener and remove the listener after it is happened
		addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
			override fun onViewAttachedToWindow(v: View) {
				// The listener removes itself on first attach, so insets are requested once and
				// later re-attaches do not request again.
				v.removeOnAttachStateChangeListener(this)
				v.requestApplyInsets()
			}

			override fun onViewDetachedFromWindow(v: View) = Unit
		})
	}
}

/**
 * Adapts a Kotlin lambda to the ViewCompat listener; a listener set this way replaces any earlier
 * one, including the one from doOnApplyWindowInsets.
 */
fun View.setOnApplyWindowInsetsListenerCompat(listener: (view: View, insets: WindowInsetsCompat) -> WindowInsetsCompat) =
		ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets -> listener(v, insets) }

/**
 * Sets an on click listener with a check for whether a lifecycle owner is
 * after a minimum lifecycle [minState] before calling the [callback].
 *
 * Often used with Fragments; [androidx.fragment.app.Fragment.getViewLifecycleOwner] and
 * a minimum [minState] of [Lifecycle.State.STARTED].
 */
fun <V : View> V.setOnClickListener(lifecycle: Lifecycle, minState: Lifecycle.State = Lifecycle.State.STARTED, callback: (V) -> Unit) =
		setOnClickListener(ViewsSetOnClickListenerClosure(this, lifecycle, minState, callback))

/**
 * Sets an on click listener with a check for whether a lifecycle owner is
 * after a minimum lifecycle [minState] before calling the [callback].
 *
 * Often used with Fragments; [androidx.fragment.app.Fragment.getViewLifecycleOwner] and
 * a minimum [minState] of [Lifecycle.State.STARTED].
 */
fun <V : View> V.setOnClickListener(lifecycleOwner: LifecycleOwner, minState: Lifecycle.State = Lifecycle.State.STARTED, callback: (V) -> Unit) =
		setOnClickListener(ViewsSetOnClickListenerClosure2(this, lifecycleOwner, minState, callback))

val VIEW_X_COMPARATOR: Comparator<View> = ViewsVIEWXCOMPARATORClosure

val VIEW_Y_COMPARATOR: Comparator<View> = ViewsVIEWYCOMPARATORClosure

val VIEW_Z_COMPARATOR: Comparator<View> = ViewsVIEWZCOMPARATORClosure

/**
 * Lets animators drive x and y scale together; reading returns the mean, so a view with scaleX 1
 * and scaleY 2 reports 1.5 before animating.
 */
val VIEW_PROPERTY_SCALE: Property<View, Float> =
		object : FloatProperty<View>("scale") {
			override fun setValue(obj: View, value: Float) {
				obj.scale = value
			}

			override fun get(obj: View): Float = obj.scale
		}
