/*
 * Forwards each logged-in status value it is called with to the repository's handler.
 */
package se.sj.android.profile.repository

internal class CustomerRepositoryMonitorLoggedInStatusClosure1x1(private val repository: CustomerRepository) :
    suspend (Boolean) -> Unit {
    override suspend operator fun invoke(loggedIn: Boolean) {
        repository.handleLoggedInStatus(loggedIn)
    }
}
