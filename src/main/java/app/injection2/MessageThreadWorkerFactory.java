/*
 * Creates a MessageThreadWorkerInjector for each MessageThreadWorker from the app component alone.
 * The argument is only checked for type and null, never stored, and each call returns a new
 * injector.
 */
package app.injection2;

import com.branelor.rooms.message_thread.ui.worker.MessageThreadWorker;

import dagger.android.AndroidInjector;

import java.util.Objects;

public final class MessageThreadWorkerFactory implements AndroidInjector.Factory {
   public final AppComponent component;

   public MessageThreadWorkerFactory(AppComponent component) {
      this.component = component;
   }

   @Override
   public final AndroidInjector create(Object instance) {
      Objects.requireNonNull((MessageThreadWorker) instance);
      return new MessageThreadWorkerInjector(this.component);
   }
}
