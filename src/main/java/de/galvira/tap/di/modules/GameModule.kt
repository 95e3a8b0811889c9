/*
 * Hands the given context and its resources to the gameplay graph. Neither provider is scoped, and
 * resources are read from the context on each call.
 */
package de.galvira.tap.di.modules

import android.content.Context
import android.content.res.Resources
import dagger.Module
import dagger.Provides

@Module
class GameModule(val context: Context) {

    @Provides
    fun providesContext() = context

    @Provides
    fun provideResources(): Resources = context.resources
}
