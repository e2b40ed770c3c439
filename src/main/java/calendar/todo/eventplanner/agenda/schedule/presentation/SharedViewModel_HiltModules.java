package calendar.todo.eventplanner.agenda.schedule.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Registers SharedViewModel in the ViewModel map and in the key map under one class key.
 */
public final class SharedViewModel_HiltModules {
  private SharedViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the injected SharedViewModel into the ViewModel map by lazy class key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(SharedViewModel.class)
    public abstract ViewModel binds(SharedViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Records the key in a boolean map so it can be looked up without creating the ViewModel.
     */
    @Provides
    @IntoMap
    @LazyClassKey(SharedViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
