/*
 * Adapts UtilsModule.provideConverter() to Dagger's Factory and throws NullPointerException when
 * the module returns null. Only DaggerAppComponent uses it, wrapped in DoubleCheck. The gameplay
 * component makes its DimensionConverter through DimensionConverter_Factory instead, so the two
 * components have separate providers.
 */
package de.galvira.tap.di.modules;

import de.galvira.tap.util.DimensionConverter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Calls UtilsModule.provideConverter() on every get() and keeps nothing between calls.
 */
public final class UtilsModule_ProvideConverterFactory implements Factory<DimensionConverter> {
    private final UtilsModule module;

    public UtilsModule_ProvideConverterFactory(UtilsModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public DimensionConverter get() {
        return Preconditions.checkNotNull(
                module.provideConverter(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<DimensionConverter> create(UtilsModule module) {
        return new UtilsModule_ProvideConverterFactory(module);
    }
}
