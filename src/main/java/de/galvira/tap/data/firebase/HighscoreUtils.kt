package de.galvira.tap.data.firebase

import de.galvira.tap.ui.highscore.HighscoreType

import java.util.Calendar
import java.util.TimeZone

/**
 * These names are the database root keys each highscore type is stored under.
 */
fun getHighscoreTypeName(type: HighscoreType) = when (type) {
	HighscoreType.TODAY -> "highscore_today"
	HighscoreType.WEEK -> "highscore_week"
	HighscoreType.EVER -> "highscore"
}

/**
 * Returns the minimal timestamp of the given type; an older highscore of this type is considered outdated.
 * @return Unix timestamp in milliseconds, 0 for types without a limit
 */
fun getHighscoreMinTimestamp(type: HighscoreType): Long {
	var c = Calendar.getInstance()
	// The zone is set after getInstance, so the current instant is kept and midnight means Berlin
	// midnight whatever the device zone.
	c.timeZone = TimeZone.getTimeZone("Europe/Berlin")

	when(type) {
		HighscoreType.TODAY -> {
			c.set(Calendar.HOUR_OF_DAY, 0)
			c.set(Calendar.MINUTE, 0)
			c.set(Calendar.SECOND, 0)
		}
		HighscoreType.WEEK -> {
			// For example, Wednesday 15:30 becomes the previous Wednesday at 00:00.
			c.add(Calendar.DAY_OF_MONTH, -7)
			c.set(Calendar.HOUR_OF_DAY, 0)
			c.set(Calendar.MINUTE, 0)
			c.set(Calendar.SECOND, 0)
		}
		else -> return 0
	}
	return c.timeInMillis
}
