/*
 * Converts an array of combined results into a list of journey details.
 */
package se.sj.android.purchase.journey.main

import se.sj.android.purchase.JourneyDetails
import se.sj.android.util.RxUtils

internal object FindMatchingRepeatJourneysFragmentOnStartClosure : (Array<Any>) -> List<JourneyDetails> by RxUtils::toList
