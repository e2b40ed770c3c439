package calendar.todo.eventplanner.agenda.schedule.ui.event;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.viewbinding.ViewBinding;

import calendar.todo.eventplanner.agenda.schedule.core.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base that injects CreateUpdateEventActivity when a context becomes available, so fields are
 * ready for subclass code.
 */
public abstract class Hilt_CreateUpdateEventActivity<VB extends ViewBinding> extends BaseActivity<VB> {
  private boolean injected = false;

  /**
   * The listener is registered in the constructor so injection happens on first context
   * availability.
   */
  Hilt_CreateUpdateEventActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
          inject();
      }
    });
  }

  @Override
  protected void inject() {
    // The flag makes injection happen once; it's set before injecting, so a re-entrant call
    // returns early.
    if (injected) {
        return;
    }
    injected = true;
    ((CreateUpdateEventActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) this).generatedComponent()).injectCreateUpdateEventActivity(UnsafeCasts.<CreateUpdateEventActivity>unsafeCast(this));
  }
}
