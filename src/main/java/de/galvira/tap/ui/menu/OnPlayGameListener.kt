/*
 * Callback the host activity implements; MenuFragment calls it on taps after the delay.
 */
package de.galvira.tap.ui.menu

interface OnPlayGameListener {
    fun onPlayGameClick()
}
