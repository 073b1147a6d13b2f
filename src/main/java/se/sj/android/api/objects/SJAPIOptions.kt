/*
 * Wraps the list of ConsumerOptions in a single options field.
 */
package se.sj.android.api.objects

data class SJAPIOptions(
        val options: List<ConsumerOptions>
)
