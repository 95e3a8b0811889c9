/*
 * Three constants, EVER, WEEK and TODAY, naming highscore scopes.
 */
package de.galvira.tap.ui.highscore

enum class HighscoreType {
    EVER, WEEK, TODAY
}
