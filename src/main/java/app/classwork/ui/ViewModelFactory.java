/*
 * Creates one of two view models on each get call, chosen by the type id: 0 builds a
 * ClassworkListViewModel and any other id builds a StreamsViewModel. Both branches read the same
 * five providers by position, but the middle three mean different types in each branch. For id 0
 * they must yield the classes repository, filter and mapper; otherwise they must yield the posts
 * factory, classes repository and streams repository. A mismatch fails with a ClassCastException.
 */
package app.classwork.ui;

import app.auth.network.AuthRepository;
import app.badges.BadgesNotifier;
import app.classes.remote.ClassesRepository;
import app.classwork.filter.ClassworkFilter;
import app.posts.paging.PostsDataSourceFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

import streams.data.StreamsRepository;
import streams.ui.StreamsViewModel;

public final class ViewModelFactory implements Factory {
    // Selects which view model this factory creates
    public final int typeId;
    public final Provider firstProvider;
    public final Provider fourthProvider;
    public final Provider secondProvider;
    public final Provider thirdProvider;
    public final Provider fifthProvider;

    /**
     * The id comes last, after the five providers, and the providers are stored by argument
     * position, not by the order the fields are declared in.
     */
    public ViewModelFactory(Provider firstProvider, Provider secondProvider, Provider thirdProvider, Provider fourthProvider, Provider fifthProvider, int i) {
        this.typeId = i;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
    }

    @Override
    public final Object get() {
        switch (this.typeId) {
            case 0:
                // Each get calls every provider once, so whether dependencies are shared between
                // view models depends on how those providers are scoped.
                return new ClassworkListViewModel((AuthRepository) this.firstProvider.get(), (ClassesRepository) this.secondProvider.get(), (ClassworkFilter) this.thirdProvider.get(), (ClassworkUiMapper) this.fourthProvider.get(), (BadgesNotifier) this.fifthProvider.get());
            default:
                return new StreamsViewModel((AuthRepository) this.firstProvider.get(), (PostsDataSourceFactory) this.secondProvider.get(), (ClassesRepository) this.thirdProvider.get(), (StreamsRepository) this.fourthProvider.get(), (BadgesNotifier) this.fifthProvider.get());
        }
    }
}
