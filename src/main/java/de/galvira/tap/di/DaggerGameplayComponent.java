/*
 * Created from a Builder that must hold a GameModule. initialize chains the Context into the
 * DimensionConverter, GameManager and GameResources providers, and the four members injectors
 * reuse those providers. GameScene, PreviewScene, BallPanel and GameSurface injected through one
 * component therefore share one converter, one GameManager and one GameResources. A new component
 * starts with fresh ones.
 */
package de.galvira.tap.di;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import de.galvira.tap.data.game.GameManager;
import de.galvira.tap.data.game.GameManager_Factory;
import de.galvira.tap.di.modules.GameModule;
import de.galvira.tap.di.modules.GameModule_ProvidesContextFactory;
import de.galvira.tap.ui.game.GameFragment;
import de.galvira.tap.ui.game.GameScene;
import de.galvira.tap.ui.game.GameScene_MembersInjector;
import de.galvira.tap.ui.game.GameSurface;
import de.galvira.tap.ui.game.GameSurface_MembersInjector;
import de.galvira.tap.ui.game.PreviewScene;
import de.galvira.tap.ui.game.PreviewScene_MembersInjector;
import de.galvira.tap.ui.game.panel.ball.BallPanel;
import de.galvira.tap.ui.game.panel.ball.BallPanel_MembersInjector;
import de.galvira.tap.util.DimensionConverter;
import de.galvira.tap.util.DimensionConverter_Factory;
import de.galvira.tap.util.GameResources;
import de.galvira.tap.util.GameResources_Factory;

import javax.inject.Provider;

/**
 * Wires the game surface, its scenes and balls. The Context is asked of GameModule anew; the
 * @Singleton GameManager, DimensionConverter and GameResources are held once per component.
 */
public final class DaggerGameplayComponent implements GameplayComponent {
    private Provider<Context> providesContextProvider;
    private Provider<DimensionConverter> dimensionConverterProvider;
    private Provider<GameManager> gameManagerProvider;
    private Provider<GameResources> gameResourcesProvider;

    private MembersInjector<BallPanel> ballPanelMembersInjector;
    private MembersInjector<GameScene> gameSceneMembersInjector;
    private MembersInjector<PreviewScene> previewSceneMembersInjector;
    private MembersInjector<GameSurface> gameSurfaceMembersInjector;

    private DaggerGameplayComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // Left uncached, so each consumer's request calls providesContext() again. The converter
        // and resources are each built from whichever Context their own first request returns.
        this.providesContextProvider = GameModule_ProvidesContextFactory.create(builder.gameModule);
        this.dimensionConverterProvider = DoubleCheck.provider(DimensionConverter_Factory.create(providesContextProvider));
        // GameManager is built from the cached converter provider, so the converter must be
        // assigned first.
        this.gameManagerProvider = DoubleCheck.provider(GameManager_Factory.create(dimensionConverterProvider));
        this.gameResourcesProvider = DoubleCheck.provider(GameResources_Factory.create(providesContextProvider));

        this.ballPanelMembersInjector = BallPanel_MembersInjector.create(dimensionConverterProvider);
        // GameScene gets the uncached Context besides the three cached objects.
        this.gameSceneMembersInjector =
                GameScene_MembersInjector.create(
                        providesContextProvider, gameManagerProvider, dimensionConverterProvider, gameResourcesProvider);
        this.previewSceneMembersInjector =
                PreviewScene_MembersInjector.create(dimensionConverterProvider, gameResourcesProvider);
        // GameSurface shares the GameManager that GameScene receives from this component.
        this.gameSurfaceMembersInjector = GameSurface_MembersInjector.create(gameManagerProvider);
    }

    /** GameFragment has no @Inject members. */
    @Override
    public void inject(GameFragment fragment) {}

    /**
     * A BallPanel gets only the converter, the same one the scenes use.
     */
    @Override
    public void inject(BallPanel ball) {
        ballPanelMembersInjector.injectMembers(ball);
    }

    @Override
    public void inject(GameScene scene) {
        gameSceneMembersInjector.injectMembers(scene);
    }

    @Override
    public void inject(PreviewScene scene) {
        previewSceneMembersInjector.injectMembers(scene);
    }

    @Override
    public void inject(GameSurface surface) {
        gameSurfaceMembersInjector.injectMembers(surface);
    }

    public static final class Builder {
        private GameModule gameModule;

        private Builder() {}

        /**
         * Unlike the app component's Builder, this one has no default module: a missing GameModule
         * makes build() throw IllegalStateException.
         */
        public GameplayComponent build() {
            if (gameModule == null) {
                throw new IllegalStateException(GameModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerGameplayComponent(this);
        }

        /**
         * Rejects null at once, so build() only fails for a module that was never set.
         */
        public Builder gameModule(GameModule gameModule) {
            this.gameModule = Preconditions.checkNotNull(gameModule);
            return this;
        }
    }
}
