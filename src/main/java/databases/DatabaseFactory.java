/*
 * Builds the Room database from the application provider each time get() is called, so keeping a
 * single instance rests on the scope that caches the result.
 */
package databases;

import android.app.Application;

import androidx.room.Room;

import com.branelor.db.BlackHatDb;

import javax.inject.Provider;

/** Opens the app's Room database "blackhat_db"; a schema change drops and rebuilds it. */
public final class DatabaseFactory implements dagger.internal.Factory<BlackHatDb> {
    private final Object module;

    private final Provider application;

    public DatabaseFactory(Object module, Provider application) {
        this.module = module;
        this.application = application;
    }

    @Override
    public BlackHatDb get() {
        // The provider must yield an Application for this cast to hold. The file name must also
        // stay the same, or a different, empty database is opened.
        return Room.databaseBuilder((Application) application.get(), BlackHatDb.class, "blackhat_db")
                .fallbackToDestructiveMigration()
                .build();
    }
}
