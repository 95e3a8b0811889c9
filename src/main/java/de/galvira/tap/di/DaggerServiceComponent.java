/*
 * Builds the object graph that fills a HighscoreService's Realm and FirebaseDatabase fields.
 * Callers take a Builder from builder(), must pass a RealmModule, may pass a FirebaseModule, then
 * call build. The constructor runs initialize once, chaining module factories into providers and
 * those providers into a members injector, which inject then delegates to.
 */
package de.galvira.tap.di;

import com.google.firebase.database.FirebaseDatabase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import de.galvira.tap.di.modules.FirebaseModule;
import de.galvira.tap.di.modules.FirebaseModule_ProvidesDatabaseFactory;
import de.galvira.tap.di.modules.RealmModule;
import de.galvira.tap.di.modules.RealmModule_ProvideRealmFactory;
import de.galvira.tap.service.HighscoreService;
import de.galvira.tap.service.HighscoreService_MembersInjector;

import io.realm.Realm;

import javax.inject.Provider;

public final class DaggerServiceComponent implements ServiceComponent {
    private MembersInjector<HighscoreService> highscoreServiceMembersInjector;
    private Provider<Realm> provideRealmProvider;
    private Provider<FirebaseDatabase> providesDatabaseProvider;

    private DaggerServiceComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        // Not wrapped in DoubleCheck, so no caching happens here, and every injection asks the
        // Realm factory again.
        this.provideRealmProvider = RealmModule_ProvideRealmFactory.create(builder.realmModule);

        // DoubleCheck keeps the first result, so all services injected by this component share one
        // FirebaseDatabase.
        this.providesDatabaseProvider =
                DoubleCheck.provider(
                        FirebaseModule_ProvidesDatabaseFactory.create(builder.firebaseModule));

        // Must come after both assignments above, because create captures the provider references
        // as they stand at this point.
        this.highscoreServiceMembersInjector =
                HighscoreService_MembersInjector.create(
                        provideRealmProvider, providesDatabaseProvider);
    }

    @Override
    public void inject(HighscoreService service) {
        highscoreServiceMembersInjector.injectMembers(service);
    }

    public static final class Builder {
        private FirebaseModule firebaseModule;
        private RealmModule realmModule;

        private Builder() {}

        public ServiceComponent build() {
            // No default exists for RealmModule, so build throws IllegalStateException if
            // realmModule was never called.
            if (realmModule == null) {
                throw new IllegalStateException(RealmModule.class.getCanonicalName() + " must be set");
            }
            // FirebaseModule is optional: a new no-argument instance fills the gap.
            if (firebaseModule == null) {
                this.firebaseModule = new FirebaseModule();
            }
            return new DaggerServiceComponent(this);
        }

        public Builder realmModule(RealmModule realmModule) {
            this.realmModule = Preconditions.checkNotNull(realmModule);
            return this;
        }

        public Builder firebaseModule(FirebaseModule firebaseModule) {
            this.firebaseModule = Preconditions.checkNotNull(firebaseModule);
            return this;
        }
    }
}
