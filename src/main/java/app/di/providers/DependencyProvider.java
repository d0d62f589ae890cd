/*
 * Builds one of two objects, depending on which constructor was used: a Retrofit client or a
 * WardViewModel. The constructor fixes kind, and kind picks the branch in get(). Both branches
 * read the same four provider fields, but those fields hold different types in each case. Every
 * get() call asks each provider for a fresh value and builds a new object from them.
 */
package app.di.providers;

import androidx.lifecycle.i1;

import app.auth.network.AuthTokenInterceptor;
import app.core.EncryptedPrefs;
import app.network.interceptors.ClassPathInterceptor;
import app.wards.ClientApi;
import app.wards.WardViewModel;

import retrofit2.converter.gson.GsonConverterFactory;

import app.user.mapper.RoomsMapper;

import dagger.internal.Factory;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

import profiler.ProfilerInterceptor;

import retrofit2.Retrofit;

public final class DependencyProvider implements Factory {

    /**
     * 0 selects the Retrofit branch and 1 the view model branch; any value other than 0 takes the
     * view model branch.
     */
    public final int kind;

    /**
     * For kind 0 this holds the i1 module; for kind 1 it holds a Provider, which get() casts and
     * calls.
     */
    public final Object target;

    public final Provider firstProvider;

    public final Provider secondProvider;

    public final Provider thirdProvider;

    public final Provider fourthProvider;

    /**
     * The arguments must come in the order get() casts them: Integer, ClientApi, RoomsMapper,
     * ClassPathInterceptor, then EncryptedPrefs. A wrong order only fails, with
     * ClassCastException, when get() runs.
     */
    public DependencyProvider(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5) {
        this.kind = 1;
        this.firstProvider = provider;
        this.secondProvider = provider2;
        this.thirdProvider = provider3;
        this.fourthProvider = provider4;
        this.target = provider5;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                i1 module = (i1) this.target;
                String url = (String) this.firstProvider.get();
                GsonConverterFactory gsonConverterFactory = (GsonConverterFactory) this.secondProvider.get();
                AuthTokenInterceptor authTokenInterceptor = (AuthTokenInterceptor) this.thirdProvider.get();
                ProfilerInterceptor profilerInterceptor = (ProfilerInterceptor) this.fourthProvider.get();
                // getClass() throws NullPointerException when the module is null, so a null module
                // fails here before anything is built.
                module.getClass();
                Intrinsics.checkNotNullParameter(url, "url");
                Intrinsics.checkNotNullParameter(gsonConverterFactory, "gsonConverterFactory");
                Intrinsics.checkNotNullParameter(authTokenInterceptor, "authTokenInterceptor");
                Intrinsics.checkNotNullParameter(profilerInterceptor, "profilerInterceptor");
                // build() needs the base URL that is set next, and baseUrl throws if the url
                // string is malformed.
                Retrofit.Builder builder = new Retrofit.Builder();
                builder.baseUrl(url);
                builder.addConverterFactory(gsonConverterFactory);
                // The client carries the auth token interceptor, so every request made through the
                // returned Retrofit passes through it.
                OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                clientBuilder.addInterceptor(authTokenInterceptor);
                builder.client(clientBuilder.build());
                return builder.build();
            default:
                // The provided Integer is unboxed here, so a null value throws
                // NullPointerException.
                int intValue = ((Integer) this.firstProvider.get()).intValue();
                ClientApi clientApi = (ClientApi) this.secondProvider.get();
                RoomsMapper wardDataSource = (RoomsMapper) this.thirdProvider.get();
                ClassPathInterceptor classPathInterceptor = (ClassPathInterceptor) this.fourthProvider.get();
                EncryptedPrefs encryptedPrefs = (EncryptedPrefs) ((Provider) this.target).get();
                return new WardViewModel(intValue, clientApi, wardDataSource, classPathInterceptor, encryptedPrefs);
        }
    }

    /**
     * For kind 0 the providers must supply, in order, the String base URL, GsonConverterFactory,
     * AuthTokenInterceptor and ProfilerInterceptor.
     */
    public DependencyProvider(i1 module, Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        this.kind = 0;
        this.target = module;
        this.firstProvider = provider;
        this.secondProvider = provider2;
        this.thirdProvider = provider3;
        this.fourthProvider = provider4;
    }
}
