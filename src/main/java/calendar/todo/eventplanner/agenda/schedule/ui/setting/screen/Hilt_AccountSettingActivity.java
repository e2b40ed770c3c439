package calendar.todo.eventplanner.agenda.schedule.ui.setting.screen;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.viewbinding.ViewBinding;

import calendar.todo.eventplanner.agenda.schedule.core.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base that injects its subclass once, when a context first becomes available, so its fields are
 * ready early.
 */
public abstract class Hilt_AccountSettingActivity<VB extends ViewBinding> extends BaseActivity<VB> {
  private boolean injected = false;

  /**
   * The listener is added in the constructor so it is in place before the context becomes
   * available.
   */
  Hilt_AccountSettingActivity() {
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
    // Makes inject idempotent; any later call, from the listener or from BaseActivity, does
    // nothing.
    if (!injected) {
      // Set first, so injection that leads back into inject is not repeated.
      injected = true;
      ((AccountSettingActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectAccountSettingActivity((AccountSettingActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
