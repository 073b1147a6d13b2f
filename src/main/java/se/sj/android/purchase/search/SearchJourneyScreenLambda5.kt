/*
 * Holds a SearchJourneyScreenState, sixteen callbacks and two Int values, and when invoked with a
 * Composer and an Int passes all of them, in constructor order, to searchJourneyScreenContent.
 */
package se.sj.android.purchase.search

import androidx.compose.runtime.Composer

class SearchJourneyScreenLambda5(
    val state: SearchJourneyScreenState,
    val firstCallback: Function0<*>,
    val secondCallback: Function0<*>,
    val thirdCallback: Function0<*>,
    val fourthCallback: Function2<*, *, *>,
    val fifthCallback: Function0<*>,
    val sixthCallback: Function2<*, *, *>,
    val seventhCallback: Function2<*, *, *>,
    val eighthCallback: Function0<*>,
    val ninthCallback: Function1<*, *>,
    val tenthCallback: Function1<*, *>,
    val eleventhCallback: Function0<*>,
    val twelfthCallback: Function0<*>,
    val thirteenthCallback: Function0<*>,
    val fourteenthCallback: Function2<*, *, *>,
    val fifteenthCallback: Function1<*, *>,
    val sixteenthCallback: Function1<*, *>,
    val changed: Int,
    val defaults: Int,
) : (Composer, Int) -> Unit {

    /**
     * The changedFlags supplied at call time go after the stored changed and defaults values, so
     * the call gets both the captured Ints and the new one.
     */
    override fun invoke(composer: Composer, changedFlags: Int) {
        // Every argument is positional, so the order here must match searchJourneyScreenContent's
        // parameters exactly; a swap between same-typed callbacks would still compile.
        return searchJourneyScreenContent(
            state,
            firstCallback,
            secondCallback,
            thirdCallback,
            fourthCallback,
            fifthCallback,
            sixthCallback,
            seventhCallback,
            eighthCallback,
            ninthCallback,
            tenthCallback,
            eleventhCallback,
            twelfthCallback,
            thirteenthCallback,
            fourteenthCallback,
            fifteenthCallback,
            sixteenthCallback,
            changed,
            defaults,
            composer,
            changedFlags,
        )
    }
}
