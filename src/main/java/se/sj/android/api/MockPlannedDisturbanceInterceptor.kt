package se.sj.android.api

/**
 * Marker type so the planned disturbance mock can be bound and injected separately from other mock
 * interceptors.
 */
interface MockPlannedDisturbanceInterceptor : MockInterceptor
