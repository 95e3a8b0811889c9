/*
 * Keeps one user's scores in a Firebase Realtime Database and reads them back. submit(score, name)
 * stamps an Item with the current time and reads the stored all-time and today entries once each.
 * It overwrites either entry when the new score beats it, and also replaces the today entry when
 * that entry predates midnight in Europe/Berlin. It then writes the name and raw score under
 * users/<id>. onStart must run before onStop, which reuses the intent created there.
 */
package de.galvira.tap.data.firebase

import android.content.Context
import android.content.Intent

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

import de.galvira.tap.data.User
import de.galvira.tap.data.realm.HighscoreData
import de.galvira.tap.service.HighscoreService
import de.galvira.tap.ui.highscore.HighscoreType

import io.realm.Realm

import java.util.TimeZone

class Highscore(val db: FirebaseDatabase, val user: User) {
	/**
	 * Item holds all information, saved for Highscores
	 */
	data class Item(
		val name: String = "",
		val score: Int = 0,
		val updated: Long = 0
	)

	/**
	 * Only assigned in onStart; calling onStop first throws, as the lateinit field is still
	 * uninitialized.
	 */
	private lateinit var service_intent: Intent

	fun onStart(context: Context) {
		service_intent = Intent(context, HighscoreService::class.java)
		context.startService(service_intent)
	}

	fun onStop(context: Context) {
		context.stopService(service_intent)
	}

	fun submit(score: Int) {
		db.reference
			.child("users").child(user.id).child("score")
			.setValue(score)
	}

	fun submit(score: Int, name: String) {
		// Zero or negative scores are dropped without writing anything.
		if (score >= 1) {
			val item = Item(
				name = name,
				score = score,
				updated = System.currentTimeMillis()
			)

			// The comparisons finish later in read callbacks, so the users node may be written
			// before either highscore entry.
			this.submitOldHighscores(item)

			setName(name)
			submit(score)
		}
	}

	/**
	 * @deprecated Since 1.1.1: Use submit() instead
	 */
	@Deprecated("Since 1.1.1: Use submit() instead")
	fun submitOldHighscores(item: Item) {
		getOwn {
			if (it.score < item.score) {
				db.reference
					.child(getHighscoreTypeName(HighscoreType.EVER))
					.child(user.id)
					.setValue(item)
			}
		}

		// Example: a stored 50 from yesterday is still replaced by a new 10, since its updated
		// time is before today's midnight.
		getOwn(HighscoreType.TODAY) {
			// Replace if the new score is higher or the stored one is older than the minimal timestamp of this type
			if (it.score < item.score || it.updated < getHighscoreMinTimestamp(
					HighscoreType.TODAY
				)
			) {
				db.reference
					.child(getHighscoreTypeName(HighscoreType.TODAY))
					.child(user.id)
					.setValue(item)
			}
		}
	}

	fun updateTimezone() {
		db.reference
			.child("users").child(user.id).child("timezone")
			.setValue(TimeZone.getDefault().id)
	}

	fun setName(name: String) {
		db.reference
			.child("users").child(user.id).child("name")
			.setValue(name)
	}

	fun getOwn(type: HighscoreType, response: (item: Item) -> Unit) {
		db.reference
			.child(getHighscoreTypeName(type))
			.child(user.id)
			.addListenerForSingleValueEvent(object : ValueEventListener {
				override fun onDataChange(data: DataSnapshot?) {
					// A missing entry reads as score 0, so any submitted score of 1 or more
					// replaces it.
					val value = data?.getValue(Item::class.java) ?: Item(score = 0)
					response(value)
				}

				// On a failed read the callback is never invoked, so no write follows.
				override fun onCancelled(error: DatabaseError?) {}
			})
	}

	fun getOwn(response: (item: Item) -> Unit) {
		this.getOwn(HighscoreType.EVER, response)
	}

	fun getList(
		response: (items: List<Item>) -> Unit
	) {
		// Always answers with an empty list
		response(emptyList())
	}

	fun clearLocalHighscores() {
		val realm = Realm.getDefaultInstance()
		realm.executeTransaction {
			realm.where(HighscoreData::class.java).findAll().deleteAllFromRealm()
		}
		realm.close()
	}

}
