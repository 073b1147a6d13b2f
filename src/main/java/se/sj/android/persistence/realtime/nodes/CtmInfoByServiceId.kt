/*
 * Maps each service id string to its CtmInfo, under v1.
 */
package se.sj.android.persistence.realtime.nodes

data class CtmInfoByServiceId(
    val v1: Map<String, CtmInfo>
)
