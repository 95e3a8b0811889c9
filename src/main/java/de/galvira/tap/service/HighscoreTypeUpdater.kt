package de.galvira.tap.service

import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase

import de.galvira.tap.data.firebase.Highscore
import de.galvira.tap.data.realm.HighscoreData

import io.realm.Realm

/**
 * Helper class to update the Highscore type with its items.
 * Can only be used for one defined type.
 */
class HighscoreTypeUpdater(
        val db: FirebaseDatabase,
        val realm: Realm,
        val type: String
) : ChildEventListener {

    /**
     * On Error Listener, called when listening is cancelled with an error
     */
    var onErrorListener: ((DatabaseError) -> Unit)? = null


    /**
     * Start Listening to Data Changement's
     */
    fun on() {
        // Registers this instance under the child node named by type; off() must use the same path
        // and instance.
        db.reference.child(type)
                .addChildEventListener(this)
    }


    /**
     * Stop Listening to Data Changement's
     */
    fun off() {
        db.reference.child(type)
                .removeEventListener(this)
    }


    /**
     * New Item added to Firebase Database: Add to Local Database
     */
    override fun onChildAdded(snapshot: DataSnapshot?, prevChildName: String?) {
        // Snapshots that do not map to a Highscore.Item are skipped.
        snapshot?.getValue(Highscore.Item::class.java)?.let { item ->
            var key = snapshot.key + "-" + type
            // Every existing child is reported as added when listening starts, so a row is written
            // only when no stored row matches key, updated, name, score and type.
            var data = realm.where(HighscoreData::class.java)
                    .equalTo("key", key)
                    .equalTo("updated", item.updated)
                    .equalTo("name", item.name)
                    .equalTo("score", item.score)
                    .equalTo("type", type)
                    .findFirst()
            if (data == null) {
                realm.executeTransaction {
                    realm.insertOrUpdate(HighscoreData(
                            snapshot.key + "-" + type,
                            snapshot.key,
                            item.score,
                            type,
                            item.updated,
                            item.name
                    ))
                }
            }
        }
    }

    /**
     * Item changed: Update Database
     */
    override fun onChildChanged(snapshot: DataSnapshot?, prevChildName: String?) {
        // Unlike onChildAdded, this writes without comparing against the stored row.
        snapshot?.getValue(Highscore.Item::class.java)?.let { item ->
            realm.executeTransaction {
                realm.insertOrUpdate(HighscoreData(
                        snapshot.key + "-" + type,
                        snapshot.key,
                        item.score,
                        type,
                        item.updated,
                        item.name
                ))
            }
        }
    }

    /** Movements are not handled. */
    override fun onChildMoved(snapshot: DataSnapshot?, prevChildName: String?) {}


    /**
     * Item was removed remotely: remove from Database
     */
    override fun onChildRemoved(snapshot: DataSnapshot?) {
        snapshot?.let {
            // The lookup runs outside the transaction, but deleteFromRealm must run inside a write
            // transaction. With no local row the transaction still runs and deletes nothing.
            val local_item = realm.where(HighscoreData::class.java)
                    .equalTo("key", snapshot.key + "-" + type)
                    .findFirst()
            realm.executeTransaction {
                local_item?.deleteFromRealm()
            }
        }
    }


    /**
     * A null error or an unset onErrorListener is silently ignored.
     */
    override fun onCancelled(error: DatabaseError?) {
        error?.let {
            onErrorListener?.let { it(error) }
        }
    }
}
