/*
 * Forwards each change in the app-active state to setIsInForeground, which clears low-memory mode
 * when the value is true.
 */
package se.sj.android.repositories

internal class TrafficRepositoryImplLeakedSubscription2Closure(
        private val repository: TrafficRepositoryImpl,
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) = repository.setIsInForeground(value)
}
