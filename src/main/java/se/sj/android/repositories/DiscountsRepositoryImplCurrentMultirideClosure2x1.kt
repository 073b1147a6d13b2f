package se.sj.android.repositories

import com.melsanor.apputils.common.util.Optional
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId
import se.sj.android.util.DateUtils

/**
 * Finds the first [CollapsedMultiride] of the collapsed list that is valid today and can show ticket.
 */
internal object DiscountsRepositoryImplCurrentMultirideClosure2x1 : (List<CollapsedMultiride>) -> Optional<CollapsedMultiride> {
    /**
     * Today is taken in the SJ zone rather than the device zone, so validity near midnight follows
     * that zone; list order decides which of several valid entries wins, and none gives an empty
     * Optional.
     */
    override fun invoke(multirides: List<CollapsedMultiride>): Optional<CollapsedMultiride> {
        val today = LocalDate.now(ZoneId.of(DateUtils.getSJZoneId().id))
        return Optional(multirides.firstOrNull { it.applicable.isValidAtDate(today) && it.applicable.canShowTicket })
    }
}
