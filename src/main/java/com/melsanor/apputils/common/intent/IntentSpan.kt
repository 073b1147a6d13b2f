package com.melsanor.apputils.common.intent

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import android.text.style.ClickableSpan
import android.view.View

import com.melsanor.apputils.common.BonAppUtilsErrorReporting

import timber.log.Timber

/**
 * A [ClickableSpan] that launches some [Intent] when clicked. Add instances to
 * [TextView]s to easily include extra information or links in the text that launches
 * activities.
 *
 * To use, simply create the [Intent] that is started and then use a [SpannableString]
 * to place the [IntentSpan] object in the desired text range.
 *
 * If the intent cannot be started, the error is logged and reported instead.
 */
public class IntentSpan(private val intent: Intent) : ClickableSpan(),
    Parcelable {

    /**
     * Reads the intent written by writeToParcel; fails if the parcel holds null there.
     */
    constructor(parcel: Parcel) : this(parcel.readParcelable(Intent::class.java.classLoader)!!)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(intent, flags)
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int = 0

    override fun onClick(widget: View) {
        try {
            // Uses the widget's context, so the intent may need a new-task flag when that context
            // is not an activity.
            widget.context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Timber.e(e, "Failed to start intent")
            BonAppUtilsErrorReporting.reportCaughtThrowable(e)
        }
    }

    companion object {

        /**
         * Exposed as a static field because the platform looks up CREATOR by reflection when
         * unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<IntentSpan> = object : Parcelable.Creator<IntentSpan> {
            override fun createFromParcel(source: Parcel): IntentSpan = IntentSpan(source)

            override fun newArray(size: Int): Array<IntentSpan?> = arrayOfNulls(size)
        }
    }
}
