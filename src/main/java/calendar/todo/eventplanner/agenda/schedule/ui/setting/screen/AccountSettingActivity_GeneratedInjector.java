package calendar.todo.eventplanner.agenda.schedule.ui.setting.screen;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point that lets the activity component inject an AccountSettingActivity; its bindings are
 * scoped to that activity.
 */
@OriginatingElement(
    topLevelClass = AccountSettingActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface AccountSettingActivity_GeneratedInjector {
  void injectAccountSettingActivity(AccountSettingActivity accountSettingActivity);
}
