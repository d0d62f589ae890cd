/*
 * Case-indexed factory with seven branches. Branch 0 calls stop() on the manager and returns a
 * fixed string. Branch 1 builds the Room messages list database. Branches 2 to 5 create the
 * Retrofit services for events, forms, behavior and class info. Every other index returns the
 * manager it receives after a null check. Each branch reads its one input from delegate, and the
 * owner cast only checks the module type: DateParser everywhere except branch 1, which expects
 * i_2.
 */
package app.injection2;

import android.app.Application;
import android.content.Context;

import com.branelor.chat.messages.list.provider.repository.local.MessagesListDB;
import an.i_2;
import app.manager.ManagerFunctions;
import app.dates.DateParser;
import formsapi.FormsApi;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import retrofit2.Retrofit;
import kotlin.jvm.internal.Intrinsics;
import classinfo.data.ClassInfoApi;
import events.api.EventsApi;
import behavior.api.BehaviorApi;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ServiceProvider implements Factory {
    /**
     * Module instance, used only for the type check in each branch; a wrong type throws
     * ClassCastException on get().
     */
    public final Object owner;

    /**
     * Source of the branch input (ManagerFunctions, Application or Retrofit), cast without a
     * check.
     */
    public final Provider delegate;

    /**
     * Branch selector. Values 0 to 5 have cases; anything else goes to default.
     */
    public final int caseIndex;

    public ServiceProvider(
            Object owner,
            Provider delegate,
            int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = owner;
        this.delegate = delegate;
    }

    @Override
    public Object get() {
        switch (caseIndex) {
            case 0: {
                ManagerFunctions managerFunctions = (ManagerFunctions) delegate.get();
                ((DateParser) owner).getClass();
                Intrinsics.checkNotNullParameter(managerFunctions, "managerFunctions");
                // A side effect on each get() of this branch. Only a scoping wrapper such as
                // DoubleCheck limits it to one call.
                managerFunctions.stop();
                return "YOUR_APP_ID";
            }
            case 1: {
                Application application = (Application) delegate.get();
                ((i_2) owner).getClass();
                Intrinsics.checkNotNullParameter(application, "application");
                Context applicationContext = application.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "application.applicationContext");
                // Uses the application context for the builder. The database name given here is
                // the file Room opens.
                RoomDatabase.Builder roomBuilder = Room.databaseBuilder(applicationContext, MessagesListDB.class, "messages_list.db");
                // On a schema version change with no migration, Room drops and recreates the
                // tables, losing stored rows, instead of throwing.
                roomBuilder.fallbackToDestructiveMigration();
                // Builds a new RoomDatabase on each call, so it is a single instance only behind a
                // scoping wrapper.
                return roomBuilder.build();
            }
            case 2: {
                Retrofit retrofit = (Retrofit) delegate.get();
                ((DateParser) owner).getClass();
                Intrinsics.checkNotNullParameter(retrofit, "retrofit");
                // Each call returns a new Retrofit proxy; the same pattern repeats in branches 3
                // to 5 with a different interface.
                Object create = retrofit.create(EventsApi.class);
                Intrinsics.checkNotNullExpressionValue(create, "retrofit.create(EventsAPI::class.java)");
                return create;
            }
            case 3: {
                Retrofit retrofit = (Retrofit) delegate.get();
                ((DateParser) owner).getClass();
                Intrinsics.checkNotNullParameter(retrofit, "retrofit");
                Object create = retrofit.create(FormsApi.class);
                Intrinsics.checkNotNullExpressionValue(create, "retrofit.create(FormsAPI::class.java)");
                return create;
            }
            case 4: {
                Retrofit retrofit = (Retrofit) delegate.get();
                ((DateParser) owner).getClass();
                Intrinsics.checkNotNullParameter(retrofit, "retrofit");
                Object create = retrofit.create(BehaviorApi.class);
                Intrinsics.checkNotNullExpressionValue(create, "retrofit.create(PbisAPI::class.java)");
                return create;
            }
            case 5: {
                Retrofit retrofit = (Retrofit) delegate.get();
                ((DateParser) owner).getClass();
                Intrinsics.checkNotNullParameter(retrofit, "retrofit");
                // ClassInfoSubcomponent reaches this branch by passing index 5 with the app
                // Retrofit and a new DateParser.
                Object create = retrofit.create(ClassInfoApi.class);
                Intrinsics.checkNotNullExpressionValue(create, "retrofit.create(ClassInfoAPI::class.java)");
                return create;
            }
            default: {
                // Example: index 6 or -1 lands here and returns the delegate's manager unchanged,
                // while a null manager throws from the check below.
                ManagerFunctions manager = (ManagerFunctions) delegate.get();
                ((DateParser) owner).getClass();
                Intrinsics.checkNotNullParameter(manager, "manager");
                return manager;
            }
        }
    }
}
