package calendar.todo.eventplanner.agenda.schedule.ui.meeting;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.viewbinding.ViewBinding;

import calendar.todo.eventplanner.agenda.schedule.core.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_CreateMeetingActivity<VB extends ViewBinding> extends BaseActivity<VB> {
  private boolean injected = false;

  Hilt_CreateMeetingActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Injects on the context-available event, so fields are set before subclass lifecycle code
    // runs.
    addOnContextAvailableListener(new OnContextAvailableListener() {
        @Override
        public void onContextAvailable(Context context) {
          inject();
        }
    });
  }

  @Override
  protected void inject() {
    // Injection must run once only; re-injecting would replace fields the activity may already be
    // using.
    if (!injected) {
      injected = true;
      ((CreateMeetingActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectCreateMeetingActivity(UnsafeCasts.unsafeCast(this));
    }
  }
}
