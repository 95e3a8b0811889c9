/*
 * Gives HighscoreService its Realm and Firebase bindings without needing the Activity that
 * GameApiModule takes.
 */
package de.galvira.tap.di

import dagger.Component
import de.galvira.tap.di.modules.FirebaseModule
import de.galvira.tap.di.modules.RealmModule
import de.galvira.tap.service.HighscoreService
import javax.inject.Singleton

@Singleton
@Component(modules = [
    RealmModule::class,
    FirebaseModule::class
])
interface ServiceComponent {
    fun inject(service: HighscoreService)
}
