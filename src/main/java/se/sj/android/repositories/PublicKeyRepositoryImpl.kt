/*
 * Keeps participants' public keys in a local database, refreshes them from the network service and
 * limits refreshes per participant. refreshKeysUnlessDoneRecently checks an in-memory record of
 * each participant's last load status and time. Only when that record allows it does the code
 * fetch the keys, replace the stored set and record Successful or Failed. observePublicKey reads
 * from the database only, so it never triggers network access itself. It picks up new keys once a
 * refresh has written them.
 */
package se.sj.android.repositories

import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.collect.toImmutableList
import com.melsanor.apputils.common.util.Optional
import app.cash.sqldelight.rx2.asObservable
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import se.sj.android.api.objects.RetrievedPublicKey
import se.sj.android.api.services.PublicKeyService
import se.sj.android.extensions.observeOnIO
import se.sj.android.persistence.Database
import se.sj.android.persistence.extensions.mapToBTOptional
import org.threeten.bp.LocalDateTime
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PublicKeyRepositoryImpl @Inject constructor(
    internal val database: Database,
    private val publicKeyService: PublicKeyService
) : PublicKeyRepository {

    private data class NetworkLoadInfo(val loadTime: LocalDateTime, val status: NetworkLoadStatus)

    private enum class NetworkLoadStatus {
        InProgress,
        Successful,
        Failed,
    }

    /**
     * Holds the last load attempt for each participant. putLoadInfo writes to it inside a block
     * synchronized on the map itself.
     */
    private val loadInfoFromParticipantId: MutableMap<String, NetworkLoadInfo> = HashMap()

    /**
     * Inserts every key inside one transaction, so an exception leaves none of this batch written.
     * It returns the input list unchanged so it can sit inside a map step.
     */
    private fun persistKeys(participantId: String, keys: ImmutableList<RetrievedPublicKey>): ImmutableList<RetrievedPublicKey> {
        database.transaction {
            for (key in keys) {
                database.storedPublicKeyQueries.insertKey(
                    participantId = participantId,
                    keyId = key.keyId,
                    algorithm = key.algorithm,
                    ellipticCurveType = key.ellipticCurveType,
                    ellipticCurveX = key.ellipticCurveX,
                    ellipticCurveY = key.ellipticCurveY,
                    rsaMod = key.rsaMod,
                    rsaExp = key.rsaExp
                )
            }
        }
        return keys
    }

    private fun deleteKeys(participantId: String): Completable =
        Completable.fromCallable { database.storedPublicKeyQueries.deleteKeys(participantId) }

    /**
     * The status becomes InProgress when the request starts. It becomes Successful or Failed when
     * it ends, and Failed on disposal, so a cancelled load does not stay InProgress and block
     * later refreshes. Errors are turned into an empty list, so callers see normal completion even
     * when the fetch fails.
     */
    private fun loadKeysFromNetwork(participantId: String): Single<ImmutableList<PublicKey>> {
        val keyPairs = publicKeyService.getVerificationKeys(participantId)

        return keyPairs
            // Recorded when the request is subscribed, so calls made while it runs see InProgress
            // and skip their own load.
            .doOnSubscribe { putLoadInfo(participantId, NetworkLoadStatus.InProgress) }
            .flatMap { keys: ImmutableList<RetrievedPublicKey> ->
                if (keys.isNotEmpty())
                    // Old keys are deleted only when the service returned at least one key. An
                    // empty response therefore leaves the previously stored keys in place.
                    deleteKeys(participantId).andThen(Single.just(keys))
                else
                    Single.just(keys)
            }
            .map { persistKeys(participantId, it) }
            .map { keys -> keys.map { PublicKey(participantId, it.keyId, it.algorithm, it.ellipticCurveType, it.ellipticCurveX, it.ellipticCurveY, it.rsaMod, it.rsaExp) }.toImmutableList() }
            .doOnSuccess { putLoadInfo(participantId, NetworkLoadStatus.Successful) }
            .doOnError { putLoadInfo(participantId, NetworkLoadStatus.Failed) }
            .doOnDispose { putLoadInfo(participantId, NetworkLoadStatus.Failed) }
            .onErrorResumeNext { Single.just(ImmutableList.of()) }
    }

    private fun putLoadInfo(participantId: String, status: NetworkLoadStatus) {
        val now = LocalDateTime.now()
        val info = NetworkLoadInfo(now, status)

        synchronized(loadInfoFromParticipantId) {
            Timber.d("Anti-fraud: Putting load info for participant %s: %s", participantId, info.toString())
            loadInfoFromParticipantId[participantId] = info
        }
    }

    /**
     * Returns null for a participant with no recorded attempt, which refreshKeysUnlessDoneRecently
     * treats as permission to load.
     */
    private fun getLoadInfo(participantId: String): NetworkLoadInfo? {
        return if (loadInfoFromParticipantId.containsKey(participantId)) {
            loadInfoFromParticipantId[participantId]
        } else {
            null
        }
    }

    /**
     * Emits the stored key for this participant and key id, or an empty Optional when there is
     * none. It emits again when the underlying query result changes.
     */
    override fun observePublicKey(participantId: String, keyId: String): Observable<Optional<PublicKey>> =
        database
            .storedPublicKeyQueries
            .fetchKey(participantId, keyId)
            .asObservable()
            .mapToBTOptional()
            .flatMap { optional ->
                val key = optional.value
                if (key != null) {
                    Observable.just(Optional.Present(
                        PublicKey(key.participantId, key.keyId, key.algorithm, key.ellipticCurveType, key.ellipticCurveX, key.ellipticCurveY, key.rsaMod, key.rsaExp)
                    ))
                } else {
                    Observable.just(Optional.empty())
                }
            }

    /**
     * With forceRefresh set, every check is skipped, including InProgress, so two loads for the
     * same participant can overlap.
     */
    override fun refreshKeysUnlessDoneRecently(participantId: String, forceRefresh: Boolean): Completable {
        if (!forceRefresh) {
            val loadInfo = getLoadInfo(participantId)
            if (loadInfo != null) {
                val now = LocalDateTime.now()
                if (loadInfo.status == NetworkLoadStatus.InProgress) {
                    Timber.d("Anti-fraud: Will not refresh keys for participant %s, already in progress", participantId)
                    return Completable.complete()
                } else if (loadInfo.status == NetworkLoadStatus.Successful) {
                    // Example: after a success recorded at 10:00:00, a refresh runs only once the
                    // time is past 10:05:00. At exactly 10:05:00 it still returns early, because
                    // isAfter is strict.
                    if (now.isAfter(loadInfo.loadTime.plusMinutes(5))) {
                        // Only load again if it's been at least 5 minutes
                    } else {
                        Timber.d("Anti-fraud: Will not refresh keys for participant %s, not enough time passed since last successful attempt", participantId)
                        return Completable.complete()
                    }
                } else if (loadInfo.status == NetworkLoadStatus.Failed) {
                    // A failed attempt allows a retry only after more than 10 seconds, so failures
                    // back off for far less time than successes.
                    if (now.isAfter(loadInfo.loadTime.plusSeconds(10))) {
                        // Only load again if it's been at least 10 seconds
                    } else {
                        Timber.d("Anti-fraud: Will not refresh keys for participant %s, not enough time passed since last failed attempt", participantId)
                        return Completable.complete()
                    }
                }
            }
        }

        // The fetched keys are stored in the database by loadKeysFromNetwork. The returned
        // Completable discards the list and only signals completion.
        return loadKeysFromNetwork(participantId)
            .observeOnIO()
            .ignoreElement()
    }
}
