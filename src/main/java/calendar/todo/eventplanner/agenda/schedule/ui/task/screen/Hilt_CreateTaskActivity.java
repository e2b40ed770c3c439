package calendar.todo.eventplanner.agenda.schedule.ui.task.screen;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.viewbinding.ViewBinding;

import calendar.todo.eventplanner.agenda.schedule.core.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base that injects its subclass once, when a context first becomes available, so its fields are
 * set early.
 */
public abstract class Hilt_CreateTaskActivity<VB extends ViewBinding> extends BaseActivity<VB> {
  private boolean injected = false;

  /**
   * The listener is registered at construction so that it sees the first context.
   */
  Hilt_CreateTaskActivity() {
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
    // Makes injection happen once, however many times inject is called.
    if (!injected) {
      // The flag is set before injecting, so any call made again during injection does nothing.
      injected = true;
      ((CreateTaskActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectCreateTaskActivity((CreateTaskActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
