/*
 * Fetches the operatorTravelInfoITM and operatorTravelInfoPurchase nodes from the Firebase
 * Realtime Database and turns each into a model whose texts are Swedish or English, chosen by
 * locale. Each get method first signs in anonymously if there is no current user and waits for
 * that to finish. It then takes the node's DatabaseReference from the accessor's shared cache, or
 * creates, syncs and caches it. A one-shot value listener is bridged into the coroutine. The
 * parsed node's v1 map is then handed to a private extension that reads one field per known child
 * key.
 */
package se.sj.androidfagus.rtdb.operator_travelinfo

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.GenericTypeIndicator
import com.google.firebase.database.ValueEventListener
import se.sj.android.persistence.realtime.nodes.LocalizedDetails
import se.sj.android.persistence.realtime.nodes.LocalizedOperatorTravelInfoITM
import se.sj.android.persistence.realtime.nodes.LocalizedOperatorTravelInfoPurchase
import se.sj.android.fagus.common.date.Application
import se.sj.android.fagus.common.utils.isSwedishLanguage
import se.sj.android.fagus.rtdb.RealtimeDatabaseAccessor
import timber.log.Timber
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

@Singleton
class OperatorTravelInfoRepository @Inject constructor(private val databaseAccessor: RealtimeDatabaseAccessor) {
    /**
     * Returns null when the node can't be read or parsed, or when it has no v1 map. Otherwise it
     * returns an OperatorTravelInfoItm whose fields may each still be null. The locale only picks
     * the language in the mapping step.
     */
    suspend fun getItmTexts(locale: Locale = Application.applicationLocale): OperatorTravelInfoItm? {
        // Reads need a signed-in user, so an anonymous sign-in is started and awaited first. Its
        // Boolean result is not checked.
        if (databaseAccessor.firebaseAuth.currentUser == null) {
            suspendCoroutine<Boolean> { continuation ->
                databaseAccessor.firebaseAuth.signInAnonymously().addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        continuation.resume(true)
                    } else {
                        continuation.resume(false)
                        // Runs after resume, so the failure is only logged; the read still
                        // proceeds.
                        Timber.e(task.exception ?: Exception("Unknown anonymous Firebase login exception"))
                    }
                }
            }
        }
        // The reference is made once per key and kept in the accessor's shared cache. So
        // keepSynced(true) is set only on first use, and later calls reuse the same synced
        // reference.
        val databaseNode = databaseAccessor.cache[KEY_OPERATOR_TRAVEL_INFO_ITM] as DatabaseReference?
            ?: databaseAccessor.database.getReference(KEY_OPERATOR_TRAVEL_INFO_ITM).also {
                it.keepSynced(true)
                databaseAccessor.cache[KEY_OPERATOR_TRAVEL_INFO_ITM] = it
            }
        // The single-value listener fires once, and each branch below resumes the continuation
        // exactly once. This turns the callback into the suspend result.
        val itm: LocalizedOperatorTravelInfoITM? = suspendCoroutine { continuation ->
            databaseNode.addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onCancelled(error: DatabaseError) {
                    Timber.e(error.toException())
                    continuation.resume(null)
                }

                override fun onDataChange(snapshot: DataSnapshot) {
                    try {
                        // The GenericTypeIndicator keeps the generic type for deserialization. A
                        // mismatch throws, which the catch logs and turns into null instead of
                        // escaping the listener.
                        val localizedOperatorTravelInfoITM: LocalizedOperatorTravelInfoITM? =
                            snapshot.getValue(object : GenericTypeIndicator<LocalizedOperatorTravelInfoITM>() {})
                        continuation.resume(localizedOperatorTravelInfoITM)
                    } catch (e: Exception) {
                        Timber.e(e)
                        continuation.resume(null)
                    }

                }
            })
        }
        // A missing node or a null v1 map short-circuits to null before any mapping.
        return itm?.v1?.asOperatorTravelInfoItm(locale)
    }

    /**
     * For each key, an absent entry gives null. Otherwise Swedish locales take sv.details and all
     * others take en.details, with no fallback. So a Swedish locale with only en text yields null
     * for that field.
     */
    private fun Map<String, LocalizedDetails>?.asOperatorTravelInfoItm(
        locale: Locale
    ): OperatorTravelInfoItm {
        val multipleOperators = if (this?.get(KEY_MULTIPLE_OPERATORS) == null) {
            null
        } else {
            if (locale.isSwedishLanguage()) {
                this[KEY_MULTIPLE_OPERATORS]?.sv?.details
            } else {
                this[KEY_MULTIPLE_OPERATORS]?.en?.details
            }
        }
        val singleOperatorOther = if (this?.get(KEY_SINGLE_OPERATOR_OTHER) == null) {
            null
        } else {
            if (locale.isSwedishLanguage()) {
                this[KEY_SINGLE_OPERATOR_OTHER]?.sv?.details
            } else {
                this[KEY_SINGLE_OPERATOR_OTHER]?.en?.details
            }
        }
        return OperatorTravelInfoItm(
            multipleOperators,
            singleOperatorOther
        )
    }

    /**
     * Same flow as getItmTexts, but on the purchase node. The listener built from the continuation
     * must resume it, or this call stays suspended.
     */
    suspend fun getPurchaseTexts(locale: Locale = Application.applicationLocale): OperatorTravelInfoPurchase? {
        if (databaseAccessor.firebaseAuth.currentUser == null) {
            suspendCoroutine<Boolean> { continuation ->
                databaseAccessor.firebaseAuth.signInAnonymously().addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        continuation.resume(true)
                    } else {
                        continuation.resume(false)
                        Timber.e(task.exception ?: Exception("Unknown anonymous Firebase login exception"))
                    }
                }
            }
        }
        val databaseNode = databaseAccessor.cache[KEY_OPERATOR_TRAVEL_INFO_PURCHASE] as DatabaseReference?
            ?: databaseAccessor.database.getReference(KEY_OPERATOR_TRAVEL_INFO_PURCHASE).also {
                it.keepSynced(true)
                databaseAccessor.cache[KEY_OPERATOR_TRAVEL_INFO_PURCHASE] = it
            }
        val itm: LocalizedOperatorTravelInfoPurchase? = suspendCoroutine { continuation ->
            databaseNode.addListenerForSingleValueEvent(
                OperatorTravelInfoRepositoryGetPurchaseTextsInlinedGetValueClosure2(continuation)
            )
        }
        return itm?.v1?.asOperatorTravelInfoPurchase(locale)
    }

    /**
     * Maps four keys. KEY_MULTIPLE_OPERATORS_OTHERS fills multipleOperators, and
     * KEY_MULTIPLE_OPERATORS_SJ_OTHERS fills multipleOperatorsIncludingSJ. The language choice and
     * null rules match asOperatorTravelInfoItm.
     */
    private fun Map<String, LocalizedDetails>?.asOperatorTravelInfoPurchase(
        locale: Locale
    ): OperatorTravelInfoPurchase {
        val multipleOperatorsOthers = if (this?.get(KEY_MULTIPLE_OPERATORS_OTHERS) == null) {
            null
        } else {
            if (locale.isSwedishLanguage()) {
                this[KEY_MULTIPLE_OPERATORS_OTHERS]?.sv?.details
            } else {
                this[KEY_MULTIPLE_OPERATORS_OTHERS]?.en?.details
            }
        }
        val multipleOperatorsSJOthers = if (this?.get(KEY_MULTIPLE_OPERATORS_SJ_OTHERS) == null) {
            null
        } else {
            if (locale.isSwedishLanguage()) {
                this[KEY_MULTIPLE_OPERATORS_SJ_OTHERS]?.sv?.details
            } else {
                this[KEY_MULTIPLE_OPERATORS_SJ_OTHERS]?.en?.details
            }
        }
        val singleOperatorOther = if (this?.get(KEY_SINGLE_OPERATOR_OTHER) == null) {
            null
        } else {
            if (locale.isSwedishLanguage()) {
                this[KEY_SINGLE_OPERATOR_OTHER]?.sv?.details
            } else {
                this[KEY_SINGLE_OPERATOR_OTHER]?.en?.details
            }
        }
        val singleOperatorSJ = if (this?.get(KEY_SINGLE_OPERATOR_SJ) == null) {
            null
        } else {
            if (locale.isSwedishLanguage()) {
                this[KEY_SINGLE_OPERATOR_SJ]?.sv?.details
            } else {
                this[KEY_SINGLE_OPERATOR_SJ]?.en?.details
            }
        }
        return OperatorTravelInfoPurchase(
            multipleOperators = multipleOperatorsOthers,
            multipleOperatorsIncludingSJ = multipleOperatorsSJOthers,
            singleOperatorOther = singleOperatorOther,
            singleOperatorSJ = singleOperatorSJ
        )
    }

    /**
     * The two operatorTravelInfo keys are top-level database paths and also cache keys. The rest
     * are keys inside the v1 map, and KEY_SINGLE_OPERATOR_OTHER is read from both nodes.
     */
    companion object {
        const val KEY_OPERATOR_TRAVEL_INFO_ITM: String = "operatorTravelInfoITM"
        const val KEY_MULTIPLE_OPERATORS: String = "multipleOperators"
        const val KEY_SINGLE_OPERATOR_OTHER: String = "singleOperatorOther"
        const val KEY_OPERATOR_TRAVEL_INFO_PURCHASE: String = "operatorTravelInfoPurchase"
        const val KEY_MULTIPLE_OPERATORS_OTHERS: String = "multipleOperatorsOthers"
        const val KEY_MULTIPLE_OPERATORS_SJ_OTHERS: String = "multipleOperatorsSJOthers"
        const val KEY_SINGLE_OPERATOR_SJ: String = "singleOperatorSJ"
    }
}
