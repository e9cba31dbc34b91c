/*
 * Provides the module context's ContentResolver through the dagger.internal Provider interface. It
 * fetches the resolver from the module on every get() and throws instead of returning null.
 */
package app.di;

import android.content.ContentResolver;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings("unused")
public final class ContentResolverFactory implements Provider<ContentResolver> {
  private final AppModule module;

  public ContentResolverFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ContentResolver get() {
    return provideContentResolver(module);
  }

  public static ContentResolverFactory create(AppModule module) {
    return new ContentResolverFactory(module);
  }

  public static ContentResolver provideContentResolver(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideContentResolver());
  }
}
