package se.sj.android.extensions

object SJCollections {

    /** Adds the element unless it is null, and returns the collection. */
    @JvmStatic
    fun <T, C : MutableCollection<in T>> addNotNull(collection: C, element: T?): C {
        if (element != null) collection.add(element)
        return collection
    }

    /** Adds the text unless it is null or empty. */
    @JvmStatic
    fun addUnlessEmpty(collection: MutableCollection<in String>, text: String?) {
        if (!text.isNullOrEmpty()) collection.add(text)
    }
}
