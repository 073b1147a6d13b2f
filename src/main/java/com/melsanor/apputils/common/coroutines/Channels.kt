package com.melsanor.apputils.common.coroutines

import kotlinx.coroutines.channels.SendChannel

/**
 * Sends one at a time and suspends while the channel is full; a closed channel throws partway
 * through.
 */
suspend fun <E> SendChannel<E>.sendAll(iterable: Iterable<E>) {
    for (e in iterable) {
        send(e)
    }
}

/**
 * A variation of offer() that returns false instead of throwing, also when the channel is closed for send.
 */
fun <E> SendChannel<E>.tryOffer(element: E): Boolean =
    if (!isClosedForSend) {
        // The channel can close between the check and the offer, or be closed with a cause, so a
        // throw is turned into false.
        try {
            trySend(element).isSuccess
        } catch (e: Throwable) {
            false
        }
    } else {
        false
    }
