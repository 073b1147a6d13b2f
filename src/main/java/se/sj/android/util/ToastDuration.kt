/*
 * A source-only marker that limits an Int to Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
 */
package se.sj.android.util

import android.widget.Toast

import androidx.annotation.IntDef

@Retention(AnnotationRetention.SOURCE)
@IntDef(Toast.LENGTH_SHORT, Toast.LENGTH_LONG)
annotation class ToastDuration
