/*
 * Builds one of six repository, factory or view-model objects on each get() call, choosing by
 * providerId and passing the values of two wrapped providers to the chosen constructor.
 * firstProvider always supplies the first constructor argument and secondProvider the second, and
 * firstProvider.get() runs first. Each call constructs a new instance, so any reuse has to come
 * from the wrapped providers or from whatever holds this provider. The id and the two providers
 * must agree: a provider that yields a different type than the branch casts to throws
 * ClassCastException.
 */
package app.di.repositories;

import app.submission.remote.SubmitAssignmentApi;

import javax.inject.Provider;

import formdata.FormsRepository;

import formsapi.FormsApi;

import formsfactory.FormsFactory;

import okhttp3.OkHttpClient;

import app.rooms.messages.MessageThreadMapper;

import app.chat.thread.MessagesThreadRepository;

import messagethread.MessageThreadPageSourceFactory;

import app.news.model.NewsMapper;

import news.api.NewsApi;
import news.repository.NewsRepository;

import app.organization.OrganizationRepository;

import app.media.pages.PagesRepository;

import app.media.download.PagesViewModel;

import app.socket.RealtimeSocketFactory;

import threads.ThreadsFactory;

public final class RepositorySwitchingProvider
implements Provider {
    // Selects which object get() builds from the two wrapped providers.
    public final int providerId;
    /**
     * Source of the first constructor argument; its type depends on providerId, e.g. a socket URL
     * String for id 1.
     */
    public final javax.inject.Provider firstProvider;
    public final javax.inject.Provider secondProvider;

    public RepositorySwitchingProvider(javax.inject.Provider firstProvider, javax.inject.Provider secondProvider, int providerId) {
        this.providerId = providerId;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public final Object get() {
        // Ids 0 to 4 return from their own case; any other id, negative ones included, leaves the
        // switch and builds the message thread page source factory below.
        switch (this.providerId) {
            case 0: {
                SubmitAssignmentApi apiClient = (SubmitAssignmentApi)this.firstProvider.get();
                ThreadsFactory threadsFactory = (ThreadsFactory)this.secondProvider.get();
                return new AssignmentsRepository(apiClient, threadsFactory);
            }
            case 1: {
                String socketUrl = (String)this.firstProvider.get();
                OkHttpClient httpClient = (OkHttpClient)this.secondProvider.get();
                return new RealtimeSocketFactory(socketUrl, httpClient);
            }
            case 2: {
                FormsApi networkFactory = (FormsApi)this.firstProvider.get();
                FormsFactory formsFactory = (FormsFactory)this.secondProvider.get();
                return new FormsRepository(networkFactory, formsFactory);
            }
            case 3: {
                NewsApi notificationsApi = (NewsApi)this.firstProvider.get();
                NewsMapper helper = (NewsMapper)this.secondProvider.get();
                return new NewsRepository(notificationsApi, helper);
            }
            case 4: {
                PagesRepository organizationApi = (PagesRepository)this.firstProvider.get();
                OrganizationRepository organizationRepository = (OrganizationRepository)this.secondProvider.get();
                return new PagesViewModel(organizationApi, organizationRepository);
            }
        }
        MessagesThreadRepository messagesThreadRepository = (MessagesThreadRepository)this.firstProvider.get();
        MessageThreadMapper threadMapper = (MessageThreadMapper)this.secondProvider.get();
        return new MessageThreadPageSourceFactory(messagesThreadRepository, threadMapper);
    }
}
