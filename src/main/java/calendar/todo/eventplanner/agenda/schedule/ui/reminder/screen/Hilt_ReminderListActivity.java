package calendar.todo.eventplanner.agenda.schedule.ui.reminder.screen;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.viewbinding.ViewBinding;

import calendar.todo.eventplanner.agenda.schedule.core.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base that injects its subclass once, when a context first becomes available, before any subclass
 * code uses the injected fields.
 */
public abstract class Hilt_ReminderListActivity<VB extends ViewBinding> extends BaseActivity<VB> {
  private boolean injected = false;

  /**
   * Registering the listener here guarantees it runs on the first context, before onCreate work.
   */
  Hilt_ReminderListActivity() {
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
    // Guards against double injection when inject is called both by the listener and directly.
    if (!injected) {
      // The flag is set before injecting, so a call made again during injection does nothing.
      injected = true;
      ((ReminderListActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectReminderListActivity((ReminderListActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
