/*
 * Implements Android's Menu as a flat, ordered list of BottomNavMenuItem objects for a bottom
 * navigation bar. Every add overload funnels into addInternal, which appends a new item holding a
 * back-reference to this menu. When a caller sets an item's title, icon, visibility or enabled
 * state, the item calls onMenuItemChanged, which hands it to the listener supplied at
 * construction. Lookups and removal walk the list by item id and act only on the first match.
 * Group, submenu, shortcut and intent operations throw UnsupportedOperationException, so callers
 * must use only the plain item API.
 */
package com.melsanor.apputils.bottomnavigation

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.SubMenu

@Deprecated(level = DeprecationLevel.WARNING, message = "Replaced by Google's BottomNavigationView")
class BottomNavMenu(
        val context: Context,
        private val listener: (BottomNavMenuItem) -> Unit
) : Menu {

    /**
     * Kept in insertion order. The order argument is stored on each item but is never used to sort
     * this list. The 5 is only the initial capacity, not a limit.
     */
    private val items = ArrayList<BottomNavMenuItem>(5)

    override fun add(title: CharSequence): BottomNavMenuItem {
        return addInternal(title = title)
    }

    override fun add(titleRes: Int): BottomNavMenuItem {
        val title = context.getString(titleRes)
        return addInternal(title = title)
    }

    override fun add(groupId: Int, itemId: Int, order: Int, title: CharSequence): BottomNavMenuItem {
        return addInternal(itemId, order, title)
    }

    override fun add(groupId: Int, itemId: Int, order: Int, titleRes: Int): BottomNavMenuItem {
        val title = context.getString(titleRes)
        return addInternal(itemId, order, title)
    }

    /**
     * Every caller drops groupId. Title-only adds get id -1, so several such items share that id,
     * and findItem or removeItem reach only the first of them.
     */
    private fun addInternal(
            itemId: Int = -1,
            order: Int = Menu.NONE,
            title: CharSequence
    ): BottomNavMenuItem {
        val item = BottomNavMenuItem(this, itemId, order, title)
        items += item
        return item
    }

    override fun addSubMenu(title: CharSequence): SubMenu = throw UnsupportedOperationException()
    override fun addSubMenu(titleRes: Int): SubMenu = throw UnsupportedOperationException()
    override fun addSubMenu(groupId: Int, itemId: Int, order: Int, title: CharSequence): SubMenu = throw UnsupportedOperationException()
    override fun addSubMenu(groupId: Int, itemId: Int, order: Int, titleRes: Int): SubMenu = throw UnsupportedOperationException()

    override fun addIntentOptions(
            groupId: Int,
            itemId: Int,
            order: Int,
            caller: ComponentName,
            specifics: Array<Intent>,
            intent: Intent,
            flags: Int,
            outSpecificItems: Array<MenuItem>
    ): Int = throw UnsupportedOperationException()

    /**
     * Removes at most one item, the first whose id matches. An unknown id does nothing.
     */
    override fun removeItem(id: Int) {
        val iterator = items.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (item.itemId == id) {
                iterator.remove()
                break
            }
        }
    }

    override fun removeGroup(groupId: Int): Unit = throw UnsupportedOperationException()

    override fun clear() {
        items.clear()
    }

    override fun setGroupCheckable(group: Int, checkable: Boolean, exclusive: Boolean): Unit = throw UnsupportedOperationException()
    override fun setGroupVisible(group: Int, visible: Boolean): Unit = throw UnsupportedOperationException()
    override fun setGroupEnabled(group: Int, enabled: Boolean): Unit = throw UnsupportedOperationException()
    /**
     * True as soon as any item has been added. The items' own visible flags are not consulted.
     */
    override fun hasVisibleItems(): Boolean = items.isNotEmpty()

    /**
     * A linear scan that returns the first item with a matching id, or null when none matches.
     */
    override fun findItem(id: Int): BottomNavMenuItem? {
        var item: BottomNavMenuItem? = null
        val iterator = items.iterator()
        while (iterator.hasNext()) {
            val current = iterator.next()
            if (current.itemId == id) {
                item = current
                break
            }
        }
        return item
    }

    override fun size(): Int = items.size
    /**
     * The index follows insertion order. An index outside 0 until size() throws from the backing
     * ArrayList.
     */
    override fun getItem(index: Int): BottomNavMenuItem = items[index]
    override fun close(): Unit = throw UnsupportedOperationException()
    override fun performShortcut(keyCode: Int, event: KeyEvent, flags: Int): Boolean = throw UnsupportedOperationException()
    override fun isShortcutKey(keyCode: Int, event: KeyEvent): Boolean = throw UnsupportedOperationException()
    override fun performIdentifierAction(id: Int, flags: Int): Boolean = throw UnsupportedOperationException()
    override fun setQwertyMode(isQwerty: Boolean): Unit = throw UnsupportedOperationException()

    /**
     * BottomNavMenuItem setters call this after storing the new value, so the listener sees the
     * updated state.
     */
    internal fun onMenuItemChanged(item: BottomNavMenuItem) {
        listener(item)
    }
}
