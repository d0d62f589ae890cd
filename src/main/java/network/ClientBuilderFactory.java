/*
 * One class serves three bindings, chosen by id. The five-argument constructor takes the id as
 * given (0 or 1), while the three-provider constructor fixes it at 2. get() casts each slot's
 * value to the type its case needs, so providers must go into the slots in the order the case
 * comments give, or the casts fail. Any other id throws AssertionError with the id.
 */
package network;

import app.notifications.api.NotificationsApi;
import app.notifications.repository.NotificationGroupsRepository;
import app.network.interceptors.ClassPathInterceptor;
import app.provider.items.IncentiveMapper;
import app.school.ScheduleDao;
import okhttp3.OkHttpClient;
import retrofit2.Converter;
import retrofit2.Retrofit;

import javax.inject.Provider;

/**
 * Three bindings in one factory class. With a module and a case: case 0 the rooms API's HTTP
 * client (the base client with the interceptor that puts the selected class into the paths), case
 * 1 the chat API's Retrofit. With three providers: the user's push notification groups repository.
 */
public final class ClientBuilderFactory implements dagger.internal.Factory {
    private final Object module;

    private final Provider first;

    private final Provider second;

    private final Provider third;

    private final int id;

    public ClientBuilderFactory(Object module, Provider first, Provider second, Provider third, int id) {
        this.module = module;
        this.first = first;
        this.second = second;
        this.third = third;
        this.id = id;
    }

    /**
     * No module is needed here; notificationsApi, groupsDao and userId land in first, second and
     * third, the slots that case 2 reads.
     */
    public ClientBuilderFactory(Provider<NotificationsApi> notificationsApi, Provider<ScheduleDao> groupsDao, Provider<Long> userId) {
        this.module = null;
        this.first = notificationsApi;
        this.second = groupsDao;
        this.third = userId;
        this.id = 2;
    }

    @Override
    public Object get() {
        switch (id) {
            case 0:
                // first: the class path interceptor, third: the app's base client
                return ((OkHttpClient) third.get()).newBuilder().addInterceptor((ClassPathInterceptor) first.get()).build();
            case 1:
                // first: the converter, second: the chat base URL, third: the rooms client
                return new Retrofit.Builder().baseUrl((String) second.get()).addConverterFactory((Converter.Factory) first.get())
                        .client((OkHttpClient) third.get()).build();
            case 2:
                // The IncentiveMapper comes from no provider: a new one is made with each
                // repository.
                return new NotificationGroupsRepository((NotificationsApi) first.get(), (ScheduleDao) second.get(), new IncentiveMapper(),
                        (Long) third.get());
            default:
                throw new AssertionError(id);
        }
    }
}
