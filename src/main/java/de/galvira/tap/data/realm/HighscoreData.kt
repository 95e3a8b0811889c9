/*
 * Realm highscore record keyed by key; the defaults supply the no-argument constructor Realm
 * needs, and the indexed fields speed lookups by them.
 */
package de.galvira.tap.data.realm

import io.realm.RealmObject
import io.realm.annotations.Index
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@RealmClass
open class HighscoreData(
        @PrimaryKey var key: String = "",
        @Index var userid:String = "",
        @Index var score: Int = 0,
        @Index var type:String = "",
        @Index var updated: Long = 0,
        var name: String = ""
) : RealmObject()
