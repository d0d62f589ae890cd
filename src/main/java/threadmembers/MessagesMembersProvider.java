/*
 * Creates a new members view model on each get from three providers, each read at that moment. Id
 * 2 is the only id it knows; any other throws an AssertionError with the id.
 */
package threadmembers;

import app.chat.thread.MessagesThreadRepository;
import app.rooms.messages.MessageThreadMapper;
import app.rooms.messages.MessagesThreadMembersViewModel;
import app.wards.WardViewModel;

import javax.inject.Provider;

/** Case-indexed factory; case 2 is the view model of a message thread's members. */
public final class MessagesMembersProvider implements dagger.internal.Factory {
    private final Provider<WardViewModel> wardViewModel;

    private final Provider<MessagesThreadRepository> messagesThreadRepository;

    private final Provider<MessageThreadMapper> mapper;

    private final int id;

    public MessagesMembersProvider(Provider<WardViewModel> wardViewModel, Provider<MessagesThreadRepository> messagesThreadRepository,
            Provider<MessageThreadMapper> mapper, int id) {
        this.wardViewModel = wardViewModel;
        this.messagesThreadRepository = messagesThreadRepository;
        this.mapper = mapper;
        this.id = id;
    }

    @Override
    public Object get() {
        switch (id) {
            case 2:
                // Order matches the view model's constructor: the ward view model first, then the
                // thread repository, then the mapper.
                return new MessagesThreadMembersViewModel(wardViewModel.get(), messagesThreadRepository.get(), mapper.get());
            default:
                throw new AssertionError(id);
        }
    }
}
