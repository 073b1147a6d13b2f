/*
 * Wraps a string resource id and resolves it to the URL text only when given a Context.
 */
package se.sj.android.features.about.settings

import android.content.Context
import androidx.annotation.StringRes

data class Tab(@StringRes private val url: Int) {
    fun url(context: Context): String {
        return context.getString(url)
    }
}
