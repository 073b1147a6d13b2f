/*
 * Interface with one suspending update call; callers always pass force.
 */
package se.sj.android.ticket.shared.travelpass

public interface SJMGMovingoRepository {
    public suspend fun update(force: Boolean)
}
