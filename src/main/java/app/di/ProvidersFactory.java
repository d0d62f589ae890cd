package app.di;

import android.app.Application;

import an.e_2;

import app.school.ScheduleDao;

import athletics.AthleticsAPI;

import com.branelor.db.BlackHatDb;

import directory.data.StaffAPI;

import feeds.api.CombinedFeedApi;

import kr.a0_2;

import school.labels.SchoolLabels;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each instance serves one binding selected by switchId; the same provider field feeds whichever
 * dependency that case needs.
 */
public final class ProvidersFactory implements b_2 {
    public final int switchId;
    public final Object module;
    public final a_2 provider;

    public ProvidersFactory(Object module, a_2 provider, int switchId) {
        this.switchId = switchId;
        this.module = module;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        switch (this.switchId) {
            case 0:
                return ((a0_2) this.provider.get()).b(CombinedFeedApi.class);
            case 1:
                return new SchoolLabels((Application) this.provider.get());
            case 2: {
                // The DAO comes from the database so it shares that database's connection and
                // transactions.
                ScheduleDao scheduleDao = ((BlackHatDb) this.provider.get()).scheduleDao();
                // Rejects a null DAO here, so callers never receive null from case 2.
                e_2.n(scheduleDao);
                return scheduleDao;
            }
            case 3:
                return ((a0_2) this.provider.get()).b(AthleticsAPI.class);
            // Every switchId outside 0 to 3 falls through to the staff API.
            default:
                return ((a0_2) this.provider.get()).b(StaffAPI.class);
        }
    }
}
