/*
 * Holds no state and adds no behaviour of its own. Everything it builds comes from the parent
 * class, so a change there changes what both injectors receive.
 */
package submitassignment;

import android.app.Application;
import app.attachments2.AttachmentsRepository;
import app.auth.network.AuthRepository;
import app.chat.thread.MessagesThreadRepository;
import app.classes.remote.ClassesRepository;
import app.di.repositories.AssignmentsRepository;
import app.submission.remote.SubmitAssignmentRepository;
import app.submitassignment.SubmitAssignmentMapper;
import app.wards.WardViewModel;
import javax.inject.Provider;

/**
 * The view-assignment and history injectors' name for {@link app.submitassignment.SubmitAssignmentViewModelFactory}:
 * the same factory of SubmitAssignmentViewModel.
 */
public final class SubmitAssignmentViewModelFactory extends app.submitassignment.SubmitAssignmentViewModelFactory {
    /**
     * Parameter names are labels only; roomsInfoRepository, for example, is a provider of
     * WardViewModel. Each provider goes to the parameter in the same place of the parent
     * constructor.
     */
    public SubmitAssignmentViewModelFactory(Provider<Application> application, Provider<AuthRepository> authRepository,
            Provider<SubmitAssignmentRepository> submitAssignmentRepository, Provider<ClassesRepository> classesRepository,
            Provider<MessagesThreadRepository> messageThreadRepository, Provider<WardViewModel> roomsInfoRepository,
            Provider<SubmitAssignmentMapper> mapper, Provider<AttachmentsRepository> attachmentsRepository,
            Provider<AssignmentsRepository> assignmentsRepository) {
        // Passed through unopened: this constructor calls get on none of them.
        super(application, authRepository, submitAssignmentRepository, classesRepository, messageThreadRepository,
                roomsInfoRepository, mapper, attachmentsRepository, assignmentsRepository);
    }
}
