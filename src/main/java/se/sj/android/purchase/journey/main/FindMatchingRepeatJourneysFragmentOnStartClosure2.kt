/*
 * Copies a list of journey details into a new mutable ArrayList.
 */
package se.sj.android.purchase.journey.main

import se.sj.android.purchase.JourneyDetails

internal object FindMatchingRepeatJourneysFragmentOnStartClosure2 : (List<JourneyDetails>) -> ArrayList<JourneyDetails> by ::ArrayList
