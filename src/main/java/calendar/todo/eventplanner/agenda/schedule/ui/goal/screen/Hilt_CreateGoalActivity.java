package calendar.todo.eventplanner.agenda.schedule.ui.goal.screen;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.viewbinding.ViewBinding;

import calendar.todo.eventplanner.agenda.schedule.core.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_CreateGoalActivity<VB extends ViewBinding> extends BaseActivity<VB> {
  private boolean injected = false;

  /**
   * Registers the listener in the constructor, so it is in place before the first
   * context-available event fires.
   */
  Hilt_CreateGoalActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Runs inject when the activity's context becomes available, so fields are set before subclass
    // code reads them.
    addOnContextAvailableListener(new OnContextAvailableListener() {
        @Override
        public void onContextAvailable(Context context) {
          inject();
        }
    });
  }

  @Override
  protected void inject() {
    // Both the context listener and subclasses may call inject; the flag makes every call after
    // the first do nothing.
    if (!injected) {
      injected = true;
      ((CreateGoalActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectCreateGoalActivity(UnsafeCasts.unsafeCast(this));
    }
  }
}
