/*
 * Keeps three HighscoreTypeUpdater objects, for the EVER, WEEK and TODAY types, switched on in a
 * started, unbound service. onCreate injects the database and Realm, onStartCommand replaces and
 * starts the updaters, and onDestroy stops them and closes the Realm. Errors from any updater go
 * to the Crashlytics log.
 */
package de.galvira.tap.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.crashlytics.android.Crashlytics
import com.google.firebase.database.FirebaseDatabase
import de.galvira.tap.data.firebase.getHighscoreTypeName
import de.galvira.tap.di.DaggerServiceComponent
import de.galvira.tap.di.ServiceComponent
import de.galvira.tap.di.modules.FirebaseModule
import de.galvira.tap.di.modules.RealmModule
import de.galvira.tap.ui.highscore.HighscoreType
import io.realm.Realm
import javax.inject.Inject

class HighscoreService : Service() {

    // Injectables
    @Inject lateinit var db: FirebaseDatabase
    /**
     * The service owns this Realm: all three updaters share it and onDestroy closes it.
     */
    @Inject lateinit var realm: Realm

    lateinit var ever: HighscoreTypeUpdater
    lateinit var week: HighscoreTypeUpdater
    lateinit var today: HighscoreTypeUpdater

    override fun onCreate() {
        super.onCreate()

        // Android calls onCreate before onStartCommand, so db and realm are set by the time the
        // updaters are built.
        val component: ServiceComponent = DaggerServiceComponent.builder()
                .realmModule(RealmModule(this))
                .firebaseModule(FirebaseModule())
                .build()

        component.inject(this)
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        // A repeated start replaces the updaters, so the old ones stop listening first.
        if (::ever.isInitialized) {
            ever.off()
            week.off()
            today.off()
        }

        ever = HighscoreTypeUpdater(db, realm, getHighscoreTypeName(HighscoreType.EVER))
        week = HighscoreTypeUpdater(db, realm, getHighscoreTypeName(HighscoreType.WEEK))
        today = HighscoreTypeUpdater(db, realm, getHighscoreTypeName(HighscoreType.TODAY))

        // The error's code and message become the log tag and its details become the message.
        ever.onErrorListener = { Crashlytics.log(1, "${it.code} ${it.message}", it.details) }
        week.onErrorListener = { Crashlytics.log(1, "${it.code} ${it.message}", it.details) }
        today.onErrorListener = { Crashlytics.log(1, "${it.code} ${it.message}", it.details) }

        ever.on()
        week.on()
        today.on()

        // START_STICKY lets Android recreate the service after it is killed, which runs
        // onStartCommand again and builds fresh updaters.
        return Service.START_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()

        // Stops all three updaters so none runs after the service is gone, then closes the Realm.
        ever.off()
        week.off()
        today.off()
        realm.close()
    }
}
