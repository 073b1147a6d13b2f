/*
 * Adapts the fragment's menu handling to the function type that setupMenu takes.
 */
package se.sj.android.features.help.overview

import android.view.MenuItem

internal class OverviewFragmentSetupToolbarClosure(private val fragment: OverviewFragment) :
    (MenuItem) -> Boolean {
    override fun invoke(menuItem: MenuItem): Boolean {
        return fragment.handleMenuClick(menuItem)
    }
}
