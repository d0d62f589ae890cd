/*
 * Wires MainActivity and serves as the parent of the per-screen injectors that run under it. The
 * constructor stores the app component under three names and creates one provider object per
 * screen, each holding only a reference back to this component. It also builds the shared
 * MainActivityViewModel provider once, wrapped in DoubleCheck. inject then fills the activity with
 * a DispatchingAndroidInjector over a class-keyed map of 53 injector-factory providers, a view
 * model factory over two view model providers, a new PermissionsManager and a badge notifier.
 * Screen injectors read appComponent, self and viewModelFactory from here, and the constructor
 * sets all three before inject can run.
 */
package app.injection2;

import app.attachments.AttachmentsBottomSheetDialog;
import app.attachments.GoogleDriveLinkDialog;
import app.attachments.InsertLinkDialog;

import app.helpers.ToggleViewModel;

import behavior.BehaviorActivityLogFragment;
import behavior.StudentNotesFragment;
import behavior.StudentOverviewFragment;

import app.di3.ClassesMenuFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;

import com.branelor.app.application.fcm.BlackHatFirebaseMessagingService;
import com.branelor.app.home.combined.ui.CombinedFeedFragment;
import com.branelor.app.home.ui.HomeFragment;
import com.branelor.app.live_feed.ui.LiveFeedFragment;
import com.branelor.app.main.activity.MainActivity;
import com.branelor.app.submit_assignment.SubmissionHistoryFragment;
import com.branelor.app.submit_assignment.SubmitAssignmentFragment;
import com.branelor.app.submit_assignment.ViewAssignmentFragment;
import com.branelor.app.submit_assignment.worker.AssignmentMessageThreadWorker;
import com.branelor.attachments.AttachmentViewerFragment;
import com.branelor.auth.login.ui.LoginFragment;
import com.branelor.auth.login.ui.TermsOfUseFragment;
import com.branelor.class_section_menu.ClassSectionMenuFragment;
import com.branelor.classwork.ui.ClassworkListFragment;
import com.branelor.image_editor.ImageEditorActivity;
import com.branelor.materials.documents.ui.DocumentDetailsFragment;
import com.branelor.materials.documents.ui.DocumentPreviewFragment;
import com.branelor.materials.documents.ui.DocumentsBottomSheetDialog;
import com.branelor.materials.documents.ui.DocumentsFragment;
import com.branelor.media.athletics.ui.AthleticsFragment;
import com.branelor.media.dining.ui.DiningFragment;
import com.branelor.media.events.ui.EventsFragment;
import com.branelor.media.forms.ui.FormsFragment;
import com.branelor.media.forms_v2.details.FormV2DetailsFragment;
import com.branelor.media.forms_v2.ui.FormsV2ListFragment;
import com.branelor.media.news.ui.NewsFragment;
import com.branelor.media.notifications.ui.NotificationsFragment;
import com.branelor.media.pages.ui.PagesFragment;
import com.branelor.media.settings.ui.SettingsFragment;
import com.branelor.media.staff.ui.StaffFragment;
import com.branelor.media.staff.ui.details.StaffDetailBottomSheet;
import com.branelor.pbis.behavior.BehaviorFragment;
import com.branelor.rooms.assessments.graded_view.GradedAssessmentFragment;
import com.branelor.rooms.assessments.submit_view.SubmitAssessmentFragment;
import com.branelor.rooms.class_info.ui.ClassInfoFragment;
import com.branelor.rooms.message_thread.ui.MessagesThreadAttachmentsFragment;
import com.branelor.rooms.message_thread.ui.MessagesThreadFragment;
import com.branelor.rooms.message_thread.ui.MessagesThreadMembersFragment;
import com.branelor.rooms.message_thread.ui.ReportMessageFragment;
import com.branelor.rooms.message_thread.ui.worker.MessageThreadWorker;
import com.branelor.rooms.messages.list.ui.MessagesListFragment;
import com.branelor.rooms.streams.ui.StreamsFragment;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

import app.rooms.messages.RemoveMessageFlagBottomSheetDialogFragment;

import app.main.MainActivityViewModel;

import mainmodule.MainModule;

import app.schools.menu.SchoolsMenuFragment2;
import app.schools.menu.SchoolsMenuFragment;

import scope.ScopeModule;

import app.ui.events.SectionsMenuFragment;

import modules.AppModule;

import app.helpers.ViewModelFactory;

import java.util.Collections;
import java.util.Map;

public final class MainInjectorComponent implements AndroidInjector {
   /**
    * Points back at this instance. The screen providers pass component.self to the factories they
    * build, so it is the same object as component.
    */
   public final MainInjectorComponent self = this;
   /** The same component, under the name the provider factories read. */
   public final MainInjectorComponent mainInjectorComponent = this;
   /**
    * Built once in the constructor and DoubleCheck-wrapped. The activity and every screen injector
    * that maps this provider therefore share one MainActivityViewModel per MainInjectorComponent.
    */
   public javax.inject.Provider<MainActivityViewModel> viewModelFactory;
   /** The shared MainActivityViewModel provider, under the name the dialect-A injectors read. */
   public javax.inject.Provider<MainActivityViewModel> mainActivityViewModelProvider1;
   /**
    * The MainModule the constructor also passes to the ProvidersFactory feeding the view model
    * provider.
    */
   public final MainModule moduleHolder;
   /**
    * The parent app component. parentComponent and app below hold the same reference, and all
    * three are set together in the constructor.
    */
   public final AppComponent appComponent;
   /** The app component, under the names the provider factories read. */
   public final AppComponent parentComponent;
   public final AppComponent app;
   /**
    * Each field from here to studentNotesFactory holds the provider put into the dispatch map for
    * exactly one screen class in inject. That key class, not the field or type name, decides which
    * screen it serves, and each provider keeps only a reference to this component.
    */
   public LoginInjectorFactoryProvider loginFactory;
   /**
    * Bound to TermsOfUseFragment.
    */
   public ProviderSubmitMap termsFactory;
   public SectionsFactory sectionsFactory;
   /**
    * Bound to SchoolsMenuFragment.
    */
   public ProvidersFragmentInjectorFactoryProvider schoolsFactory;
   public ProfileInjectorFactoryProvider schoolsFactory2;
   public LiveFeedInjectorFactoryProvider liveFeedFactory;
   public NewsProviderFactory newsFactory;
   public AthleticsFactory athleticsFactory;
   public NotificationsFactory notificationsFactory;
   /**
    * Bound to EventsFragment.
    */
   public MessagesListViewModelProvider eventsFactory;
   public SettingsFactory settingsFactory;
   public StaffFragmentMembersInjectorProvider staffFactory;
   public StaffDetailBottomSheetMembersInjectorProvider staffDetailFactory;
   public DocumentsFragmentMembersInjectorProvider documentsFactory;
   public DetailsProviderFactory documentDetailsFactory;
   public DocumentsBottomSheetFactory documentsBottomSheetFactory;
   public DocumentPreviewFactory documentPreviewFactory;
   public CombinedFeedFactory combinedFeedFactory;
   public DiningFactory diningFactory;
   public PagesFragmentInjectorFactoryProvider pagesFactory;
   public FormsSubcomponentFactory2Provider formsFactory;
   public HomeFragmentInjectorFactoryProvider homeFactory;
   public ClassInfoSubcomponentFactoryProvider classInfoFactory;
   public StreamsFragmentSubcomponentFactoryProvider streamsFactory;
   public ClassworkProvider classworkFactory;
   public SubmitAssignmentFactoryProvider submitAssignmentFactory;
   public ViewAssignmentInjectorFactoryProvider viewAssignmentFactory;
   public SubmitAssessmentFactory submitAssessmentFactory;
   public GradedAssessmentFactory gradedAssessmentFactory;
   public ClassSectionMenuFactory classSectionMenuFactory;
   public ClassesMenuFactory classesMenuFactory;
   /**
    * Bound to MessagesListFragment.
    */
   public DocumentDetailsSubcomponentProvider messagesListFactory;
   public FormsV2ListFactory formsV2ListFactory;
   /**
    * Bound to FormV2DetailsFragment.
    */
   public DocumentPreviewViewModelProvider formV2DetailsFactory;
   public MessagesThreadViewModelProvider messagesThreadFactory;
   /**
    * Bound to MessagesThreadMembersFragment.
    */
   public MessagesThreadAttachmentsMembersInjectorProvider messagesThreadMembersFactory;
   /**
    * Bound to AttachmentsBottomSheetDialog.
    */
   public MessagesThreadFactory2 messagesThreadFactory2;
   public AttachmentViewerSubcomponentProvider attachmentViewerFactory;
   public InsertLinkFactory insertLinkFactory;
   public GoogleDriveFactory googleDriveFactory;
   public MessagesThreadAttachmentsFactory messagesThreadAttachmentsFactory;
   public SubmissionProviderFactory submissionHistoryFactory;
   /**
    * Bound to RemoveMessageFlagBottomSheetDialogFragment.
    */
   public SubmitAssignmentSubcomponentFactoryProvider removeMessageFlagFactory;
   public ReportMessageInjectorFactoryProvider reportMessageFactory;
   public BehaviorSubcomponentFactoryProvider behaviorFactory;
   /**
    * Bound to BehaviorActivityLogFragment.
    */
   public ChatSubcomponentFactoryProvider behaviorLogFactory;
   /**
    * Bound to StudentOverviewFragment.
    */
   public ChatFragmentSubcomponentFactoryProvider studentOverviewFactory;
   /**
    * Bound to StudentNotesFragment.
    */
   public FormsSubcomponentFactoryProvider studentNotesFactory;

   /**
    * The screen providers only store this and are not called during construction, so their order
    * is free. The last three steps must stay in order: mainModuleFactory must exist before the
    * view model provider that takes it, and mainActivityViewModelProvider1 can only alias
    * viewModelFactory once that field is set. scopeModule is not stored.
    */
   public MainInjectorComponent(AppComponent appComponent, MainModule moduleHolder, ScopeModule scopeModule) {
      this.appComponent = appComponent;
      this.parentComponent = appComponent;
      this.app = appComponent;
      this.moduleHolder = moduleHolder;
      this.loginFactory = new LoginInjectorFactoryProvider(this);
      this.termsFactory = new ProviderSubmitMap(this);
      this.sectionsFactory = new SectionsFactory(this);
      this.schoolsFactory = new ProvidersFragmentInjectorFactoryProvider(this);
      this.schoolsFactory2 = new ProfileInjectorFactoryProvider(this);
      this.liveFeedFactory = new LiveFeedInjectorFactoryProvider(this);
      this.newsFactory = new NewsProviderFactory(this);
      this.athleticsFactory = new AthleticsFactory(this);
      this.notificationsFactory = new NotificationsFactory(this);
      this.eventsFactory = new MessagesListViewModelProvider(this);
      this.settingsFactory = new SettingsFactory(this);
      this.staffFactory = new StaffFragmentMembersInjectorProvider(this);
      this.staffDetailFactory = new StaffDetailBottomSheetMembersInjectorProvider(this);
      this.documentsFactory = new DocumentsFragmentMembersInjectorProvider(this);
      this.documentDetailsFactory = new DetailsProviderFactory(this);
      this.documentsBottomSheetFactory = new DocumentsBottomSheetFactory(this);
      this.documentPreviewFactory = new DocumentPreviewFactory(this);
      this.combinedFeedFactory = new CombinedFeedFactory(this);
      this.diningFactory = new DiningFactory(this);
      this.pagesFactory = new PagesFragmentInjectorFactoryProvider(this);
      this.formsFactory = new FormsSubcomponentFactory2Provider(this);
      this.homeFactory = new HomeFragmentInjectorFactoryProvider(this);
      this.classInfoFactory = new ClassInfoSubcomponentFactoryProvider(this);
      this.streamsFactory = new StreamsFragmentSubcomponentFactoryProvider(this);
      this.classworkFactory = new ClassworkProvider(this);
      this.submitAssignmentFactory = new SubmitAssignmentFactoryProvider(this);
      this.viewAssignmentFactory = new ViewAssignmentInjectorFactoryProvider(this);
      this.submitAssessmentFactory = new SubmitAssessmentFactory(this);
      this.gradedAssessmentFactory = new GradedAssessmentFactory(this);
      this.classSectionMenuFactory = new ClassSectionMenuFactory(this);
      this.classesMenuFactory = new ClassesMenuFactory(this);
      this.messagesListFactory = new DocumentDetailsSubcomponentProvider(this);
      this.formsV2ListFactory = new FormsV2ListFactory(this);
      this.formV2DetailsFactory = new DocumentPreviewViewModelProvider(this);
      this.messagesThreadFactory = new MessagesThreadViewModelProvider(this);
      this.messagesThreadMembersFactory = new MessagesThreadAttachmentsMembersInjectorProvider(this);
      this.messagesThreadFactory2 = new MessagesThreadFactory2(this);
      this.attachmentViewerFactory = new AttachmentViewerSubcomponentProvider(this);
      this.insertLinkFactory = new InsertLinkFactory(this);
      this.googleDriveFactory = new GoogleDriveFactory(this);
      this.messagesThreadAttachmentsFactory = new MessagesThreadAttachmentsFactory(this);
      this.submissionHistoryFactory = new SubmissionProviderFactory(this);
      this.removeMessageFlagFactory = new SubmitAssignmentSubcomponentFactoryProvider(this);
      this.reportMessageFactory = new ReportMessageInjectorFactoryProvider(this);
      this.behaviorFactory = new BehaviorSubcomponentFactoryProvider(this);
      this.behaviorLogFactory = new ChatSubcomponentFactoryProvider(this);
      this.studentOverviewFactory = new ChatFragmentSubcomponentFactoryProvider(this);
      this.studentNotesFactory = new FormsSubcomponentFactoryProvider(this);
      // Built from the MainModule and the application instance. It is the tenth of the thirteen
      // inputs of the MainActivityViewModel factory below.
      app.di.ProvidersFactory mainModuleFactory = new app.di.ProvidersFactory(moduleHolder, appComponent.applicationInstance, 1);
      // app.main.ViewModelFactory is written in full because app.helpers.ViewModelFactory is the
      // imported name. The DoubleCheck wrapper makes the first get build the view model and every
      // later get return that same object.
      this.viewModelFactory = DoubleCheck.provider(new app.main.ViewModelFactory(appComponent.accountRepositoryProvider, appComponent.groupsRepositoryProvider, appComponent.sessionManagerProvider, appComponent.membershipRepositoryProvider, appComponent.schoolsRepositoryProvider, appComponent.resourceProvider, appComponent.scheduleRepositoryProvider, appComponent.configIntProvider, appComponent.appSkuProvider, mainModuleFactory, appComponent.streamsUseCaseProvider, appComponent.stringResolverProvider, appComponent.dateFormatterProvider));
      // This is the same provider object, not a second DoubleCheck, so reads through either field
      // yield one shared view model.
      this.mainActivityViewModelProvider1 = this.viewModelFactory;
   }

   @Override
   public final void inject(Object instance) {
      // Casting first means an argument that is not a MainActivity throws ClassCastException
      // before any activity field is written.
      MainActivity activity = (MainActivity) instance;
      // The size hint, 53, equals the number of put calls below: 5 app-level entries, then 48
      // screen entries from this component. It only presizes the map, so keep it in step when
      // bindings are added or removed.
      MapBuilder injectorFactories = MapBuilder.newMapBuilder(53);
      // These five providers come from the app component, so the activity's map also covers the
      // messaging service, the two activities and the two workers.
      injectorFactories.put(BlackHatFirebaseMessagingService.class, this.appComponent.messagingServiceInjectorProvider);
      injectorFactories.put(MainActivity.class, this.appComponent.mainActivityInjectorProvider);
      injectorFactories.put(ImageEditorActivity.class, this.appComponent.imageEditorInjectorProvider);
      injectorFactories.put(MessageThreadWorker.class, this.appComponent.messageThreadWorkerInjectorProvider);
      injectorFactories.put(AssignmentMessageThreadWorker.class, this.appComponent.assignmentWorkerInjectorProvider);
      injectorFactories.put(LoginFragment.class, this.loginFactory);
      injectorFactories.put(TermsOfUseFragment.class, this.termsFactory);
      injectorFactories.put(SectionsMenuFragment.class, this.sectionsFactory);
      injectorFactories.put(SchoolsMenuFragment.class, this.schoolsFactory);
      // SchoolsMenuFragment2 is bound to schoolsFactory2, not to termsFactory.
      injectorFactories.put(SchoolsMenuFragment2.class, this.schoolsFactory2);
      injectorFactories.put(LiveFeedFragment.class, this.liveFeedFactory);
      injectorFactories.put(NewsFragment.class, this.newsFactory);
      injectorFactories.put(AthleticsFragment.class, this.athleticsFactory);
      injectorFactories.put(NotificationsFragment.class, this.notificationsFactory);
      injectorFactories.put(EventsFragment.class, this.eventsFactory);
      injectorFactories.put(SettingsFragment.class, this.settingsFactory);
      injectorFactories.put(StaffFragment.class, this.staffFactory);
      injectorFactories.put(StaffDetailBottomSheet.class, this.staffDetailFactory);
      injectorFactories.put(DocumentsFragment.class, this.documentsFactory);
      injectorFactories.put(DocumentDetailsFragment.class, this.documentDetailsFactory);
      injectorFactories.put(DocumentsBottomSheetDialog.class, this.documentsBottomSheetFactory);
      injectorFactories.put(DocumentPreviewFragment.class, this.documentPreviewFactory);
      injectorFactories.put(CombinedFeedFragment.class, this.combinedFeedFactory);
      injectorFactories.put(DiningFragment.class, this.diningFactory);
      injectorFactories.put(PagesFragment.class, this.pagesFactory);
      injectorFactories.put(FormsFragment.class, this.formsFactory);
      injectorFactories.put(HomeFragment.class, this.homeFactory);
      injectorFactories.put(ClassInfoFragment.class, this.classInfoFactory);
      injectorFactories.put(StreamsFragment.class, this.streamsFactory);
      injectorFactories.put(ClassworkListFragment.class, this.classworkFactory);
      injectorFactories.put(SubmitAssignmentFragment.class, this.submitAssignmentFactory);
      injectorFactories.put(ViewAssignmentFragment.class, this.viewAssignmentFactory);
      injectorFactories.put(SubmitAssessmentFragment.class, this.submitAssessmentFactory);
      injectorFactories.put(GradedAssessmentFragment.class, this.gradedAssessmentFactory);
      injectorFactories.put(ClassSectionMenuFragment.class, this.classSectionMenuFactory);
      injectorFactories.put(ClassesMenuFragment.class, this.classesMenuFactory);
      injectorFactories.put(MessagesListFragment.class, this.messagesListFactory);
      injectorFactories.put(FormsV2ListFragment.class, this.formsV2ListFactory);
      injectorFactories.put(FormV2DetailsFragment.class, this.formV2DetailsFactory);
      injectorFactories.put(MessagesThreadFragment.class, this.messagesThreadFactory);
      injectorFactories.put(MessagesThreadMembersFragment.class, this.messagesThreadMembersFactory);
      injectorFactories.put(AttachmentsBottomSheetDialog.class, this.messagesThreadFactory2);
      injectorFactories.put(AttachmentViewerFragment.class, this.attachmentViewerFactory);
      injectorFactories.put(InsertLinkDialog.class, this.insertLinkFactory);
      injectorFactories.put(GoogleDriveLinkDialog.class, this.googleDriveFactory);
      injectorFactories.put(MessagesThreadAttachmentsFragment.class, this.messagesThreadAttachmentsFactory);
      injectorFactories.put(SubmissionHistoryFragment.class, this.submissionHistoryFactory);
      injectorFactories.put(RemoveMessageFlagBottomSheetDialogFragment.class, this.removeMessageFlagFactory);
      injectorFactories.put(ReportMessageFragment.class, this.reportMessageFactory);
      injectorFactories.put(BehaviorFragment.class, this.behaviorFactory);
      injectorFactories.put(BehaviorActivityLogFragment.class, this.behaviorLogFactory);
      injectorFactories.put(StudentOverviewFragment.class, this.studentOverviewFactory);
      injectorFactories.put(StudentNotesFragment.class, this.studentNotesFactory);
      // Each key maps to a provider, not to an injector. The DispatchingAndroidInjector calls get
      // on the matching provider only when an object of that class asks to be injected, then calls
      // create and inject on the result, so a new per-screen component is made for each injected
      // instance.
      Map factories = injectorFactories.build();
      // No string-keyed bindings are supplied, so lookups rely on the class map alone.
      Map stringKeyFactories = Collections.emptyMap();
      activity.androidInjector = DispatchingAndroidInjector_Factory.newInstance(factories, stringKeyFactories);
      // The activity's own view model map holds just the shared main and toggle providers, with no
      // screen-level view model. It is sized for those two entries.
      Map map = AppModule.newMapWithExpectedSize(2);
      map.put(MainActivityViewModel.class, this.viewModelFactory);
      map.put(ToggleViewModel.class, this.appComponent.toggleViewModelProvider);
      Map viewModels = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
      activity.viewModelFactory = new ViewModelFactory(viewModels);
      // A new PermissionsManager is made on every inject call, so separate activity instances
      // never share one.
      activity.permissionsManager = new permissions.PermissionsManager();
      // The badge notifier is resolved eagerly at injection time, not lazily.
      activity.badgesNotifier = this.appComponent.streamsUseCaseProvider.get();
   }
}
