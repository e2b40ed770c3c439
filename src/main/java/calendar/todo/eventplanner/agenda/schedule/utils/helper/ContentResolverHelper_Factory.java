package calendar.todo.eventplanner.agenda.schedule.utils.helper;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.annotation.processing.Generated;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ContentResolverHelper_Factory implements Factory<ContentResolverHelper> {
  private final Provider<Context> contextProvider;

  public ContentResolverHelper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ContentResolverHelper get() {
    return newInstance(contextProvider.get());
  }

  public static ContentResolverHelper_Factory create(
      javax.inject.Provider<Context> contextProvider) {
    return new ContentResolverHelper_Factory(Providers.asDaggerProvider(contextProvider));
  }

  public static ContentResolverHelper_Factory create(Provider<Context> contextProvider) {
    return new ContentResolverHelper_Factory(contextProvider);
  }

  public static ContentResolverHelper newInstance(Context context) {
    return new ContentResolverHelper(context);
  }
}
