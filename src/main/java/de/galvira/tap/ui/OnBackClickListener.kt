package de.galvira.tap.ui

/**
 * Interface to listen for back clicks.
 */
interface OnBackClickListener {
    /**
     * Called once the back button was clicked.
     */
    fun onBackClick()
}
