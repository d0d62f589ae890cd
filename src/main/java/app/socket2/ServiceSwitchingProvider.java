/*
 * Builds one of three socket, class-post or news objects on each get() call, selected by
 * providerId, with the two wrapped providers supplying values in order. Every branch calls both
 * providers' get() before constructing, and each call returns a new instance.
 */
package app.socket2;

import app.posts.ClassPostsDependencies;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import app.menus.api.MenuApi;

import news.repository.NewsRepository;

import app.news.model.NewsDataSourceFactory;

import menu.PostMapper;

import app.news.model.NewsMapper;

public final class ServiceSwitchingProvider
implements Provider {
    // Selects which object get() builds from the two wrapped providers.
    public final int providerId;
    public final javax.inject.Provider firstProvider;
    public final javax.inject.Provider secondProvider;

    /**
     * providerId is fixed at construction, so one instance always builds the same kind of object.
     */
    public ServiceSwitchingProvider(javax.inject.Provider firstProvider, javax.inject.Provider secondProvider, int providerId) {
        this.providerId = providerId;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public final Object get() {
        switch (this.providerId) {
            case 0: {
                // For id 0 the first provider must yield a String URL and the second an
                // OkHttpClient, or the casts throw ClassCastException.
                String url = (String)this.firstProvider.get();
                OkHttpClient httpClient = (OkHttpClient)this.secondProvider.get();
                return new SocketConfig(url, httpClient);
            }
            case 1: {
                MenuApi menu = (MenuApi)this.firstProvider.get();
                PostMapper mapper = (PostMapper)this.secondProvider.get();
                return new ClassPostsDependencies(menu, mapper);
            }
        }
        // Any id other than 0 or 1, negative ones included, falls through to this branch and
        // builds the news pages' source factory.
        NewsRepository networkModule = (NewsRepository)this.firstProvider.get();
        NewsMapper socketRoomFactory = (NewsMapper)this.secondProvider.get();
        return new NewsDataSourceFactory(networkModule);
    }
}
