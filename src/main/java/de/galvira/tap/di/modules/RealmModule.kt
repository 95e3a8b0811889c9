package de.galvira.tap.di.modules

import android.content.Context
import dagger.Module
import dagger.Provides
import de.galvira.tap.data.realm.ScoreMigrations
import io.realm.Realm
import io.realm.RealmConfiguration

/**
 * Sets Realm up for the app when constructed. Schema version 1 is the one that ScoreMigrations'
 * step from 0 leads to.
 */
@Module
class RealmModule(context: Context) {

    init {
        Realm.init(context)
        Realm.setDefaultConfiguration(RealmConfiguration.Builder()
                .schemaVersion(1)
                .migration(ScoreMigrations())
                .build())
    }

    /**
     * Unscoped: every request opens a new instance, which its user closes.
     */
    @Provides
    fun provideRealm(): Realm = Realm.getDefaultInstance()
}
