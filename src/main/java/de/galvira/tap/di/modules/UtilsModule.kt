/*
 * Creates vibration, dimension-conversion and game-resource helpers from one context, each scoped
 * so that a component builds it at most once.
 */
package de.galvira.tap.di.modules

import android.content.Context
import dagger.Module
import dagger.Provides
import de.galvira.tap.util.DimensionConverter
import de.galvira.tap.util.GameResources
import de.galvira.tap.util.VibrateFeedback
import javax.inject.Singleton

@Module
class UtilsModule(val context: Context) {

    @Provides @Singleton
    fun providesVibrator() = VibrateFeedback(context)

    @Provides @Singleton
    fun provideConverter() = DimensionConverter(context)

    @Provides @Singleton
    fun providesGameResources() = GameResources(context)
}
