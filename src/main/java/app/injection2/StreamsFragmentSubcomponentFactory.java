/*
 * Checks that the instance is a StreamsFragment, then returns a new StreamsSubcomponentImpl built
 * from the app and parent components stored at construction.
 */
package app.injection2;

import com.branelor.rooms.streams.ui.StreamsFragment;
import dagger.android.AndroidInjector;

public final class StreamsFragmentSubcomponentFactory implements AndroidInjector.Factory {
  public final AppComponent appComponent;

  public final MainInjectorComponent parentComponent;

  public StreamsFragmentSubcomponentFactory(
      AppComponent appComponent, MainInjectorComponent parentComponent) {
    this.appComponent = appComponent;
    this.parentComponent = parentComponent;
  }

  @Override
  public final AndroidInjector create(Object instance2) {
    // Fails fast on a null or mistyped instance.
    ((StreamsFragment) instance2).getClass();
    // A new injector object is built on every call; the fragment itself is not passed to it.
    return new StreamsSubcomponentImpl(appComponent, parentComponent);
  }
}
