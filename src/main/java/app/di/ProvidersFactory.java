/*
 * Dagger factory that builds one of five objects, chosen by switchId, from whatever its single
 * provider yields. Ids 0 and 3, and any id other than 0 to 3, turn a Retrofit instance into a
 * service interface. Id 1 wraps the Application, and id 2 asks the database object for its
 * schedule DAO. Each get call fetches from the provider and builds a new result; nothing is cached
 * here.
 */
package app.di;

import android.app.Application;

import dagger.internal.Preconditions;

import app.school.ScheduleDao;

import athletics.AthleticsAPI;

import com.branelor.db.BlackHatDb;

import directory.data.DirectoryApi;

import feeds.api.CombinedFeedApi;

import retrofit2.Retrofit;

import school.labels.SchoolLabels;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProvidersFactory implements Factory {
    public final int switchId;
    public final Object module;
    public final Provider provider;

    public ProvidersFactory(Object module, Provider provider, int switchId) {
        this.switchId = switchId;
        this.module = module;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        switch (this.switchId) {
            case 0:
                return ((Retrofit) this.provider.get()).create(CombinedFeedApi.class);
            case 1:
                return new SchoolLabels((Application) this.provider.get());
            case 2: {
                ScheduleDao scheduleDao = ((BlackHatDb) this.provider.get()).scheduleDao();
                // Throws if the database returns a null DAO, since a provides binding must not
                // yield null.
                Preconditions.checkNotNullFromProvides(scheduleDao);
                return scheduleDao;
            }
            case 3:
                return ((Retrofit) this.provider.get()).create(AthleticsAPI.class);
            default:
                return ((Retrofit) this.provider.get()).create(DirectoryApi.class);
        }
    }
}
