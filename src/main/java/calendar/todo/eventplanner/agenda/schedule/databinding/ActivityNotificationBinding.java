/*
 * Holds typed references to the views of the activity_notification layout: an ad container, a back
 * button, a content section, a toolbar and five Switch widgets. Either inflate overload builds the
 * tree and hands its root to bind. bind finds each required child by id, reuses the root as main,
 * and only then calls the private constructor. Instances keep nothing but these references, so
 * each binding belongs to exactly one inflated tree.
 */
package calendar.todo.eventplanner.agenda.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import calendar.todo.eventplanner.agenda.schedule.R;

public final class ActivityNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adFrameLayout;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout contentSegment;

  /**
   * Not looked up by id: bind assigns the root itself here, so main and getRoot() are the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final Switch switchBirthday;

  @NonNull
  public final Switch switchFestival;

  @NonNull
  public final Switch switchMeeting;

  @NonNull
  public final Switch switchReminder;

  @NonNull
  public final Switch switchTask;

  @NonNull
  public final LinearLayout toolbar;

  /**
   * Private, so instances come only from bind, which reaches this call only after every lookup has
   * returned a view.
   */
  private ActivityNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adFrameLayout, @NonNull ImageView btnBack,
      @NonNull LinearLayout contentSegment, @NonNull ConstraintLayout main,
      @NonNull Switch switchBirthday, @NonNull Switch switchFestival, @NonNull Switch switchMeeting,
      @NonNull Switch switchReminder, @NonNull Switch switchTask, @NonNull LinearLayout toolbar) {
    this.rootView = rootView;
    this.adFrameLayout = adFrameLayout;
    this.btnBack = btnBack;
    this.contentSegment = contentSegment;
    this.main = main;
    this.switchBirthday = switchBirthday;
    this.switchFestival = switchFestival;
    this.switchMeeting = switchMeeting;
    this.switchReminder = switchReminder;
    this.switchTask = switchTask;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false yields a detached root that the caller must add to a window or
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. The parent is passed only so the root gets layout params
    // from it, and the addView below does the attaching when asked for.
    View root = inflater.inflate(R.layout.activity_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a tree inflated elsewhere. Lookups follow the field order, so the error names
   * the first absent id: with btnBack and toolbar both missing, the message gives btnBack's name
   * and toolbar is never checked.
   */
  @NonNull
  public static ActivityNotificationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.adFrameLayout;
      FrameLayout adFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (adFrameLayout == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.contentSegment;
      LinearLayout contentSegment = ViewBindings.findChildViewById(rootView, id);
      if (contentSegment == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root that is not a ConstraintLayout throws
      // ClassCastException here, but only once the first three lookups have passed; otherwise the
      // missing-view error comes first.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.switchBirthday;
      Switch switchBirthday = ViewBindings.findChildViewById(rootView, id);
      if (switchBirthday == null) {
        break missingId;
      }

      id = R.id.switchFestival;
      Switch switchFestival = ViewBindings.findChildViewById(rootView, id);
      if (switchFestival == null) {
        break missingId;
      }

      id = R.id.switchMeeting;
      Switch switchMeeting = ViewBindings.findChildViewById(rootView, id);
      if (switchMeeting == null) {
        break missingId;
      }

      id = R.id.switchReminder;
      Switch switchReminder = ViewBindings.findChildViewById(rootView, id);
      if (switchReminder == null) {
        break missingId;
      }

      id = R.id.switchTask;
      Switch switchTask = ViewBindings.findChildViewById(rootView, id);
      if (switchTask == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityNotificationBinding((ConstraintLayout) rootView, adFrameLayout, btnBack,
          contentSegment, main, switchBirthday, switchFestival, switchMeeting, switchReminder,
          switchTask, toolbar);
    }
    // Only reachable through a break, so id is the one whose lookup returned null; getResourceName
    // turns it into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
