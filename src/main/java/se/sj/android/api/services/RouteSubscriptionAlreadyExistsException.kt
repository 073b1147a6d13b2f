package se.sj.android.api.services

/**
 * Signals that a route subscription could not be created since one already existed.
 */
class RouteSubscriptionAlreadyExistsException : Exception()
