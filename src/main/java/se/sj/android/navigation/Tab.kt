/*
 * Base type for the legacy tabs. Each tab pairs a TabTag with a view id and a soft-input mode that
 * defaults to adjust-nothing. Each tab also supplies its own fragment and display logging.
 */
package se.sj.android.navigation

import android.content.Context
import android.view.WindowManager
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment

@Deprecated("Legacy, migrate to BottomNavigationView")
abstract class Tab(
    @JvmField val tag: TabTag,
    @JvmField @IdRes val id: Int,
    val softInputMode: Int = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
) {

    abstract fun createFragment(context: Context): Fragment

    abstract fun logDisplayed(context: Context)
}
