/*
 * Provides the Firebase auth and database once per component, plus a Highscore built from that
 * database and the injected User.
 */
package de.galvira.tap.di.modules

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import dagger.Module
import dagger.Provides
import de.galvira.tap.data.User
import de.galvira.tap.data.firebase.Highscore
import javax.inject.Singleton

@Module
class FirebaseModule() {

    @Provides @Singleton
    fun providesAuth(): FirebaseAuth {

        val auth = FirebaseAuth.getInstance()

        // Anonymous sign-in is only started here and not awaited, so currentUser can still be null
        // when this auth instance is handed out.
        if(auth.currentUser == null) {
            auth.signInAnonymously()
        }

        return auth
    }

    @Provides @Singleton
    fun providesDatabase(): FirebaseDatabase = FirebaseDatabase.getInstance()

    @Provides @Singleton
    fun providesHighscore(db: FirebaseDatabase, user: User) = Highscore(db, user)
}
