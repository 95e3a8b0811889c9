/*
 * Supplies a VibrateFeedback from the module's providesVibrator on every get, storing nothing
 * between calls. Null is turned into a NullPointerException with the fixed message, and create
 * just calls the constructor.
 */
package de.galvira.tap.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.galvira.tap.util.VibrateFeedback;

public final class UtilsModule_ProvidesVibratorFactory implements Factory<VibrateFeedback> {
    private final UtilsModule module;

    public UtilsModule_ProvidesVibratorFactory(UtilsModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public VibrateFeedback get() {
        return Preconditions.checkNotNull(
                module.providesVibrator(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<VibrateFeedback> create(UtilsModule module) {
        return new UtilsModule_ProvidesVibratorFactory(module);
    }
}
