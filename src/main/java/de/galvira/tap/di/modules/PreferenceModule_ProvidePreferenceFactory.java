/*
 * Returns SharedPreferences from the module's providePreference each time get runs, with no
 * caching in this class. A null return raises NullPointerException with the fixed message, and
 * create only calls the constructor.
 */
package de.galvira.tap.di.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PreferenceModule_ProvidePreferenceFactory implements Factory<SharedPreferences> {
    private final PreferenceModule module;

    public PreferenceModule_ProvidePreferenceFactory(PreferenceModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public SharedPreferences get() {
        return Preconditions.checkNotNull(
                module.providePreference(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SharedPreferences> create(PreferenceModule module) {
        return new PreferenceModule_ProvidePreferenceFactory(module);
    }
}
