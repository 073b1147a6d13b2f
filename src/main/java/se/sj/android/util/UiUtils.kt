/*
 * Small UI helpers: toasts with centred text, a callback run after a delay through an RxJava
 * timer, dp-to-pixel conversion and reading the Y translation from a Matrix.
 */
@file:JvmName("UiUtils")

package se.sj.android.util

import android.content.Context
import android.graphics.Matrix
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import se.sj.android.api.ErrorUtils
import java.util.concurrent.TimeUnit

fun Context.showCenteredToast(@StringRes text: Int, duration: Int) =
    showCenteredToast(getText(text), duration)

fun Context.showCenteredToast(text: CharSequence, duration: Int) =
    Toast.makeText(this, text, duration).center().show()

fun Toast.center(): Toast = try {
    // If the toast has no view or no message TextView, the safe calls skip the gravity change and
    // the toast is returned unchanged.
    view?.findViewById<TextView?>(android.R.id.message)?.gravity = Gravity.CENTER
    this
} catch (ignored: NullPointerException) {
    this
}

/**
 * Returns the subscription's Disposable; disposing it before the timer fires cancels the callback.
 * By default the callback runs after 300 ms on the main thread.
 */
fun delay(
    callable: () -> Unit,
    delay: Long = 300,
    unit: TimeUnit = TimeUnit.MILLISECONDS,
    scheduler: Scheduler = AndroidSchedulers.mainThread(),
) =
    Completable.timer(delay, unit, scheduler).subscribe(callable, ErrorUtils::onRxError)

/**
 * Scales by the display density, e.g. 8 dp at density 2.0 gives 16f.
 */
fun dp2px(context: Context, dp: Int): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics)

/** The Y translation held in a transformation matrix, in px. */
fun getTranslationY(matrix: Matrix): Float {
    // getValues writes the 3×3 matrix row by row into nine floats, which MTRANS_Y then indexes.
    val values = FloatArray(9)
    matrix.getValues(values)
    return values[Matrix.MTRANS_Y]
}
