/*
 * Realm record holding one indexed score value, defaulting to zero.
 */
package de.galvira.tap.data.realm

import io.realm.RealmObject
import io.realm.annotations.Index
import io.realm.annotations.RealmClass

@RealmClass
open class ScoreData(
        @Index var value: Int = 0
) : RealmObject()
