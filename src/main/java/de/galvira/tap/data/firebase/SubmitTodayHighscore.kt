package de.galvira.tap.data.firebase

import de.galvira.tap.ui.highscore.HighscoreType

private class SubmitTodayHighscore(
	private val highscore: Highscore,
	private val score: Int,
	private val item: Highscore.Item
) :
	(Highscore.Item) -> Unit {
	/**
	 * The first score of a new day always replaces an entry stored before today's Berlin midnight,
	 * even when it is lower.
	 */
	override fun invoke(it: Highscore.Item) {
		// Replace if the new score is higher or the stored one is older than the minimal timestamp of this type
		if (it.score < score || it.updated < getHighscoreMinTimestamp(
				HighscoreType.TODAY
			)
		) {
			this.highscore.db.reference
				.child(getHighscoreTypeName(HighscoreType.TODAY))
				.child(this.highscore.user.id)
				.setValue(this.item)
		}
	}
}
