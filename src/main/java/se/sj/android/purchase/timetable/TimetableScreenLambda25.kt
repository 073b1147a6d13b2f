/*
 * Stores one full set of timetable screen arguments and replays them whenever it is invoked with a
 * composer and flags. The opt-in is needed for the experimental BottomSheetScaffoldState field.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package se.sj.android.purchase.timetable

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.runtime.Composer

// Forwards the captured timetable screen arguments, together with the composer and flags, to timetableScreenLambda.
class TimetableScreenLambda25(
    val state: TimetableScreenState,
    val action: () -> Unit,
    val valueHandler: (Any?) -> Unit,
    val secondValueHandler: (Any?) -> Unit,
    val pairHandler: (Any?, Any?) -> Unit,
    val thirdValueHandler: (Any?) -> Unit,
    val secondAction: () -> Unit,
    val fourthValueHandler: (Any?) -> Unit,
    val scaffoldState: BottomSheetScaffoldState,
    val fifthValueHandler: (Any?) -> Unit,
    val thirdAction: () -> Unit,
    val fourthAction: () -> Unit,
    val fifthAction: () -> Unit,
    val sixthAction: () -> Unit,
    val changed: Int,
    val defaults: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changedFlags: Int) {
        // The stored changed and defaults values and the new changedFlags are all passed on.
        // Argument order must match timetableScreenLambda exactly: many parameters share the types
        // (Any?) -> Unit and () -> Unit, so swapping two of them would still compile.
        return timetableScreenLambda(
            state, action, valueHandler, secondValueHandler, pairHandler, thirdValueHandler, secondAction,
            fourthValueHandler, scaffoldState, fifthValueHandler, thirdAction, fourthAction, fifthAction,
            sixthAction, changed, defaults, composer, changedFlags
        )
    }
}
