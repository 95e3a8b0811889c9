/*
 * Components come only from Builder, which requires the five modules it cannot create and makes a
 * FirebaseModule itself. initialize then wires every provider and injector before any inject call
 * can run. Each inject method hands its target to the matching members injector, which pulls
 * dependencies from these shared providers. Every class injected by one component therefore sees
 * the same preferences, Firebase objects, vibrator and game services. DoubleCheck creates each
 * singleton on the first get() that needs it, not at build time.
 */
package de.galvira.tap.di;

import android.content.SharedPreferences;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import de.galvira.tap.MainActivity;
import de.galvira.tap.MainActivity_MembersInjector;
import de.galvira.tap.data.Analytics;
import de.galvira.tap.data.AppPreference;
import de.galvira.tap.data.AppPreference_Factory;
import de.galvira.tap.data.User;
import de.galvira.tap.data.User_Factory;
import de.galvira.tap.data.firebase.Highscore;
import de.galvira.tap.data.services.GamePlayer;
import de.galvira.tap.data.services.GameServiceApi;
import de.galvira.tap.di.modules.AnalyticsModule;
import de.galvira.tap.di.modules.AnalyticsModule_ProvidesAnalyticsFactory;
import de.galvira.tap.di.modules.FirebaseModule;
import de.galvira.tap.di.modules.FirebaseModule_ProvidesAuthFactory;
import de.galvira.tap.di.modules.FirebaseModule_ProvidesDatabaseFactory;
import de.galvira.tap.di.modules.FirebaseModule_ProvidesHighscoreFactory;
import de.galvira.tap.di.modules.GameApiModule;
import de.galvira.tap.di.modules.GameApiModule_ProvidesGameApiFactory;
import de.galvira.tap.di.modules.GameApiModule_ProvidesGamePlayerFactory;
import de.galvira.tap.di.modules.PreferenceModule;
import de.galvira.tap.di.modules.PreferenceModule_ProvidePreferenceFactory;
import de.galvira.tap.di.modules.RealmModule;
import de.galvira.tap.di.modules.RealmModule_ProvideRealmFactory;
import de.galvira.tap.di.modules.UtilsModule;
import de.galvira.tap.di.modules.UtilsModule_ProvideConverterFactory;
import de.galvira.tap.di.modules.UtilsModule_ProvidesVibratorFactory;
import de.galvira.tap.ui.highscore.HighscoreFragment;
import de.galvira.tap.ui.highscore.HighscoreFragment_MembersInjector;
import de.galvira.tap.ui.highscore.HighscoreListFragment;
import de.galvira.tap.ui.highscore.HighscoreListFragment_MembersInjector;
import de.galvira.tap.ui.highscore.HighscoreRecyclerAdapter;
import de.galvira.tap.ui.highscore.HighscoreRecyclerAdapter_MembersInjector;
import de.galvira.tap.ui.menu.MenuFragment;
import de.galvira.tap.ui.menu.MenuFragment_MembersInjector;
import de.galvira.tap.ui.score.ScoreFragment;
import de.galvira.tap.ui.score.ScoreFragment_MembersInjector;
import de.galvira.tap.ui.settings.SettingsFragment;
import de.galvira.tap.ui.settings.SettingsFragment_MembersInjector;
import de.galvira.tap.util.DimensionConverter;
import de.galvira.tap.util.VibrateFeedback;

import io.realm.Realm;

import javax.inject.Provider;

/**
 * Wires the app's activity, fragments and highscore adapter. Every binding but Realm is
 * @Singleton and held once per component in DoubleCheck; Realm is asked of RealmModule anew.
 */
public final class DaggerAppComponent implements AppComponent {
    /**
     * Not cached, so each injection of a Realm field calls RealmModule.provideRealm(), and through
     * it Realm.getDefaultInstance(), again.
     */
    private Provider<Realm> provideRealmProvider;
    private Provider<SharedPreferences> providePreferenceProvider;
    private Provider<AppPreference> appPreferenceProvider;
    private Provider<FirebaseAuth> providesAuthProvider;
    private Provider<User> userProvider;
    private Provider<FirebaseDatabase> providesDatabaseProvider;
    private Provider<Highscore> providesHighscoreProvider;
    private Provider<VibrateFeedback> providesVibratorProvider;
    private Provider<DimensionConverter> provideConverterProvider;
    private Provider<Analytics> providesAnalyticsProvider;
    private Provider<GameServiceApi> providesGameApiProvider;
    private Provider<GamePlayer> providesGamePlayerProvider;

    /**
     * Each injector is created once in initialize and reused for every inject call of its type.
     */
    private MembersInjector<MainActivity> mainActivityMembersInjector;
    private MembersInjector<MenuFragment> menuFragmentMembersInjector;
    private MembersInjector<HighscoreFragment> highscoreFragmentMembersInjector;
    private MembersInjector<HighscoreListFragment> highscoreListFragmentMembersInjector;
    private MembersInjector<ScoreFragment> scoreFragmentMembersInjector;
    private MembersInjector<SettingsFragment> settingsFragmentMembersInjector;
    private MembersInjector<HighscoreRecyclerAdapter> highscoreRecyclerAdapterMembersInjector;

    /**
     * Private, so components come only from Builder.build(), which has already replaced or
     * rejected any null module.
     */
    private DaggerAppComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters: each provider is built from providers assigned above it. A field read before
     * its assignment would still be null and would be passed as null into that factory.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        this.provideRealmProvider = RealmModule_ProvideRealmFactory.create(builder.realmModule);

        // Both layers are cached, so AppPreference_Factory builds at most one AppPreference, over
        // the one SharedPreferences object.
        this.providePreferenceProvider =
                DoubleCheck.provider(PreferenceModule_ProvidePreferenceFactory.create(builder.preferenceModule));
        this.appPreferenceProvider = DoubleCheck.provider(AppPreference_Factory.create(providePreferenceProvider));

        // FirebaseAuth is cached before User is built from it, and Highscore takes this same User
        // and database, so highscore code and the adapter share one FirebaseAuth.
        this.providesAuthProvider =
                DoubleCheck.provider(FirebaseModule_ProvidesAuthFactory.create(builder.firebaseModule));
        this.userProvider = DoubleCheck.provider(User_Factory.create(providesAuthProvider));
        this.providesDatabaseProvider =
                DoubleCheck.provider(FirebaseModule_ProvidesDatabaseFactory.create(builder.firebaseModule));
        // Highscore depends on both the database provider and the User provider, so those two must
        // be assigned first.
        this.providesHighscoreProvider =
                DoubleCheck.provider(
                        FirebaseModule_ProvidesHighscoreFactory.create(
                                builder.firebaseModule, providesDatabaseProvider, userProvider));

        this.providesVibratorProvider =
                DoubleCheck.provider(UtilsModule_ProvidesVibratorFactory.create(builder.utilsModule));
        // This converter belongs to this component only. DaggerGameplayComponent builds its own
        // DimensionConverter from GameModule's Context, so the two components hold separate
        // converter providers.
        this.provideConverterProvider =
                DoubleCheck.provider(UtilsModule_ProvideConverterFactory.create(builder.utilsModule));

        this.providesAnalyticsProvider =
                DoubleCheck.provider(AnalyticsModule_ProvidesAnalyticsFactory.create(builder.analyticsModule));

        this.providesGameApiProvider =
                DoubleCheck.provider(GameApiModule_ProvidesGameApiFactory.create(builder.gameApiModule));
        // The game API and the player come from the same GameApiModule but are cached as separate
        // objects.
        this.providesGamePlayerProvider =
                DoubleCheck.provider(GameApiModule_ProvidesGamePlayerFactory.create(builder.gameApiModule));

        // Every argument has a different type, so swapping two of them fails to compile rather
        // than injecting the wrong object.
        this.mainActivityMembersInjector =
                MainActivity_MembersInjector.create(
                        appPreferenceProvider,
                        providesGamePlayerProvider,
                        providesHighscoreProvider,
                        providesGameApiProvider,
                        providesVibratorProvider,
                        providesAnalyticsProvider);
        this.menuFragmentMembersInjector = MenuFragment_MembersInjector.create(providesGameApiProvider);
        // HighscoreFragment gets a fresh Realm per injection alongside the cached singletons. It
        // shares the player, API, Highscore and preferences with MainActivity and
        // SettingsFragment.
        this.highscoreFragmentMembersInjector =
                HighscoreFragment_MembersInjector.create(
                        provideRealmProvider,
                        providesAnalyticsProvider,
                        providesGameApiProvider,
                        providesGamePlayerProvider,
                        providesHighscoreProvider,
                        appPreferenceProvider);
        this.highscoreListFragmentMembersInjector = HighscoreListFragment_MembersInjector.create(provideRealmProvider);
        this.scoreFragmentMembersInjector = ScoreFragment_MembersInjector.create(provideConverterProvider);
        this.settingsFragmentMembersInjector =
                SettingsFragment_MembersInjector.create(
                        providesGameApiProvider,
                        providesGamePlayerProvider,
                        appPreferenceProvider,
                        providesHighscoreProvider,
                        providesAnalyticsProvider);
        // The adapter receives only User, the same cached User that Highscore is built from.
        this.highscoreRecyclerAdapterMembersInjector = HighscoreRecyclerAdapter_MembersInjector.create(userProvider);
    }

    /**
     * Injecting the same object twice overwrites its fields with the same singletons again; for
     * Realm fields, it sets another getDefaultInstance() result.
     */
    @Override
    public void inject(MainActivity activity) {
        mainActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(MenuFragment fragment) {
        menuFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(HighscoreFragment fragment) {
        highscoreFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(HighscoreListFragment fragment) {
        highscoreListFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(ScoreFragment fragment) {
        scoreFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(SettingsFragment fragment) {
        settingsFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(HighscoreRecyclerAdapter adapter) {
        highscoreRecyclerAdapterMembersInjector.injectMembers(adapter);
    }

    /**
     * Holds modules until build(). The setters can be called in any order, and calling one twice
     * keeps the last module.
     */
    public static final class Builder {
        private RealmModule realmModule;
        private PreferenceModule preferenceModule;
        private FirebaseModule firebaseModule;
        private UtilsModule utilsModule;
        private AnalyticsModule analyticsModule;
        private GameApiModule gameApiModule;

        private Builder() {}

        public AppComponent build() {
            // Only FirebaseModule has a no-argument constructor; the others need a Context.
            if (realmModule == null) {
                // The message names the module by its full class name, e.g.
                // "de.galvira.tap.di.modules.RealmModule must be set".
                throw new IllegalStateException(RealmModule.class.getCanonicalName() + " must be set");
            }
            if (preferenceModule == null) {
                throw new IllegalStateException(PreferenceModule.class.getCanonicalName() + " must be set");
            }
            if (firebaseModule == null) {
                // A FirebaseModule passed through firebaseModule() takes the place of this default
                // one.
                this.firebaseModule = new FirebaseModule();
            }
            if (utilsModule == null) {
                throw new IllegalStateException(UtilsModule.class.getCanonicalName() + " must be set");
            }
            if (analyticsModule == null) {
                throw new IllegalStateException(AnalyticsModule.class.getCanonicalName() + " must be set");
            }
            if (gameApiModule == null) {
                throw new IllegalStateException(GameApiModule.class.getCanonicalName() + " must be set");
            }
            // build() can be called again on the same Builder. Each call gives a new component
            // with its own singletons, though the module objects are shared.
            return new DaggerAppComponent(this);
        }

        /**
         * checkNotNull rejects null at once, so build() only finds null for modules that were
         * never set.
         */
        public Builder realmModule(RealmModule realmModule) {
            this.realmModule = Preconditions.checkNotNull(realmModule);
            return this;
        }

        public Builder preferenceModule(PreferenceModule preferenceModule) {
            this.preferenceModule = Preconditions.checkNotNull(preferenceModule);
            return this;
        }

        public Builder firebaseModule(FirebaseModule firebaseModule) {
            this.firebaseModule = Preconditions.checkNotNull(firebaseModule);
            return this;
        }

        public Builder utilsModule(UtilsModule utilsModule) {
            this.utilsModule = Preconditions.checkNotNull(utilsModule);
            return this;
        }

        public Builder analyticsModule(AnalyticsModule analyticsModule) {
            this.analyticsModule = Preconditions.checkNotNull(analyticsModule);
            return this;
        }

        public Builder gameApiModule(GameApiModule gameApiModule) {
            this.gameApiModule = Preconditions.checkNotNull(gameApiModule);
            return this;
        }
    }
}
