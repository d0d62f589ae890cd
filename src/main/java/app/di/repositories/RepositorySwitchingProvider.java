package app.di.repositories;

import api.ApiClient;

import javax.inject.Provider;

import forms.FormsRepository;

import formsapi.FormsApi;

import formsfactory.FormsFactory;

import http.HttpClient;

import app.rooms.messages.MessageThreadMapper;

import app.chat.thread.MessagesThreadRepository;

import messagethread.MessageThreadPageSourceFactory;

import app.notifications.util.NotificationsHelper;

import notifications.NotificationsApi;
import notifications.NotificationsRepository;

import app.organization.OrganizationRepository;

import organizationapi.OrganizationApi;

import organizationdetails.OrganizationDetailsRepository;

import app.socket.RealtimeSocketFactory;

import threads.ThreadsFactory;

/**
 * Factory that builds one of six repository or source objects, chosen by providerId, from two
 * wrapped providers.
 */
public final class RepositorySwitchingProvider
implements Provider {
    // Selects which object get() builds from the two wrapped providers.
    public final int providerId;
    public final javax.inject.Provider firstProvider;
    public final javax.inject.Provider secondProvider;

    public RepositorySwitchingProvider(javax.inject.Provider firstProvider, javax.inject.Provider secondProvider, int providerId) {
        this.providerId = providerId;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public final Object get() {
        // Each case casts both providers to fixed types, so pairing an id with the wrong providers
        // fails with ClassCastException inside get().
        switch (this.providerId) {
            case 0: {
                ApiClient apiClient = (ApiClient)this.firstProvider.get();
                ThreadsFactory threadsFactory = (ThreadsFactory)this.secondProvider.get();
                return new ThreadsRepository(apiClient, threadsFactory);
            }
            case 1: {
                // Case 1 expects a String from the first provider, used as the socket URL.
                String socketUrl = (String)this.firstProvider.get();
                HttpClient httpClient = (HttpClient)this.secondProvider.get();
                return new RealtimeSocketFactory(socketUrl, httpClient);
            }
            case 2: {
                FormsApi networkFactory = (FormsApi)this.firstProvider.get();
                FormsFactory formsFactory = (FormsFactory)this.secondProvider.get();
                return new FormsRepository(networkFactory, formsFactory);
            }
            case 3: {
                NotificationsApi notificationsApi = (NotificationsApi)this.firstProvider.get();
                NotificationsHelper helper = (NotificationsHelper)this.secondProvider.get();
                return new NotificationsRepository(notificationsApi, helper);
            }
            case 4: {
                OrganizationApi organizationApi = (OrganizationApi)this.firstProvider.get();
                OrganizationRepository organizationRepository = (OrganizationRepository)this.secondProvider.get();
                return new OrganizationDetailsRepository(organizationApi, organizationRepository);
            }
        }
        // Any id outside 0 to 4, negative ones included, falls through to this branch and builds
        // the message thread page source factory.
        MessagesThreadRepository messagesThreadRepository = (MessagesThreadRepository)this.firstProvider.get();
        MessageThreadMapper threadMapper = (MessageThreadMapper)this.secondProvider.get();
        return new MessageThreadPageSourceFactory(messagesThreadRepository, threadMapper);
    }
}
