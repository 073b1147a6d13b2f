package se.sj.android.purchase2.util

import se.sj.android.purchase2.pickprice.JourneyInterruptionType

object JourneyInterruptionTesting {

    // Set HARD_CODED_INTERRUPTION_TYPE to test viewing of journey interruptions
    val HARD_CODED_INTERRUPTION_TYPE: JourneyInterruptionType? = null

    // Defines which segment (prebooking selection) to change interruption type to above
    val HARD_CODED_INTERRUPTION_SEGMENT = 0

}
