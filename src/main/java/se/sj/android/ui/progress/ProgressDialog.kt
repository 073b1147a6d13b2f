package se.sj.android.ui.progress

import android.content.Context

/**
 * The app's progress dialog: a spinner (or bar) with a title and message, as the platform's
 * progress dialog, themed with [themeResId] when one is given.
 */
@Suppress("DEPRECATION")
class ProgressDialog @JvmOverloads constructor(
    context: Context,
    themeResId: Int = 0,
) : android.app.ProgressDialog(context, themeResId)
