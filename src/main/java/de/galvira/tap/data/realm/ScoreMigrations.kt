/*
 * Realm migration that runs when the stored schema version is older than the configured one.
 */
package de.galvira.tap.data.realm

import android.util.Log
import io.realm.DynamicRealm
import io.realm.RealmMigration
import io.realm.RealmObjectSchema

class ScoreMigrations : RealmMigration {
    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        var state_version = oldVersion
        // Stores at version 0 get a userId string field on ScoreData; if that class is missing
        // from the schema, nothing is added.
        if(state_version == 0L){
            val schema: RealmObjectSchema? = realm.schema.get("ScoreData")
            schema?.addField("userId",String::class.java)
            state_version++
        }

        Log.d("RealmModule", "Migration from $oldVersion to $newVersion")
    }
}
