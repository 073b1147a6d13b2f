/*
 * Reads ticket categories from the realtime database manager and turns any error into an empty
 * Optional. It exposes the result either as is or as a map from category identifier to its
 * localized text. Each property read calls fetchTicketCategories anew, so nothing is cached in
 * this class.
 */
package se.sj.android.repositories

import com.melsanor.apputils.common.util.LocaleHelper
import com.melsanor.apputils.common.util.Optional
import io.reactivex.Single
import se.sj.android.persistence.realtime.RealtimeDatabaseManager
import se.sj.android.persistence.realtime.nodes.TicketCategories
import se.sj.android.persistence.realtime.nodes.TicketCategoryText
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TicketCategoryRepository @Inject constructor(
    private val manager: RealtimeDatabaseManager,
    private val localeHelper: LocaleHelper
) {
    val ticketCategories: Single<Optional<TicketCategories>>
        get() = fetchTicketCategories()
            .map { it }

    val ticketCategoryTextByIdentifier: Single<Map<String, TicketCategoryText>>
        get() = fetchTicketCategories()
            .map {
                // An empty Optional or a null anywhere along the chain leaves the map empty
                // instead of failing.
                val map = HashMap<String, TicketCategoryText>()
                it.value
                    ?.v1
                    ?.categories
                    ?.values
                    ?.forEach {
                        // Swedish text is used only when the picked locale's language is "sv", and
                        // any other language gets English. A later category with the same
                        // identifier overwrites an earlier one.
                        map[it.identifier] = if (localeHelper.pickedLocale.language == "sv") it.sv else it.en
                    }
                map
            }

    private fun fetchTicketCategories(): Single<Optional<TicketCategories>> =
        manager.ticketCategories
            .onErrorResumeNext {
                Single.just(Optional.empty())
            }
}
