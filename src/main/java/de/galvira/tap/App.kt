/*
 * Keeps the app's dependency graphs in static lateinit properties that other code reads as
 * App.component and App.game. Each init function builds one Dagger graph from modules created with
 * the given context and replaces any earlier graph. Reading a property before its init call throws
 * UninitializedPropertyAccessException.
 */
package de.galvira.tap

import android.app.Activity
import android.app.Application
import android.content.Context

import de.galvira.tap.di.AppComponent
import de.galvira.tap.di.DaggerAppComponent
import de.galvira.tap.di.DaggerGameplayComponent
import de.galvira.tap.di.GameplayComponent
import de.galvira.tap.di.modules.AnalyticsModule
import de.galvira.tap.di.modules.FirebaseModule
import de.galvira.tap.di.modules.GameApiModule
import de.galvira.tap.di.modules.GameModule
import de.galvira.tap.di.modules.PreferenceModule
import de.galvira.tap.di.modules.RealmModule
import de.galvira.tap.di.modules.UtilsModule

class App : Application(){




    companion object {

        lateinit var component: AppComponent
        lateinit var game: GameplayComponent

        /**
         * Takes an Activity because every module here except FirebaseModule is built with this
         * same activity instance.
         */
        fun initAppComponent(context: Activity){
            App.component = DaggerAppComponent.builder()
                    .realmModule(RealmModule(context))
                    .preferenceModule(PreferenceModule(context))
                    .firebaseModule(FirebaseModule())
                    .utilsModule(UtilsModule(context))
                    .analyticsModule(AnalyticsModule(context))
                    .gameApiModule(GameApiModule(context))
                    .build()

        }

        fun initGameComponent(context: Context){
            App.game = DaggerGameplayComponent.builder()
                    .gameModule(GameModule(context))
                    .build()
        }
    }

}
