/*
 * Builds the injector for PostsFragment. The fragment is only checked for null, throwing
 * NullPointerException if missing, and each create returns a new PostsSubcomponent with the stored
 * components and a fresh androidx.lifecycle.i1 object.
 */
package app.injection2;

import posts.PostsFragment;

import dagger.android.AndroidInjector;

import java.util.Objects;

public final class PostsInjectorFactory implements AndroidInjector.Factory<PostsFragment> {
    public final AppComponent appComponent;

    public final MainInjectorComponent parentComponent;

    public PostsInjectorFactory(AppComponent appComponent, MainInjectorComponent mainInjectorComponent) {
        this.appComponent = appComponent;
        this.parentComponent = mainInjectorComponent;
    }

    @Override
    public final AndroidInjector<PostsFragment> create(PostsFragment postsFragment) {
        Objects.requireNonNull(postsFragment);
        return new PostsSubcomponent(this.appComponent, this.parentComponent, new androidx.lifecycle.i1());
    }
}
