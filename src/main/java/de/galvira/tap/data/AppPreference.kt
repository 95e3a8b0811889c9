/*
 * Exposes each setting as a property that reads SharedPreferences on every get and writes on every
 * set, so nothing is cached in this class. Setters use apply(), which updates the in-memory
 * preferences at once and writes to disk in the background.
 */
package de.galvira.tap.data

import android.content.SharedPreferences
import de.galvira.tap.ui.highscore.HighscoreType
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The app's settings, kept in its SharedPreferences.
 */
@Singleton
class AppPreference @Inject constructor(val prefs: SharedPreferences) {
    companion object {
        /**
         * The version of the stored data; MainActivity upgrades older data up to it.
         */
        val DATA_VERSION = 6
    }

    /**
     * Absent keys read as the defaults given here: false, version 0, an empty username, both
     * vibration flags true, and TODAY for the highscore type.
     */
    var wasLoggedIn: Boolean
        get() = prefs.getBoolean("wasLoggedIn", false)
        set(value) = prefs.edit().putBoolean("wasLoggedIn", value).apply()

    var version: Int
        get() = prefs.getInt("version", 0)
        set(value) = prefs.edit().putInt("version", value).apply()

    var username: String
        get() = prefs.getString("username", "")
        set(value) = prefs.edit().putString("username", value).apply()

    var haptic_feedback_enabled: Boolean
        get() = prefs.getBoolean("haptic_feedback_enabled", true)
        set(value) = prefs.edit().putBoolean("haptic_feedback_enabled", value).apply()

    var game_over_vibration_enabled: Boolean
        get() = prefs.getBoolean("game_over_vibration_enabled", true)
        set(value) = prefs.edit().putBoolean("game_over_vibration_enabled", value).apply()

    /**
     * valueOf throws IllegalArgumentException if the stored name matches no HighscoreType
     * constant, for example after a constant is renamed.
     */
    var highscore_type_selected: HighscoreType
        get() = HighscoreType.valueOf(prefs.getString("highscore_type_selected", HighscoreType.TODAY.name))
        set(value) = prefs.edit().putString("highscore_type_selected", value.name).apply()
}
