/*
 * Builds a sorted set of discount zones from either API discount options or stored multiride
 * options, keeping only zone-category entries that have a location. Both paths pass each entry to
 * one shared factory. The factory zero-pads the producer id and picks the matching subclass,
 * falling back to an unknown zone for unlisted ids. The resulting set is ordered by compareTo,
 * which reads the shared sort-order map keyed by those padded ids.
 */
package se.sj.android.movingo.tickets

import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.collect.ImmutableSortedSet
import com.melsanor.apputils.common.util.toImmutableSortedSet
import se.sj.android.api.objects.SJAPIDiscountOption
import se.sj.android.persistence.model.StoredMultirideOption
import se.sj.android.persistence.model.displayName

sealed class DiscountZone : Comparable<DiscountZone> {

    abstract val producerId: String

    abstract val name: String

    abstract val externalTicketNumbers: ImmutableList<String>?

    abstract val description: String?

    open fun isPrimary(): Boolean = true

    // Primary zones first, then by sort order, name and producer id.
    override fun compareTo(other: DiscountZone) = compareValues(if (isPrimary()) 0 else 1, if (other.isPrimary()) 0 else 1)
                                                      .takeIf { it != 0 }
                                                  ?: compareValues(
                                                      SORT_ORDER[producerId] ?: Int.MAX_VALUE,
                                                      SORT_ORDER[other.producerId] ?: Int.MAX_VALUE)
                                                      .takeIf { it != 0 }
                                                  ?: compareValues(name, other.name)
                                                      .takeIf { it != 0 }
                                                  ?: compareValues(producerId, other.producerId)

    companion object {

        // Tries the variant name, then the location name, then the location's long name, and
        // throws if all are null; because this runs inside the mapping in fromDiscountOptions, one
        // unnamed option aborts the whole conversion instead of being skipped.
        internal fun getDisplayName(option: SJAPIDiscountOption) = option.variant.name
                                                                   ?: option.location?.name
                                                                   ?: option.location?.longName
                                                                   ?: throw IllegalArgumentException(
                                                                       "No name found $option")

        fun fromDiscountOptions(options: Iterable<SJAPIDiscountOption>): ImmutableSortedSet<DiscountZone> {
            // Only options whose type is MANDATORY, whose component category is ZONE and whose
            // location is present get through; an entry with a null producer id becomes null in
            // from and is dropped by mapNotNull.
            return options.asSequence()
                .filter { it.type == "MANDATORY" }
                .filter { it.component.category == "ZONE" }
                .filter { it.location != null }
                .mapNotNull {
                    from(
                        producerId = it.producerId,
                        displayName = getDisplayName(it),
                        ticketNumbers = it.externalTicketNumbers,
                        description = it.location?.longName)
                }
                .toImmutableSortedSet()
        }

        fun fromStoredMultirideOptions(values: Iterable<StoredMultirideOption>): ImmutableSortedSet<DiscountZone> {
            // Unlike the API path there is no MANDATORY type check here, and a non-null location
            // id takes the place of the location presence test.
            return values.asSequence()
                .filter { it.componentCategory == "ZONE" }
                .filter { it.locationId != null }
                .mapNotNull {
                    from(
                        producerId = it.producerId,
                        displayName = it.displayName,
                        ticketNumbers = it.externalTicketNumbers,
                        description = it.locationLongName)
                }
                .toImmutableSortedSet()
        }

        private fun from(
            producerId: String?,
            displayName: String,
            ticketNumbers: ImmutableList<String>?,
            description: String? = null,
        ): DiscountZone? {

            // Padding lets short ids match the three-character constants, so "74" becomes "074"
            // and selects SJ; ids of three or more characters pass through unchanged, and a null
            // id gives a null padded id.
            return when (val paddedId = producerId?.padStart(3, '0')) {
                DISCOUNT_PRODUCER_SJ                         -> SJ(
                    paddedId, displayName, ticketNumbers, description)
                DISCOUNT_PRODUCER_SL                         -> SL(
                    paddedId, displayName, ticketNumbers, description)
                DISCOUNT_PRODUCER_UL                         -> UL(
                    paddedId, displayName, ticketNumbers, description)
                DISCOUNT_PRODUCER_SORMLAND_TRAFIKEN          -> SormlandTrafiken(
                    paddedId, displayName, ticketNumbers, description)
                DISCOUNT_PRODUCER_OSTGOTA_TRAFIKEN           -> OstgotaTrafiken(
                    paddedId, displayName, ticketNumbers, description)
                DISCOUNT_PRODUCER_LANSTRAFIKEN_OREBRO        -> LanstrafikenOrebro(
                    paddedId, displayName, ticketNumbers, description)
                DISCOUNT_PRODUCER_TROSA_BUSSEN               -> TrosaBussen(
                    paddedId, displayName, ticketNumbers, description)
                DISCOUNT_PRODUCER_MALARTAG                   -> Malartag(
                    paddedId, displayName, ticketNumbers, description)
                DISCOUNT_PRODUCER_VASTMANLANDS_LOKAL_TRAFFIC -> VastmanlandsLokalTrafik(
                    paddedId, displayName, ticketNumbers, description)
                else                                         -> if (paddedId != null) {
                    // Any non-null id outside the list still becomes a zone, and it sorts after
                    // the listed producers because SORT_ORDER has no entry for it and compareTo
                    // falls back to Int.MAX_VALUE.
                    UnknownDiscountZone(paddedId, displayName, ticketNumbers, description)
                } else {
                    // Null tells the callers' mapNotNull to drop the entry.
                    null
                }
            }
        }
    }
}
