/*
 * Wraps the search input as a request parameter object.
 */
package se.sj.android.api.objects

data class CustomerSearchDataParameter(val searchData: SearchDataParameter)
