/*
 * Represents one entry of a BottomNavMenu as a MenuItem that holds its own title, condensed title,
 * icon, enabled and visible state. Each setter for those values first stores the value and then
 * calls the owning menu's onMenuItemChanged, so the menu's listener observes the new state. The
 * notification fires on every call, even when the value is unchanged. Resource-id overloads
 * resolve strings and drawables through the menu's context. Shortcut and checkable setters accept
 * and discard their input, while most action-view, intent and submenu members throw
 * UnsupportedOperationException.
 */
package com.melsanor.apputils.bottomnavigation

import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.ActionProvider
import android.view.ContextMenu
import android.view.MenuItem
import android.view.SubMenu
import android.view.View
import androidx.core.content.ContextCompat
import java.util.Locale

@Deprecated(level = DeprecationLevel.WARNING, message = "Replaced by Google's BottomNavigationView")
class BottomNavMenuItem internal constructor(
        private val menu: BottomNavMenu,
        private val itemId: Int,
        private val order: Int,
        private var title: CharSequence?
) : MenuItem {

    private var icon: Drawable? = null
    private var titleCondensed: CharSequence? = null
    private var enabled: Boolean = true
    private var visible: Boolean = true

    override fun getItemId(): Int = itemId
    /**
     * Groups are not tracked: the groupId given to the menu's add methods is never stored, so
     * every item reports -1.
     */
    override fun getGroupId(): Int = -1
    override fun getOrder(): Int = order

    override fun setTitle(title: CharSequence?): MenuItem {
        this.title = title
        menu.onMenuItemChanged(this)
        return this
    }

    /**
     * The Int here is a string resource id, which is looked up with the menu's context before the
     * listener is notified.
     */
    override fun setTitle(title: Int): MenuItem {
        this.title = menu.context.getString(title)
        menu.onMenuItemChanged(this)
        return this
    }

    override fun getTitle(): CharSequence? = title

    override fun setTitleCondensed(title: CharSequence?): MenuItem {
        this.titleCondensed = title
        menu.onMenuItemChanged(this)
        return this
    }

    override fun getTitleCondensed(): CharSequence? = titleCondensed

    override fun setIcon(icon: Drawable?): MenuItem {
        this.icon = icon
        menu.onMenuItemChanged(this)
        return this
    }

    override fun setIcon(iconRes: Int): MenuItem {
        // The drawable is loaded with the menu's context. getDrawable returns a nullable Drawable,
        // so icon may end up null.
        this.icon = ContextCompat.getDrawable(menu.context, iconRes)
        menu.onMenuItemChanged(this)
        return this
    }

    override fun getIcon(): Drawable? = icon
    override fun setIntent(intent: Intent?): MenuItem = throw UnsupportedOperationException()
    override fun getIntent(): Intent = throw UnsupportedOperationException()
    /**
     * Shortcut and checkable setters return this without storing anything. The matching getters
     * therefore either throw or always report false.
     */
    override fun setShortcut(numericChar: Char, alphaChar: Char): MenuItem = this
    override fun setNumericShortcut(numericChar: Char): MenuItem = this
    override fun getNumericShortcut(): Char = throw UnsupportedOperationException()
    override fun setAlphabeticShortcut(alphaChar: Char): MenuItem = this
    override fun getAlphabeticShortcut(): Char = throw UnsupportedOperationException()
    override fun setCheckable(checkable: Boolean): MenuItem = this
    override fun isCheckable(): Boolean = false
    override fun setChecked(checked: Boolean): MenuItem = this
    override fun isChecked(): Boolean = false

    override fun setVisible(visible: Boolean): MenuItem {
        this.visible = visible
        menu.onMenuItemChanged(this)
        return this
    }

    override fun isVisible(): Boolean = visible

    override fun setEnabled(enabled: Boolean): MenuItem {
        this.enabled = enabled
        menu.onMenuItemChanged(this)
        return this
    }

    override fun isEnabled(): Boolean = enabled
    override fun hasSubMenu(): Boolean = false
    override fun getSubMenu(): SubMenu = throw UnsupportedOperationException()
    override fun setOnMenuItemClickListener(menuItemClickListener: MenuItem.OnMenuItemClickListener?): MenuItem = throw UnsupportedOperationException()
    override fun getMenuInfo(): ContextMenu.ContextMenuInfo = throw UnsupportedOperationException()
    override fun setShowAsAction(actionEnum: Int): Unit = throw UnsupportedOperationException()
    override fun setShowAsActionFlags(actionEnum: Int): MenuItem = throw UnsupportedOperationException()
    override fun setActionView(view: View?): MenuItem = throw UnsupportedOperationException()
    override fun setActionView(resId: Int): MenuItem = throw UnsupportedOperationException()
    override fun getActionView(): View = throw UnsupportedOperationException()
    override fun setActionProvider(actionProvider: ActionProvider?): MenuItem = throw UnsupportedOperationException()
    override fun getActionProvider(): ActionProvider = throw UnsupportedOperationException()
    override fun expandActionView(): Boolean = throw UnsupportedOperationException()
    override fun collapseActionView(): Boolean = throw UnsupportedOperationException()
    override fun isActionViewExpanded(): Boolean = throw UnsupportedOperationException()
    override fun setOnActionExpandListener(listener: MenuItem.OnActionExpandListener?): MenuItem = throw UnsupportedOperationException()

    /**
     * Locale.ENGLISH keeps the output independent of the device locale. The id prints in hex: id
     * 10 gives id=0xa, and the default id -1 gives id=0xffffffff. A null title prints as null.
     */
    override fun toString(): String = String.format(
            Locale.ENGLISH,
            "BottomNavMenuItem{id=0x%x,title=%s,enabled=%b,visible=%b}",
            itemId,
            title,
            isEnabled,
            isVisible
    )
}
