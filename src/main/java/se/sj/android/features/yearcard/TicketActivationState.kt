/*
 * Closed set of singleton states for ticket activation, including an in-progress activating step.
 */
package se.sj.android.features.yearcard

sealed class TicketActivationState {
  object Init : TicketActivationState()
  object IsActive : TicketActivationState()
  object IsInactive : TicketActivationState()
  object Activating : TicketActivationState()
}
