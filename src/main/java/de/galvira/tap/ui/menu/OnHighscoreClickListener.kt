/*
 * Callback the menu's host activity implements for the highscore button.
 */
package de.galvira.tap.ui.menu

interface OnHighscoreClickListener {
    fun onHighscoreClick();
}
