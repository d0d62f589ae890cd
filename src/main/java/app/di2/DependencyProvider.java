package app.di2;

import android.app.Application;

import com.branelor.db.BlackHatDb;

import j1.a0_2;
import j1.z_2;

import local.HomeLocalSource;

import app.stream.ui.AttachmentMapper;

import mn.i_2;

import app.config.ConfigModule;

import app.posts.paging.PostsDataSourceFactory;

import app.network.api.HomeApi;

import streams.StreamsRepository;

/**
 * One provider class builds several unrelated dependencies, and the kind value set at construction
 * picks which one get() returns.
 */
public final class DependencyProvider implements dagger.internal.Factory {

    public final javax.inject.Provider contextProvider;
    public final int kind;

    public final Object dependencyProvider;

    public DependencyProvider(javax.inject.Provider provider, dagger.internal.Factory dependencyProvider, int kind) {
        this.kind = kind;
        this.contextProvider = provider;
        this.dependencyProvider = dependencyProvider;
    }

    @Override
    public final Object get() {
        // kind selects which dependency this provider builds
        switch (kind) {
            case 0:
                // For kinds 0 and 1 the second constructor argument must itself be a provider,
                // because it is cast to javax.inject.Provider here.
                return new HomeRepository((HomeApi) contextProvider.get(), (HomeLocalSource) ((javax.inject.Provider) dependencyProvider).get());
            case 1:
                return new PostsDataSourceFactory((StreamsRepository) contextProvider.get(),
                        (AttachmentMapper) ((javax.inject.Provider) dependencyProvider).get());
            default: {

                // Kind 2 is only set by the module constructor, so this cast relies on
                // dependencyProvider holding a ConfigModule.
                ConfigModule dMod = (ConfigModule) dependencyProvider;
                Application app = (Application) contextProvider.get();
                dMod.getClass();
                i_2.f(app, "app");
                a0_2.a_2 databaseBuilder = z_2.a(app,
                        BlackHatDb.class, "blackhat_db");
                // These two builder flags are set before b() builds the database, so any further
                // builder options must also be set above that call.
                databaseBuilder.i = false;
                databaseBuilder.j = true;

                // Each get() builds a new database object, so callers that need one shared
                // instance must cache it themselves.
                return (BlackHatDb) databaseBuilder.b();
            }
        }
    }

    public DependencyProvider(ConfigModule module, javax.inject.Provider provider) {
        this.kind = 2;
        this.dependencyProvider = module;
        this.contextProvider = provider;
    }

}
