package se.sj.android.travelmode

import kotlinx.coroutines.flow.Flow

/**
 * The part of the account manager that travel mode reads: whether a customer with a prio
 * membership is logged in.
 */
interface TravelModeAccountManager {
    fun isLoggedInAndHasPrioMembership(): Flow<Boolean>
}
