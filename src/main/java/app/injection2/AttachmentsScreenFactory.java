package app.injection2;

import androidx.lifecycle.ViewModel;

import app.attachments.AttachmentViewModel;
import app.attachments.AttachmentViewerViewModel;
import app.attachments.mapping.AttachmentMapper;
import app.attachments2.AttachmentsApi;
import app.attachments2.AttachmentsRepository;

/**
 * Builds the attachment screens' view models (a post's attachments and the attachment viewer) from
 * the app component's bindings; kind picks which one get() returns. The attachment viewer and the
 * attachments sheet share this one factory.
 */
public final class AttachmentsScreenFactory implements dagger.internal.Factory<ViewModel> {
    public final AppComponent appComponent;

    public final int kind;

    public AttachmentsScreenFactory(AppComponent appComponent, int kind) {
        this.appComponent = appComponent;
        this.kind = kind;
    }

    @Override
    public ViewModel get() {
        switch (kind) {
            case 0:
                return new AttachmentViewModel(new AttachmentsRepository(appComponent.groupsRestClientProvider.get().create(AttachmentsApi.class)),
                        new AttachmentMapper());
            default:
                return new AttachmentViewerViewModel();
        }
    }
}
