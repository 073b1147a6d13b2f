/*
 * Lets a view holder report its own divider flags as an int.
 */
package com.melsanor.apputils.recyclerview;

public interface DividableViewHolder {
    int getDividerFlags();
}
