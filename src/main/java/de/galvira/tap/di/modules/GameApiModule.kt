/*
 * Exposes one game service API and one GamePlayer that shares that API's connection.
 */
package de.galvira.tap.di.modules

import android.app.Activity
import dagger.Module
import dagger.Provides
import de.galvira.tap.data.services.GamePlayer
import de.galvira.tap.data.services.GameServiceApi
import javax.inject.Singleton

@Module
class GameApiModule(activity: Activity) {

    /**
     * Both objects are built eagerly with the module, so every injection from one module instance
     * gets these same two objects.
     */
    private val api = GameServiceApi(activity)
    private val gamePlayer = GamePlayer(activity, api.connection)

    @Provides @Singleton
    fun providesGameApi() = api

    @Provides @Singleton
    fun providesGamePlayer() = gamePlayer
}
