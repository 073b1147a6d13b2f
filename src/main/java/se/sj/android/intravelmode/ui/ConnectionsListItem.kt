/*
 * Base for connections rows: a string id and a layout-resource view type.
 */
package se.sj.android.intravelmode.ui

import se.sj.android.util.DiffUtilItem

abstract class ConnectionsListItem : DiffUtilItem {
    abstract val id: String
    abstract val viewType: Int
}
