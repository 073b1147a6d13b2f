/*
 * Supplies the toolbar content of the travel pass selection screen as a composable function of a
 * CollapsingToolbarScope.
 */
package com.melsanor.travel_pass.select

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.melsanor.travel_pass.R

import se.sj.android.ui.compose.components.scaffold.CollapsingToolbar
import se.sj.android.ui.compose.components.scaffold.CollapsingToolbarScope

internal class SelectTravelPassScreenSelectTravelPassScreenClosure2x1(
    private val onNavigateUp: () -> Unit,
    private val dirty: Int,
) : @Composable (CollapsingToolbarScope) -> Unit {
    @Composable
    override fun invoke(scope: CollapsingToolbarScope) {
        scope.CollapsingToolbar(
            title = stringResource(R.string.purchase_selectTravelPassScreen_title),
            navigationIcon = SelectTravelPassScreenSelectTravelPassScreenClosure2x1x1(onNavigateUp, dirty),
        )
    }
}
