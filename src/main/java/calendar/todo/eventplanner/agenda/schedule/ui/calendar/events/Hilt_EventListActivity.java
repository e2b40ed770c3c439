package calendar.todo.eventplanner.agenda.schedule.ui.calendar.events;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.viewbinding.ViewBinding;

import calendar.todo.eventplanner.agenda.schedule.core.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base that injects EventListActivity once a context is available, before subclass code reads
 * injected fields.
 */
public abstract class Hilt_EventListActivity<VB extends ViewBinding> extends BaseActivity<VB> {
  private boolean injected = false;

  /**
   * Registering in the constructor makes the listener run before onCreate gets going.
   */
  Hilt_EventListActivity() {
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
    // Guards so members are injected only once, even if inject() is also called directly.
    if (injected) {
        return;
    }
    injected = true;
    ((EventListActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) this).generatedComponent()).injectEventListActivity(UnsafeCasts.<EventListActivity>unsafeCast(this));
  }
}
