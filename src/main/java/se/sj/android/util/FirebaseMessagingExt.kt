/*
 * Adapts the FirebaseMessaging token task into a Single that emits the token and is subscribed
 * through subscribeOnIO.
 */
package se.sj.android.util

import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.Single
import se.sj.android.extensions.subscribeOnIO

val FirebaseMessaging.observeToken: Single<String>
    get() = Single.create<String> { emitter ->
        token.run {
            addOnSuccessListener { if (!emitter.isDisposed) emitter.onSuccess(it) }
            // Cancellation carries no exception of its own, so it surfaces as an
            // InterruptedException error.
            addOnCanceledListener { if (!emitter.isDisposed) emitter.onError(InterruptedException()) }
            addOnFailureListener { if (!emitter.isDisposed) emitter.onError(it) }
        }
    }.subscribeOnIO()
