/*
 * Builds a new repository on each get. Six dependencies come from the injected providers, read at
 * that moment. The chat mapper and the dispatchers provider are constructed here each time rather
 * than injected.
 */
package thread;

import app.auth.network.AuthRepository;
import app.chat.mapping2.ChatMapper;
import app.chat.remote.ChatRemoteApi;
import app.chat.thread.MessagesThreadRepository;
import app.core.DispatchersProvider;
import app.core.EncryptedPrefs;
import app.repository.AttachmentRepository;
import app.socket2.SocketConfig;
import app.wards.WardViewModel;

import javax.inject.Provider;

/** Builds the message threads repository (messages, members, drafts and the chat socket). */
public final class MessageThreadRepositoryFactory implements dagger.internal.Factory<MessagesThreadRepository> {
    private final Provider<ChatRemoteApi> api;

    private final Provider<AttachmentRepository> dao;

    private final Provider<SocketConfig> socketConfig;

    private final Provider<AuthRepository> authRepository;

    private final Provider<WardViewModel> wardViewModel;

    private final Provider<EncryptedPrefs> preferences;

    /**
     * Stores the providers only; nothing is created until get.
     */
    public MessageThreadRepositoryFactory(Provider<ChatRemoteApi> api, Provider<AttachmentRepository> dao, Provider<SocketConfig> socketConfig,
            Provider<AuthRepository> authRepository, Provider<WardViewModel> wardViewModel, Provider<EncryptedPrefs> preferences) {
        this.api = api;
        this.dao = dao;
        this.socketConfig = socketConfig;
        this.authRepository = authRepository;
        this.wardViewModel = wardViewModel;
        this.preferences = preferences;
    }

    @Override
    public MessagesThreadRepository get() {
        // Argument order follows the repository constructor: the mapper goes second and the
        // dispatchers seventh, between the ward view model and the preferences, so each get also
        // yields fresh instances of those two.
        return new MessagesThreadRepository(api.get(), new ChatMapper(), dao.get(), socketConfig.get(), authRepository.get(), wardViewModel.get(),
                new DispatchersProvider(), preferences.get());
    }
}
