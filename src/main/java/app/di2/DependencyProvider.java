/*
 * Dagger factory that builds one of three dependencies on each get, selected by kind. Those are a
 * HomeFeedRepository from an API and a local source, a PostsDataSourceFactory from a streams
 * repository and an attachment mapper, or the app's Room database. The first constructor takes the
 * kind from its caller along with a second provider, while the second constructor fixes kind at 2
 * and stores a ConfigModule in the same field. No result is cached here, so each get returns a new
 * object.
 */
package app.di2;

import android.app.Application;

import com.branelor.db.BlackHatDb;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import local.HomeLocalSource;

import app.stream.ui.AttachmentMapper;

import kotlin.jvm.internal.Intrinsics;

import app.config.ConfigModule;

import app.posts.paging.PostsDataSourceFactory;

import app.network.api.HomeApi;

import streams.data.StreamsRepository;

public final class DependencyProvider implements dagger.internal.Factory {

    /**
     * For kinds 0 and 1 this supplies the first dependency; for kind 2 it must supply the
     * Application.
     */
    public final javax.inject.Provider contextProvider;
    public final int kind;

    /**
     * Holds a provider for kinds 0 and 1 and a ConfigModule for kind 2.
     */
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
                return new HomeFeedRepository((HomeApi) contextProvider.get(), (HomeLocalSource) ((javax.inject.Provider) dependencyProvider).get());
            case 1:
                return new PostsDataSourceFactory((StreamsRepository) contextProvider.get(),
                        (AttachmentMapper) ((javax.inject.Provider) dependencyProvider).get());
            default: {

                // Kind 2 is only set by the module constructor, so this cast relies on
                // dependencyProvider holding a ConfigModule.
                ConfigModule dMod = (ConfigModule) dependencyProvider;
                Application app = (Application) contextProvider.get();
                dMod.getClass();
                Intrinsics.checkNotNullParameter(app, "app");
                // The database is built on the Application that contextProvider returns.
                RoomDatabase.Builder<BlackHatDb> databaseBuilder = Room.databaseBuilder(app,
                        BlackHatDb.class, "blackhat_db");
                // When no migration covers a schema version change, Room drops and recreates the
                // tables, so stored rows are lost instead of the open failing.
                databaseBuilder.fallbackToDestructiveMigration();

                return (BlackHatDb) databaseBuilder.build();
            }
        }
    }

    /**
     * Module constructor: kind is fixed at 2, and the provider must yield the Application.
     */
    public DependencyProvider(ConfigModule module, javax.inject.Provider provider) {
        this.kind = 2;
        this.dependencyProvider = module;
        this.contextProvider = provider;
    }

}
