/*
 * Supplies one Analytics per component, wrapping Firebase Analytics and Fabric Answers.
 */
package de.galvira.tap.di.modules

import android.content.Context
import com.crashlytics.android.Crashlytics
import com.crashlytics.android.answers.Answers
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.Module
import dagger.Provides
import de.galvira.tap.data.Analytics
import io.fabric.sdk.android.Fabric
import javax.inject.Singleton

@Module
class AnalyticsModule(private val context: Context) {

    /**
     * This runs when the module is constructed, so Fabric is started with Crashlytics before
     * providesAnalytics asks for the Answers instance. Every new module instance makes this call
     * again.
     */
    init {
        Fabric.with(context, Crashlytics())
    }

    @Provides @Singleton
    fun providesAnalytics(): Analytics {

        val  firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        val answers = Answers.getInstance()

        return Analytics(firebaseAnalytics, answers)
    }
}
