/*
 * Callback form of the all-time comparison: given the stored item, it writes the held item under
 * the user's id only when the held score is higher.
 */
package de.galvira.tap.data.firebase

import de.galvira.tap.ui.highscore.HighscoreType

private class SubmitEverHighscore(
	private val highscore: Highscore,
	private val score: Int,
	private val item: Highscore.Item
) :
	(Highscore.Item) -> Unit {
	override fun invoke(it: Highscore.Item) {
		if (it.score < score) {
			this.highscore.db.reference
				.child(getHighscoreTypeName(HighscoreType.EVER))
				.child(this.highscore.user.id)
				.setValue(this.item)
		}
	}
}
