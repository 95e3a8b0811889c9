package de.galvira.tap.data.firebase

/**
 * Defaults give every field a fallback and a no-argument constructor.
 */
data class HighscoreItem(val name: String = "", val score: Int = 0, val updated: Long = 0)
