package se.sj.android.ui.compose.components.picker

interface SJPicker {

    fun interface Adapter<T> {

        /**
         * offset is in pixels and heightPx is one item's height; a zero heightPx makes the
         * division in list pickers non-finite.
         */
        fun getItemsForOffset(offset: Float, heightPx: Int): List<T>
    }
}
