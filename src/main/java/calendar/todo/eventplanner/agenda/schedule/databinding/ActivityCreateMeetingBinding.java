/*
 * Wraps one inflated activity_create_meeting layout and exposes its views as typed, non-null
 * fields. inflate turns the layout into a view tree and hands the root to bind. bind looks up each
 * required view by ID in a fixed order and constructs the object only when all are found. A
 * missing view ends the process with an exception that names the ID. getRoot returns the top
 * ConstraintLayout, which is also stored in main.
 */
package calendar.todo.eventplanner.agenda.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import calendar.todo.eventplanner.agenda.schedule.R;

/**
 * One instance belongs to one inflated tree, and its fields never change after construction.
 */
public final class ActivityCreateMeetingBinding implements ViewBinding {
  /**
   * This is the same object as main, because bind passes the root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adFrameLayout;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout btnEndDate;

  @NonNull
  public final LinearLayout btnMeetingDuration;

  @NonNull
  public final LinearLayout btnReminder;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final LinearLayout btnStartDate;

  @NonNull
  public final LinearLayout contentSegment;

  @NonNull
  public final EditText etMeeting;

  @NonNull
  public final EditText etNote;

  /**
   * This comes from casting the root rather than from an ID lookup, since the child search does
   * not consider the root.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final TextView tvEndDate;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvMeetingDuration;

  @NonNull
  public final TextView tvReminder;

  @NonNull
  public final TextView tvStartDate;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, so every argument has already passed a null check; the argument order
   * must match bind's call.
   */
  private ActivityCreateMeetingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adFrameLayout, @NonNull ImageView btnBack,
      @NonNull LinearLayout btnEndDate, @NonNull LinearLayout btnMeetingDuration,
      @NonNull LinearLayout btnReminder, @NonNull TextView btnSave,
      @NonNull LinearLayout btnStartDate, @NonNull LinearLayout contentSegment,
      @NonNull EditText etMeeting, @NonNull EditText etNote, @NonNull ConstraintLayout main,
      @NonNull LinearLayout toolbar, @NonNull TextView tvEndDate, @NonNull TextView tvEndTime,
      @NonNull TextView tvMeetingDuration, @NonNull TextView tvReminder,
      @NonNull TextView tvStartDate, @NonNull TextView tvStartTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.adFrameLayout = adFrameLayout;
    this.btnBack = btnBack;
    this.btnEndDate = btnEndDate;
    this.btnMeetingDuration = btnMeetingDuration;
    this.btnReminder = btnReminder;
    this.btnSave = btnSave;
    this.btnStartDate = btnStartDate;
    this.contentSegment = contentSegment;
    this.etMeeting = etMeeting;
    this.etNote = etNote;
    this.main = main;
    this.toolbar = toolbar;
    this.tvEndDate = tvEndDate;
    this.tvEndTime = tvEndTime;
    this.tvMeetingDuration = tvMeetingDuration;
    this.tvReminder = tvReminder;
    this.tvStartDate = tvStartDate;
    this.tvStartTime = tvStartTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateMeetingBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout parameters on the XML root stay unresolved until the caller
    // attaches the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the returned view is the layout's root, then attaches it by
    // hand if asked; the parent is used only for layout parameters here.
    View root = inflater.inflate(R.layout.activity_create_meeting, parent, false);
    // When this flag is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a ConstraintLayout root whose descendants carry every ID checked below.
   */
  @NonNull
  public static ActivityCreateMeetingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any null result breaks out of this block straight to the throw, with id left on the ID that
    // was not found.
    missingId: {
      // Checks run in this order, so when several views are missing the message names only the
      // earliest, for example btnEndDate before tvTitle.
      id = R.id.adFrameLayout;
      // Returns null rather than throwing when no child has the ID; a view of a different class
      // causes a ClassCastException at this assignment instead.
      FrameLayout adFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (adFrameLayout == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnEndDate;
      LinearLayout btnEndDate = ViewBindings.findChildViewById(rootView, id);
      if (btnEndDate == null) {
        break missingId;
      }

      id = R.id.btnMeetingDuration;
      LinearLayout btnMeetingDuration = ViewBindings.findChildViewById(rootView, id);
      if (btnMeetingDuration == null) {
        break missingId;
      }

      id = R.id.btnReminder;
      LinearLayout btnReminder = ViewBindings.findChildViewById(rootView, id);
      if (btnReminder == null) {
        break missingId;
      }

      id = R.id.btnSave;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btnStartDate;
      LinearLayout btnStartDate = ViewBindings.findChildViewById(rootView, id);
      if (btnStartDate == null) {
        break missingId;
      }

      id = R.id.contentSegment;
      LinearLayout contentSegment = ViewBindings.findChildViewById(rootView, id);
      if (contentSegment == null) {
        break missingId;
      }

      id = R.id.etMeeting;
      EditText etMeeting = ViewBindings.findChildViewById(rootView, id);
      if (etMeeting == null) {
        break missingId;
      }

      id = R.id.etNote;
      EditText etNote = ViewBindings.findChildViewById(rootView, id);
      if (etNote == null) {
        break missingId;
      }

      // This cast is not guarded, so a root of another class fails with ClassCastException rather
      // than the missing-view message.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvEndDate;
      TextView tvEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.tvEndTime;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tvMeetingDuration;
      TextView tvMeetingDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingDuration == null) {
        break missingId;
      }

      id = R.id.tvReminder;
      TextView tvReminder = ViewBindings.findChildViewById(rootView, id);
      if (tvReminder == null) {
        break missingId;
      }

      id = R.id.tvStartDate;
      TextView tvStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDate == null) {
        break missingId;
      }

      id = R.id.tvStartTime;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Every field is known to be non-null at this point, and rootView is passed twice, once as
      // the root and once as main.
      return new ActivityCreateMeetingBinding((ConstraintLayout) rootView, adFrameLayout, btnBack,
          btnEndDate, btnMeetingDuration, btnReminder, btnSave, btnStartDate, contentSegment,
          etMeeting, etNote, main, toolbar, tvEndDate, tvEndTime, tvMeetingDuration, tvReminder,
          tvStartDate, tvStartTime, tvTitle);
    }
    // Runs only after a break, and reports the resource name rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
