package app.socket2;

import app.posts.ClassPostsDependencies;

import javax.inject.Provider;

import http.HttpClient;

import app.menus.api.MenuApi;

import notifications.NotificationsRepository;

import notificationsocket.NotificationsSocketManager;

import menu.PostMapper;

import socketrooms.SocketRoomFactory;

/**
 * Factory that builds one of three socket or posts objects, chosen by providerId, from two wrapped
 * providers.
 */
public final class ServiceSwitchingProvider
implements Provider {
    // Selects which object get() builds from the two wrapped providers.
    public final int providerId;
    public final javax.inject.Provider firstProvider;
    public final javax.inject.Provider secondProvider;

    public ServiceSwitchingProvider(javax.inject.Provider firstProvider, javax.inject.Provider secondProvider, int providerId) {
        this.providerId = providerId;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public final Object get() {
        // The wrapped providers are read only when get() runs, so each call builds a fresh object
        // from their current values.
        switch (this.providerId) {
            case 0: {
                String url = (String)this.firstProvider.get();
                HttpClient httpClient = (HttpClient)this.secondProvider.get();
                return new SocketConfig(url, httpClient);
            }
            case 1: {
                MenuApi menu = (MenuApi)this.firstProvider.get();
                PostMapper mapper = (PostMapper)this.secondProvider.get();
                return new ClassPostsDependencies(menu, mapper);
            }
        }
        // Any id other than 0 or 1, negative ones included, falls through to this branch and
        // builds the notifications socket manager.
        NotificationsRepository networkModule = (NotificationsRepository)this.firstProvider.get();
        SocketRoomFactory socketRoomFactory = (SocketRoomFactory)this.secondProvider.get();
        return new NotificationsSocketManager(networkModule, socketRoomFactory);
    }
}
