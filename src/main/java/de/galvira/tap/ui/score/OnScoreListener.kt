package de.galvira.tap.ui.score

/**
 * Callback for score changes; implementers receive every new score value.
 */
interface OnScoreListener {
    /**
     * Fires on score updates [value].
     */
    fun onScoreUpdate(value: Int)
}
