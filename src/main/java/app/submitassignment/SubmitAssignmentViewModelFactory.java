/*
 * Holds one Provider per dependency and builds a new SubmitAssignmentViewModel each time get is
 * called, resolving every provider at that moment. create and the constructor only store the nine
 * providers, so no dependency is created before get. The dependencies reach the view model in the
 * same order as the fields below.
 */
package app.submitassignment;

import android.app.Application;
import app.attachments2.AttachmentsRepository;
import app.auth.network.AuthRepository;
import app.chat.thread.MessagesThreadRepository;
import app.classes.remote.ClassesRepository;
import app.di.repositories.AssignmentsRepository;
import app.submission.remote.SubmitAssignmentRepository;
import app.wards.WardViewModel;
import javax.inject.Provider;

/**
 * Builds the submit/view assignment screens' SubmitAssignmentViewModel from the graph's bindings,
 * in the order of its constructor.
 */
public class SubmitAssignmentViewModelFactory implements dagger.internal.Factory {
    private final Provider<Application> application;
    private final Provider<AuthRepository> authRepository;
    private final Provider<SubmitAssignmentRepository> submitAssignmentRepository;
    private final Provider<ClassesRepository> classesRepository;
    private final Provider<MessagesThreadRepository> messageThreadRepository;
    /**
     * Provides a WardViewModel, which is passed sixth, between the message-thread repository and
     * the mapper.
     */
    private final Provider<WardViewModel> roomsInfoRepository;
    private final Provider<SubmitAssignmentMapper> mapper;
    private final Provider<AttachmentsRepository> attachmentsRepository;
    private final Provider<AssignmentsRepository> assignmentsRepository;

    /**
     * Only stores the providers; none of them is called here.
     */
    public SubmitAssignmentViewModelFactory(Provider<Application> application, Provider<AuthRepository> authRepository,
            Provider<SubmitAssignmentRepository> submitAssignmentRepository, Provider<ClassesRepository> classesRepository,
            Provider<MessagesThreadRepository> messageThreadRepository, Provider<WardViewModel> roomsInfoRepository,
            Provider<SubmitAssignmentMapper> mapper, Provider<AttachmentsRepository> attachmentsRepository,
            Provider<AssignmentsRepository> assignmentsRepository) {
        // Providers are kept as given, null included; a null one fails only when get calls it.
        this.application = application;
        this.authRepository = authRepository;
        this.submitAssignmentRepository = submitAssignmentRepository;
        this.classesRepository = classesRepository;
        this.messageThreadRepository = messageThreadRepository;
        this.roomsInfoRepository = roomsInfoRepository;
        this.mapper = mapper;
        this.attachmentsRepository = attachmentsRepository;
        this.assignmentsRepository = assignmentsRepository;
    }

    /**
     * Static entry point that just forwards the nine providers, in the same order, to the
     * constructor.
     */
    public static SubmitAssignmentViewModelFactory create(Provider<Application> application, Provider<AuthRepository> authRepository,
            Provider<SubmitAssignmentRepository> submitAssignmentRepository, Provider<ClassesRepository> classesRepository,
            Provider<MessagesThreadRepository> messageThreadRepository, Provider<WardViewModel> roomsInfoRepository,
            Provider<SubmitAssignmentMapper> mapper, Provider<AttachmentsRepository> attachmentsRepository,
            Provider<AssignmentsRepository> assignmentsRepository) {
        return new SubmitAssignmentViewModelFactory(application, authRepository, submitAssignmentRepository, classesRepository,
                messageThreadRepository, roomsInfoRepository, mapper, attachmentsRepository, assignmentsRepository);
    }

    /**
     * Narrows the raw Factory's return type, so callers get the view model without a cast.
     */
    @Override
    public SubmitAssignmentViewModel get() {
        // Every get calls each provider again, so whether two view models share an instance such
        // as the same repository depends on each provider's own scope, not on this factory.
        return new SubmitAssignmentViewModel(application.get(), authRepository.get(), submitAssignmentRepository.get(),
                classesRepository.get(), messageThreadRepository.get(), roomsInfoRepository.get(), mapper.get(),
                attachmentsRepository.get(), assignmentsRepository.get());
    }
}
