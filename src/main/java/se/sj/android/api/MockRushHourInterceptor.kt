/*
 * Declares no members of its own and gives the rush-hour mock a separate type under
 * MockInterceptor.
 */
package se.sj.android.api

interface MockRushHourInterceptor : MockInterceptor
