/*
 * Callback the host activity implements for the menu's share button.
 */
package de.galvira.tap.ui.menu

interface OnShareClickListener {
    fun onShareClick();
}
