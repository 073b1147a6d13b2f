/*
 * Fetches verification public keys for one participant id as a single immutable list.
 */
package se.sj.android.api.services

import com.melsanor.apputils.common.collect.ImmutableList
import io.reactivex.Single
import se.sj.android.api.objects.RetrievedPublicKey

interface PublicKeyService {

    fun getVerificationKeys(participantId: String): Single<ImmutableList<RetrievedPublicKey>>
}
