package calendar.todo.eventplanner.agenda.schedule.ui.reminder.screen;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.viewbinding.ViewBinding;

import calendar.todo.eventplanner.agenda.schedule.core.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base that injects its subclass once, when a context first becomes available, before subclass
 * code that needs the injected fields runs.
 */
public abstract class Hilt_CreateReminderActivity<VB extends ViewBinding> extends BaseActivity<VB> {
  private boolean injected = false;

  /**
   * Registering the listener in the constructor makes sure it is in place before the activity's
   * context becomes available.
   */
  Hilt_CreateReminderActivity() {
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
    // The flag makes inject idempotent, so a second call from the listener or from BaseActivity
    // does not inject twice.
    if (!injected) {
      // The cast only works when this object really is a CreateReminderActivity held by a
      // generated component manager.
      injected = true;
      ((CreateReminderActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectCreateReminderActivity((CreateReminderActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
