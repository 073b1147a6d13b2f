package com.melsanor.apputils.common.coroutines

/** Matches only when the network is connected. */
internal class NetworkResumeWhenNetworkIsConnectedClosure2x1x2x1 : suspend (Boolean) -> Boolean {
    /**
     * Passes the value through unchanged, so a false value never matches.
     */
    override suspend fun invoke(connected: Boolean): Boolean = connected
}
