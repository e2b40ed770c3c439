package calendar.todo.eventplanner.agenda.schedule.ui.home;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.viewbinding.ViewBinding;

import calendar.todo.eventplanner.agenda.schedule.core.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MainActivity<VB extends ViewBinding> extends BaseActivity<VB> {
  private boolean injected = false;

  /**
   * Registers the listener while the object is being built, before any context event can be sent.
   */
  Hilt_MainActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Fields are filled when the context is ready, so code that runs before that point sees them
    // unset.
    addOnContextAvailableListener(new OnContextAvailableListener() {
        @Override
        public void onContextAvailable(Context context) {
          inject();
        }
    });
  }

  @Override
  protected void inject() {
    // Calling inject more than once is harmless; only the first call reaches the component.
    if (!injected) {
      injected = true;
      ((MainActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectMainActivity(UnsafeCasts.unsafeCast(this));
    }
  }
}
