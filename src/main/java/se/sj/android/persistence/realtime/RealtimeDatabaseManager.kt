/*
 * Reads single snapshots of top-level Firebase Realtime Database nodes and turns each into a typed
 * value wrapped in an RxJava Single of Optional. Most reads first pass through an anonymous
 * sign-in Completable, then fetch a DatabaseReference from a per-key cache and attach a one-shot
 * value listener. Each raw snapshot value is serialized to JSON with Moshi and parsed back into
 * the node class. References are shared through the cache across all getters, and nothing touches
 * Firebase until a returned Single is subscribed.
 */
package se.sj.android.persistence.realtime

import com.melsanor.apputils.common.util.Optional
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.squareup.moshi.Moshi
import dagger.Lazy
import io.reactivex.Completable
import io.reactivex.Single
import se.sj.android.persistence.realtime.nodes.CtmInfoByServiceId
import se.sj.android.persistence.realtime.nodes.DisturbanceInfo
import se.sj.android.persistence.realtime.nodes.InfoBanners
import se.sj.android.persistence.realtime.nodes.LocalizedOperatorTravelInfoITM
import se.sj.android.persistence.realtime.nodes.LocalizedOperatorTravelInfoPurchase
import se.sj.android.persistence.realtime.nodes.NightTrainBanners
import se.sj.android.persistence.realtime.nodes.NightTrainInformations
import se.sj.android.persistence.realtime.nodes.RushHourBanners
import se.sj.android.persistence.realtime.nodes.TicketCategories
import se.sj.android.persistence.realtime.nodes.UserQueue
import javax.inject.Inject
import javax.inject.Singleton

/**
 * FirebaseAuth and FirebaseDatabase are held as Lazy and only resolved inside create lambdas, so
 * building a Single does not initialize them; subscribing does.
 */
@Singleton
class RealtimeDatabaseManager @Inject constructor(
    private val firebaseAuth: Lazy<FirebaseAuth>,
    private val database: Lazy<FirebaseDatabase>,
    private val moshi: Moshi
) {
    /**
     * Each key is passed straight to getReference, so it names a node directly under the database
     * root.
     */
    companion object {
        const val KEY_DISTURBANCE_INFO: String = "disturbanceInfo"
        const val KEY_INFO_BANNERS: String = "infoBanners"
        const val KEY_USER_QUEUE: String = "userQueue"
        const val KEY_CTM_INFO_BY_SERVICE_ID: String = "ctmInfoByServiceId"
        const val KEY_RUSH_HOUR_BANNERS: String = "rushHourBanners"
        const val KEY_TICKET_CATEGORIES: String = "ticketCategories"
        const val KEY_OPERATOR_TRAVEL_INFO_ITM: String = "operatorTravelInfoITM"
        const val KEY_OPERATOR_TRAVEL_INFO_PURCHASE: String = "operatorTravelInfoPurchase"
        const val KEY_NIGHT_TRAIN_INFORMATIONS: String = "nightTrainInformations"
        const val KEY_NIGHT_TRAIN_BANNERS: String = "nightTrainBanners"
    }

    /**
     * Holds one reference per key across calls, for example the first subscription for
     * "disturbanceInfo" misses, creates the reference and stores it, and the second subscription
     * reuses it, so keepSynced runs once per key.
     */
    private val referenceCache = mutableMapOf<String, DatabaseReference>()

    /**
     * Completes at once when a user is already signed in, otherwise signs in anonymously and
     * completes or fails with the task's outcome.
     */
    private fun tryAnonymousSignIn(): Completable = Completable.create { emitter ->
        if (firebaseAuth.get().currentUser != null) {
            emitter.onComplete()
        } else {
            firebaseAuth.get().signInAnonymously()
                .addOnCompleteListener {
                    if (it.isSuccessful)
                        emitter.onComplete()
                    else if (it.exception != null)
                        emitter.onError(it.exception!!)
                    else
                        emitter.onError(Exception("Unknown anonymous Firebase login exception"))
                }
                .addOnFailureListener { emitter.tryOnError(it) }
        }
    }

    // Round-trips the raw snapshot value through JSON to map it onto T
    private inline fun <reified T> DataSnapshot?.deserialize(): T? = moshi
        .adapter(T::class.java)
        .fromJson(moshi.adapter(Any::class.java).toJson(this?.value))

    /**
     * Same read as getValue but without the sign-in step, so it relies on whatever access the
     * current auth state allows.
     */
    @Suppress("UNCHECKED_CAST")
    private inline fun <reified T> getRealTimeValue(key: String): Single<Optional<T>> {
        return Single.create<Optional<T>> { emitter ->
            val cachedReference = referenceCache[key]
            // On a cache miss the reference is created, marked keepSynced so the client keeps that
            // node's data synced even without active listeners, and stored for later reads.
            val reference = cachedReference ?: database.get().getReference(key)
                .apply {
                    keepSynced(true)
                    referenceCache[key] = this
                }
            // A single-value listener fires at most once and is then removed, which matches the
            // one emission a Single allows.
            reference.addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onCancelled(error: DatabaseError) {
                    emitter.onError(error.toException())
                }

                override fun onDataChange(snapshot: DataSnapshot) {
                    try {
                        // Any Moshi failure while mapping the snapshot is caught below and becomes
                        // an error on the Single instead of escaping from the Firebase callback.
                        emitter.onSuccess(
                            Optional(snapshot.deserialize<T>())
                        )
                    } catch (ex: Exception) {
                        emitter.onError(ex)
                    }
                }
            })
        }
    }

    /**
     * Chains sign-in before the read, so a failed sign-in ends the Single with that error and no
     * reference is fetched.
     */
    @Suppress("UNCHECKED_CAST")
    private inline fun <reified T> getValue(key: String): Single<Optional<T>> = tryAnonymousSignIn()
        .andThen(Single.create<Optional<T>> { emitter ->
            val cachedReference = referenceCache[key]
            // Shares referenceCache with every other getter, so whichever getter first touches a
            // key creates and syncs its reference.
            val reference = cachedReference ?: database.get().getReference(key)
                .apply {
                    keepSynced(true)
                    referenceCache[key] = this
                }
            reference.addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    try {
                        // The snapshot is deserialized into T and wrapped in Optional whether or
                        // not the mapping produced a value.
                        emitter.onSuccess(
                            Optional(snapshot.deserialize<T>())
                        )
                    } catch (ex: Exception) {
                        emitter.onError(ex)
                    }
                }

                // Cancellation, such as a denied read, is turned into an exception and ends the
                // Single with an error.
                override fun onCancelled(error: DatabaseError) {
                    emitter.onError(error.toException())
                }
            })
        })

    /**
     * Each access of this property builds a new Single, so every subscription performs a fresh
     * sign-in check and read.
     */
    val disturbanceInfo: Single<Optional<DisturbanceInfo>>
        get() = getValue(KEY_DISTURBANCE_INFO)

    /**
     * Function form of the same getValue read, for the ctmInfoByServiceId node.
     */
    fun getCtmInfoByServiceId(): Single<Optional<CtmInfoByServiceId>> = getValue(KEY_CTM_INFO_BY_SERVICE_ID)

    val rushHourBanners: Single<Optional<RushHourBanners>>
        get() = getValue(KEY_RUSH_HOUR_BANNERS)

    val ticketCategories: Single<Optional<TicketCategories>>
        get() = getValue(KEY_TICKET_CATEGORIES)

    val operatorTravelInfoItm: Single<Optional<LocalizedOperatorTravelInfoITM>>
        get() = getValue(KEY_OPERATOR_TRAVEL_INFO_ITM)

    val operatorTravelInfoPurchase: Single<Optional<LocalizedOperatorTravelInfoPurchase>>
        get() = getValue(KEY_OPERATOR_TRAVEL_INFO_PURCHASE)

    /**
     * Function form of the same getValue read, for the nightTrainInformations node.
     */
    fun getNightTrainInformations(): Single<Optional<NightTrainInformations>> = getValue(KEY_NIGHT_TRAIN_INFORMATIONS)

    val nightTrainBanners: Single<Optional<NightTrainBanners>>
        get() = getValue(KEY_NIGHT_TRAIN_BANNERS)

    /**
     * Repeats the getValue steps inline for the infoBanners node, with the Moshi adapter named
     * explicitly instead of through the reified helper.
     */
    fun getInfoBanners(): Single<Optional<InfoBanners>> = tryAnonymousSignIn()
        .andThen(Single.create<Optional<InfoBanners>> { emitter ->
            val cachedReference = referenceCache[KEY_INFO_BANNERS]
            val reference = cachedReference ?: database.get().getReference(KEY_INFO_BANNERS)
                .apply {
                    keepSynced(true)
                    referenceCache[KEY_INFO_BANNERS] = this
                }
            reference.addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    try {
                        // Serializes the raw snapshot value to JSON and parses it as InfoBanners,
                        // wrapping the result in Optional.
                        emitter.onSuccess(
                            moshi.adapter(InfoBanners::class.java)
                                .fromJson(
                                    moshi.adapter(Any::class.java)
                                        .toJson(snapshot.value)
                                )
                                .let { Optional(it) }
                        )
                    } catch (ex: Exception) {
                        emitter.onError(ex)
                    }
                }

                override fun onCancelled(error: DatabaseError) {
                    emitter.onError(error.toException())
                }
            })
        })

    /**
     * Repeats the same inline sign-in, cached reference and one-shot read for the userQueue node.
     */
    fun getUserQueue(): Single<Optional<UserQueue>> = tryAnonymousSignIn()
        .andThen(Single.create<Optional<UserQueue>> { emitter ->
            val cachedReference = referenceCache[KEY_USER_QUEUE]
            val reference = cachedReference ?: database.get().getReference(KEY_USER_QUEUE)
                .apply {
                    keepSynced(true)
                    referenceCache[KEY_USER_QUEUE] = this
                }
            reference.addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    try {
                        // Maps the snapshot to UserQueue through the same JSON round trip; a parse
                        // exception is caught and passed to the emitter.
                        emitter.onSuccess(
                            moshi.adapter(UserQueue::class.java)
                                .fromJson(
                                    moshi.adapter(Any::class.java)
                                        .toJson(snapshot.value)
                                )
                                .let { Optional(it) }
                        )
                    } catch (ex: Exception) {
                        emitter.onError(ex)
                    }
                }

                override fun onCancelled(error: DatabaseError) {
                    emitter.onError(error.toException())
                }
            })
        })
}
