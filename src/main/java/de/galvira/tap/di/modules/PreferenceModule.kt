/*
 * Supplies the app's default SharedPreferences for the given Context; @Singleton lets each
 * component keep the first one it gets.
 */
package de.galvira.tap.di.modules

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class PreferenceModule(val context: Context) {

    @Provides @Singleton
    fun providePreference(): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
}
