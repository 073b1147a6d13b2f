/*
 * Declares refreshing a participant's public keys and observing one key, emitted as Optional so an
 * absent key is still emitted.
 */
package se.sj.android.repositories

import com.melsanor.apputils.common.util.Optional

import io.reactivex.Completable
import io.reactivex.Observable

interface PublicKeyRepository {
  fun refreshKeysUnlessDoneRecently(participantId: String, forceRefresh: Boolean): Completable
  fun observePublicKey(participantId: String, keyId: String): Observable<Optional<PublicKey>>
}
