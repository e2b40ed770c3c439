package calendar.todo.eventplanner.agenda.schedule.ui.home.search;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.viewbinding.ViewBinding;

import calendar.todo.eventplanner.agenda.schedule.core.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SearchActivity<VB extends ViewBinding> extends BaseActivity<VB> {
  private boolean injected = false;

  Hilt_SearchActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Injects when the context becomes available, so fields are set before subclass setup runs.
    addOnContextAvailableListener(new OnContextAvailableListener() {
        @Override
        public void onContextAvailable(Context context) {
          inject();
        }
    });
  }

  @Override
  protected void inject() {
    // The flag is set before injecting, so a nested call to inject during injection does nothing.
    if (!injected) {
      injected = true;
      ((SearchActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectSearchActivity(UnsafeCasts.unsafeCast(this));
    }
  }
}
