/*
 * Keeps composable lambdas as fields of a nested singleton object, so each lambda is one instance
 * created once and every reader gets that same instance. Some fields only point at the top-level
 * timetableFilterBottomSheetLambda value with the matching number. The rest each draw one Text
 * whose label comes from the timetable module's string resources. All fields are internal, so they
 * can be read only inside this module.
 */
package se.sj.android.purchase.timetable.filter

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

public object ComposableSingletons {
  public object TimetableFilterBottomSheetKt {
    /**
     * The AnimatedContentScope receiver and Int parameter match the content lambda of
     * AnimatedContent, which passes in the target state it is showing.
     */
    internal val lambda_1: @Composable AnimatedContentScope.(Int) -> Unit = 
        timetableFilterBottomSheetLambda1
    internal val lambda_2: @Composable () -> Unit = timetableFilterBottomSheetLambda2
    internal val lambda_3: @Composable () -> Unit = timetableFilterBottomSheetLambda3
    internal val lambda_4: @Composable () -> Unit = timetableFilterBottomSheetLambda4
    internal val lambda_5: @Composable () -> Unit = timetableFilterBottomSheetLambda5
    /**
     * With a RowScope receiver, this value fits content slots that lay out their children in a
     * Row.
     */
    internal val lambda_6: @Composable RowScope.() -> Unit = timetableFilterBottomSheetLambda6
    internal val lambda_7: @Composable () -> Unit = timetableFilterBottomSheetLambda7
    /**
     * stringResource looks up the text while composing, so the label follows the current locale
     * and configuration.
     */
    internal val lambda_8: @Composable () -> Unit = {
        Text(
          text = stringResource(se.sj.android.purchase.timetable.R.string.purchase_timetableFilterScreen_lateTravelTime),
        )
    }

    /**
     * Same Text pattern as lambda_8, but with a RowScope receiver so it can fill a Row-based slot.
     */
    internal val lambda_9: @Composable RowScope.() -> Unit = {
        Text(
          text = stringResource(se.sj.android.purchase.timetable.R.string.purchase_timetableFilterScreen_clearFilterAction),
        )
    }

    internal val lambda_10: @Composable RowScope.() -> Unit = 
        timetableFilterBottomSheetLambda10
    /**
     * lambda_11 through lambda_17 have the same shape and differ only in the string resource id,
     * one per train or bus type.
     */
    internal val lambda_11: @Composable () -> Unit = {
        Text(
          text = stringResource(se.sj.android.purchase.timetable.R.string.purchase_timetableFilterScreen_sjHighSpeedTrain),
        )
    }

    internal val lambda_12: @Composable () -> Unit = {
        Text(
          text = stringResource(se.sj.android.purchase.timetable.R.string.purchase_timetableFilterScreen_sjRegionalTrain),
        )
    }

    internal val lambda_13: @Composable () -> Unit = {
        Text(
          text = stringResource(se.sj.android.purchase.timetable.R.string.purchase_timetableFilterScreen_sjInterCityTrain),
        )
    }

    internal val lambda_14: @Composable () -> Unit = {
        Text(
          text = stringResource(se.sj.android.purchase.timetable.R.string.purchase_timetableFilterScreen_sjNightTrain),
        )
    }

    internal val lambda_15: @Composable () -> Unit = {
        Text(
          text = stringResource(se.sj.android.purchase.timetable.R.string.purchase_timetableFilterScreen_thirdPartyTrain),
        )
    }

    internal val lambda_16: @Composable () -> Unit = {
        Text(
          text = stringResource(se.sj.android.purchase.timetable.R.string.purchase_timetableFilterScreen_localTraffic),
        )
    }

    internal val lambda_17: @Composable () -> Unit = {
        Text(
          text = stringResource(se.sj.android.purchase.timetable.R.string.purchase_timetableFilterScreen_expressBus),
        )
    }

    /**
     * Like lambda_2 to lambda_7, each of these fields up to lambda_23 only aliases the top-level
     * value with the same number.
     */
    internal val lambda_18: @Composable () -> Unit = timetableFilterBottomSheetLambda18
    internal val lambda_19: @Composable () -> Unit = timetableFilterBottomSheetLambda19
    internal val lambda_20: @Composable () -> Unit = timetableFilterBottomSheetLambda20
    internal val lambda_21: @Composable () -> Unit = timetableFilterBottomSheetLambda21
    internal val lambda_22: @Composable () -> Unit = timetableFilterBottomSheetLambda22
    internal val lambda_23: @Composable () -> Unit = timetableFilterBottomSheetLambda23
  }
}
