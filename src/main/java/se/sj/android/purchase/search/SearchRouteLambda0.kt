/*
 * Captures the search route's inputs, its view model and the callbacks wired to it, so that invoke
 * can hand every captured value, in the same order, to searchRouteContent together with the
 * composer it receives.
 */
package se.sj.android.purchase.search

import androidx.compose.runtime.Composer
import java.time.LocalDate
import se.sj.android.purchase.search.state.SearchState

// Restart lambda that runs the search route content again with the captured arguments.
class SearchRouteLambda0(
    val state: SearchState?,
    val travelPassId: String?,
    val searchDate: LocalDate?,
    val originId: String?,
    val destinationId: String?,
    val campaignCode: String?,
    val viewModel: SearchViewModel,
    val callback: Function1<*, *>,
    val firstBiCallback: Function2<*, *, *>,
    val secondBiCallback: Function2<*, *, *>,
    val firstAction: Function0<*>,
    val secondAction: Function0<*>,
    val thirdAction: Function0<*>,
    val fourthAction: Function0<*>,
    val fifthAction: Function0<*>,
    val changed: Int,
    val changed1: Int,
    val defaults: Int,
) : (Composer, Int) -> Unit {

    /**
     * The freshly passed changedFlags goes last, after the captured changed, changed1 and defaults
     * masks, which are forwarded untouched.
     */
    override fun invoke(composer: Composer, changedFlags: Int) {
        searchRouteContent(state, travelPassId, searchDate, originId, destinationId, campaignCode, viewModel, callback, firstBiCallback, secondBiCallback, firstAction, secondAction, thirdAction, fourthAction, fifthAction, changed, changed1, defaults, composer, changedFlags)
    }
}
