/*
 * Offers only a static method that passes the module's default EventBus through a null check; the
 * class is abstract and defines no get of its own.
 */
package app.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import org.greenrobot.eventbus.EventBus;

@SuppressWarnings("unused")
public abstract class EventBusFactory implements Provider<EventBus> {
  public static EventBus provideEventBus(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideEventBus());
  }
}
