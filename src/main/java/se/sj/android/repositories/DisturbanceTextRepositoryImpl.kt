/*
 * Provides markdown disturbance texts and popup visibility decisions for a category. Texts loaded
 * from the realtime database are preferred, and bundled texts from LocalDisturbanceTextProvider
 * are the fallback. Each text getter runs fetchDisturbanceInfo, picks the category's
 * DisturbanceTexts in Swedish or English, and then a lambda selects one field or the local
 * default. The popup checks zip the category with an expiration stored in
 * DisturbanceTextPreferences and decide through popupExpirationDelegate. Database reads run on the
 * ThreadExecutor's scheduler, and failures or the disabled flag become an empty result instead of
 * an error.
 */
package se.sj.android.repositories

import com.melsanor.apputils.common.util.LocaleHelper
import com.melsanor.apputils.common.util.Optional
import com.melsanor.apputils.common.util.Optional.Companion.toOptional
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Singleton
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId
import se.sj.android.disturbance.LocalDisturbanceTextProvider
import se.sj.android.executor.ThreadExecutor
import se.sj.android.persistence.realtime.RealtimeDatabaseManager
import se.sj.android.persistence.realtime.nodes.DisturbanceCategory
import se.sj.android.persistence.realtime.nodes.DisturbanceInfo
import se.sj.android.persistence.realtime.nodes.DisturbanceTexts
import se.sj.android.preferences.DisturbanceTextPreferences
import se.sj.android.util.DateUtils

@Singleton
class DisturbanceTextRepositoryImpl @Inject constructor(
    private val realtimeDatabaseManager: RealtimeDatabaseManager,
    private val disturbanceTextProvider: LocalDisturbanceTextProvider,
    private val localeHelper: LocaleHelper,
    private val threadExecutor: ThreadExecutor,
    private val preferences: DisturbanceTextPreferences
) : DisturbanceTextRepository {

    override fun getTimetableInfoArrivalDeparture(category: String): Single<String> {
        // The getters below share this shape: a null DisturbanceTexts (no info, no category, no
        // language entry, or a failed read) or a null markdown field falls back to the matching
        // LocalDisturbanceTextProvider text, so the Single always emits a string.
        return extractTexts(category) { timetableInfoTexts: DisturbanceTexts? ->
            timetableInfoTexts?.infoArrivalDeparture?.markdown
                    ?: disturbanceTextProvider.timetableInfoArrivalDeparture
        }
    }

    override fun getTimetableInfoIntermediate(category: String): Single<String> {
        return extractTexts(category) { timetableInfoTexts: DisturbanceTexts? ->
            timetableInfoTexts?.infoIntermediate?.markdown
                    ?: disturbanceTextProvider.timetableInfoIntermediate
        }
    }

    override fun getTimetablePopupArrivalDeparture(category: String): Single<String> {
        return extractTexts(category) { timetablePopupTexts: DisturbanceTexts? ->
            timetablePopupTexts?.popupArrivalDeparture?.markdown
                    ?: disturbanceTextProvider.timetablePopupArrivalDeparture
        }
    }

    override fun getTimetablePopupIntermediate(category: String): Single<String> {
        return extractTexts(category) { timetablePopupTexts: DisturbanceTexts? ->
            timetablePopupTexts?.popupIntermediate?.markdown
                    ?: disturbanceTextProvider.timetablePopupIntermediate
        }
    }

    override fun getMultirideInfo30(category: String): Single<String> {
        return extractTexts(category) { multirideTexts: DisturbanceTexts? ->
            multirideTexts?.multirideInfo30?.markdown
                    ?: disturbanceTextProvider.multirideInfo30
        }
    }

    override fun getMultirideInfo90(category: String): Single<String> {
        return extractTexts(category) { multirideTexts: DisturbanceTexts? ->
            multirideTexts?.multirideInfo90?.markdown
                    ?: disturbanceTextProvider.multirideInfo90
        }
    }

    override fun getMultirideInfoOther(category: String): Single<String> {
        return extractTexts(category) { multirideTexts: DisturbanceTexts? ->
            multirideTexts?.multirideInfoOther?.markdown
                    ?: disturbanceTextProvider.multirideInfoOther
        }
    }

    override fun getMultirideInfoYear(category: String): Single<String> {
        return extractTexts(category) { multirideTexts: DisturbanceTexts? ->
            multirideTexts?.multirideInfoYear?.markdown
                    ?: disturbanceTextProvider.multirideInfoYear
        }
    }

    override fun shouldShowTimetablePopupArrivalDeparture(category: String): Single<Boolean> {
        // zip waits for both the category lookup and the stored expiration;
        // popupExpirationDelegate then combines the two Optionals.
        return Single.zip(
            fetchDisturbanceInfo()
                .map { info: Optional<DisturbanceInfo> -> extractDisturbanceCategoryFromCategoryString(category, info) },
            preferences.getTimetablePopupArrivalDepartureExpiration(category),
            popupExpirationDelegate
        ).subscribeOn(Schedulers.from(threadExecutor))
    }

    override fun shouldShowTimetablePopupIntermediate(category: String): Single<Boolean> {
        return Single.zip(
            fetchDisturbanceInfo()
                .map { info: Optional<DisturbanceInfo> -> extractDisturbanceCategoryFromCategoryString(category, info) },
            preferences.getTimetablePopupIntermediateExpiration(category),
            popupExpirationDelegate
        ).subscribeOn(Schedulers.from(threadExecutor))
    }

    /**
     * Only records the choice in preferences; the next shouldShow call sees it through the stored
     * expiration.
     */
    override fun markTimetablePopupArrivalDepartureAsUnwanted(category: String) {
        preferences.markTimetablePopupArrivalDepartureAsUnwanted(category)
    }

    override fun markTimetablePopupIntermediateAsUnwanted(category: String) {
        preferences.markTimetablePopupIntermediateAsUnwanted(category)
    }

    private fun fetchDisturbanceInfo(): Single<Optional<DisturbanceInfo>> {
        // With remote texts disabled, the database is never queried, and every getter falls back
        // to local texts.
        val firebaseTexts: Single<Optional<DisturbanceInfo>> = when {
            preferences.isFirebaseTextsDisabled -> Single.just(Optional.Empty)
            else -> realtimeDatabaseManager.disturbanceInfo
        }
        // onErrorResumeNext comes after subscribeOn, so a database error on the executor thread
        // becomes Empty, and downstream always gets a value.
        return firebaseTexts
            .subscribeOn(Schedulers.from(threadExecutor))
            .onErrorResumeNext { Single.just(Optional.Empty) }
    }

    /**
     * The second onErrorResumeNext also turns an exception thrown while picking the category or
     * language into Empty, so onTextsFetched receives null instead of the Single failing.
     */
    private fun extractTexts(category: String, onTextsFetched: (DisturbanceTexts?) -> String): Single<String> = fetchDisturbanceInfo()
        .map { info: Optional<DisturbanceInfo> -> extractTextsFromDisturbanceInfoByCategory(category, info) }
        .onErrorResumeNext { Single.just(Optional.Empty) }
        .map { disturbanceTextsOptional: Optional<DisturbanceTexts> ->
            onTextsFetched(disturbanceTextsOptional.value)
        }

    /**
     * Any language other than Swedish, for example German, gets the English texts; a missing
     * category or localized block yields Empty.
     */
    private fun extractTextsFromDisturbanceInfoByCategory(category: String, info: Optional<DisturbanceInfo>): Optional<DisturbanceTexts> {
        return extractDisturbanceCategoryFromCategoryString(category, info)
            .value?.localized
            ?.let { localizedDisturbanceTexts ->
                if (localeHelper.pickedLocale.language == "sv") {
                    localizedDisturbanceTexts.sv
                } else {
                    localizedDisturbanceTexts.en
                }
            }
            .toOptional()
    }

    private fun extractDisturbanceCategoryFromCategoryString(category: String, info: Optional<DisturbanceInfo>): Optional<DisturbanceCategory> {
        // Yields Empty when info is Empty or the lookup returns nothing for this category key.
        return info.value?.v1?.get(category).toOptional()
    }

    /**
     * Returns true when no expiration is stored (the popup was never dismissed). Otherwise it is
     * true only if the category's popupResetDate exists, is strictly before today in the SJ zone,
     * and is strictly after the expiration. Example: expiration on day E, reset on E+3, today E+5
     * gives true; reset equal to E, or reset on E+5 with today E+5, gives false.
     */
    private val popupExpirationDelegate = BiFunction { optionalCategory: Optional<DisturbanceCategory>, optionalExpiration: Optional<LocalDate> ->
        when (val expiration = optionalExpiration.value) {
            null -> true
            else -> {
                val resetDate = optionalCategory.value?.info?.popupResetDate
                when {
                    // Only show again if resetDate is valid
                    resetDate != null &&
                        resetDate.isBefore(LocalDate.now(ZoneId.of(DateUtils.getSJZoneId().id))) &&
                        resetDate.isAfter(expiration) -> true
                    else -> false
                }
            }
        }
    }
}
