package se.sj.android.ticket.shared.repository

/**
 * Keeps only the first pass of each kind; later duplicates are dropped, and a missing kind becomes
 * null.
 */
internal fun List<TravelPass>.asMergedTravelPass(): TravelPass.MergedTravelPass {
    val fagusTravelPass = filterIsInstance<TravelPass.FagusTravelPass>().firstOrNull()
    val multiride = filterIsInstance<TravelPass.Multiride>().firstOrNull()
    val yearCard = filterIsInstance<TravelPass.YearCard>().firstOrNull()
    return TravelPass.MergedTravelPass(fagusTravelPass, multiride, yearCard)
}
