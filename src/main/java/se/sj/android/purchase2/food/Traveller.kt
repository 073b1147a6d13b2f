/*
 * One consumer, by index, with a name and offered meal options.
 */
package se.sj.android.purchase2.food

import se.sj.android.api.objects.Name

data class Traveller(val consumerIndex: Int, val name: Name, val options: List<Option>)
