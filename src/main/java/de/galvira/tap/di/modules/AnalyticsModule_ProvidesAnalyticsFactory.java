/*
 * Supplies Analytics by calling the module's providesAnalytics on each get, with no caching. A
 * null result becomes a NullPointerException carrying the fixed message, and create is a static
 * shorthand for the constructor.
 */
package de.galvira.tap.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.galvira.tap.data.Analytics;

public final class AnalyticsModule_ProvidesAnalyticsFactory implements Factory<Analytics> {
    private final AnalyticsModule module;

    public AnalyticsModule_ProvidesAnalyticsFactory(AnalyticsModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Analytics get() {
        return Preconditions.checkNotNull(
                module.providesAnalytics(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Analytics> create(AnalyticsModule module) {
        return new AnalyticsModule_ProvidesAnalyticsFactory(module);
    }
}
