/*
 * Pairs the search input with the customers it matched.
 */
package se.sj.android.api.objects

data class CustomerSearchData(val searchData: SearchDataParameter, val result: List<CustomerSearchDataResult>)
