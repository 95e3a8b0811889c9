/*
 * Callback the host activity implements for the menu's settings button.
 */
package de.galvira.tap.ui.menu

interface OnSettingsListener {
    fun onSettingsClick();
}
