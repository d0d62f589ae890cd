/*
 * Keeps up to three providers and an id, and on each get builds what the id names from them. The
 * three-provider constructor fixes the id at 0, while the five-argument one takes its id from the
 * caller. Any id without a case throws an AssertionError.
 */
package u3;

import app.core.DispatchersProvider;
import app.flow.FlowProvider;
import classinfo.ClassInfoViewModel;
import classinfo.domain.ClassInfoUseCase;
import classinfo.ui.ClassInfoMapper;
import forms.FormsApi;
import forms.FormsJsonApi;
import retrofit2.Retrofit;

import javax.inject.Provider;

/**
 * Two bindings in one factory class, told apart by the constructor used: the class info screen's
 * view model (the selected class, its info use case, the dispatcher of its loads), and, with a
 * screen module and a case, case 1 the school forms' JSON:API service (the media API's client with
 * the forms' converter first).
 */
public final class ViewModelFactoryProvider implements dagger.internal.Factory {
    private final Object module;

    /**
     * The meaning of first, second and third depends on the constructor: selected class, use case
     * and dispatchers in one; Retrofit, dispatchers and preferences in the other.
     */
    private final Provider first;

    private final Provider second;

    private final Provider third;

    private final int id;

    public ViewModelFactoryProvider(Provider<FlowProvider> selectedClass, Provider<ClassInfoUseCase> classInfoUseCase,
            Provider<DispatchersProvider> dispatchers) {
        this.module = null;
        this.first = selectedClass;
        this.second = classInfoUseCase;
        this.third = dispatchers;
        this.id = 0;
    }

    public ViewModelFactoryProvider(Object module, Provider retrofit, Provider dispatchers, Provider preferences, int id) {
        this.module = module;
        this.first = retrofit;
        this.second = dispatchers;
        this.third = preferences;
        this.id = id;
    }

    @Override
    public Object get() {
        switch (id) {
            case 0:
                return new ClassInfoViewModel((FlowProvider) first.get(), (ClassInfoUseCase) second.get(), ClassInfoMapper.INSTANCE,
                        ((DispatchersProvider) third.get()).getMain());
            case 1: {
                // Of the five-argument constructor's values, case 1 reads only the Retrofit
                // provider.
                FormsApi api = FormsJsonApi.INSTANCE.create((Retrofit) first.get());
                return api;
            }
            default:
                throw new AssertionError(id);
        }
    }
}
