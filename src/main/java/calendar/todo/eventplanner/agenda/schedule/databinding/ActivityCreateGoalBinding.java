/*
 * Wraps one inflated activity_create_goal layout and holds typed references to its views so
 * callers never look them up by ID. Callers get an instance either from inflate, which inflates
 * the layout with a LayoutInflater and passes the result to bind, or from bind directly on a view
 * they already inflated. bind checks each required view in a fixed order and builds the object
 * only if every one is present. Otherwise it throws and names the first ID it could not find.
 * After construction, every public field is final and non-null, and getRoot returns the top
 * ConstraintLayout.
 */
package calendar.todo.eventplanner.agenda.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import calendar.todo.eventplanner.agenda.schedule.R;

/**
 * Each instance covers exactly one inflated tree, so a second inflate produces a separate binding
 * whose fields point at new views.
 */
public final class ActivityCreateGoalBinding implements ViewBinding {
  /**
   * getRoot returns this, and it is the same object that is stored in main.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adFrameLayout;

  @NonNull
  public final LinearLayout btnActivityTime;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout btnClock;

  @NonNull
  public final LinearLayout btnEndDate;

  @NonNull
  public final LinearLayout btnOneTimeTask;

  @NonNull
  public final LinearLayout btnRegularDay;

  @NonNull
  public final LinearLayout btnReminder;

  @NonNull
  public final LinearLayout btnRepeat;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final LinearLayout btnStartDate;

  @NonNull
  public final NestedScrollView contentSegment;

  @NonNull
  public final View endView;

  @NonNull
  public final EditText etCustom;

  @NonNull
  public final ImageView goalCateIcon;

  @NonNull
  public final ImageView imageActivityTime;

  /**
   * Taken from the root itself rather than found by ID, so it always refers to the same view as
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RadioButton rbOneTimeTask;

  @NonNull
  public final RadioButton rbRegularDay;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final TextView tvActivityTime;

  @NonNull
  public final TextView tvClock;

  @NonNull
  public final TextView tvEndDate;

  @NonNull
  public final TextView tvReminder;

  @NonNull
  public final TextView tvRepeat;

  @NonNull
  public final TextView tvStartDate;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that bind is the only way to create an instance, which guarantees every argument
   * was checked for null first; the parameter order must match the call at the end of bind.
   */
  private ActivityCreateGoalBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adFrameLayout, @NonNull LinearLayout btnActivityTime,
      @NonNull ImageView btnBack, @NonNull LinearLayout btnClock, @NonNull LinearLayout btnEndDate,
      @NonNull LinearLayout btnOneTimeTask, @NonNull LinearLayout btnRegularDay,
      @NonNull LinearLayout btnReminder, @NonNull LinearLayout btnRepeat, @NonNull TextView btnSave,
      @NonNull LinearLayout btnStartDate, @NonNull NestedScrollView contentSegment,
      @NonNull View endView, @NonNull EditText etCustom, @NonNull ImageView goalCateIcon,
      @NonNull ImageView imageActivityTime, @NonNull ConstraintLayout main,
      @NonNull RadioButton rbOneTimeTask, @NonNull RadioButton rbRegularDay,
      @NonNull LinearLayout toolbar, @NonNull TextView tvActivityTime, @NonNull TextView tvClock,
      @NonNull TextView tvEndDate, @NonNull TextView tvReminder, @NonNull TextView tvRepeat,
      @NonNull TextView tvStartDate, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.adFrameLayout = adFrameLayout;
    this.btnActivityTime = btnActivityTime;
    this.btnBack = btnBack;
    this.btnClock = btnClock;
    this.btnEndDate = btnEndDate;
    this.btnOneTimeTask = btnOneTimeTask;
    this.btnRegularDay = btnRegularDay;
    this.btnReminder = btnReminder;
    this.btnRepeat = btnRepeat;
    this.btnSave = btnSave;
    this.btnStartDate = btnStartDate;
    this.contentSegment = contentSegment;
    this.endView = endView;
    this.etCustom = etCustom;
    this.goalCateIcon = goalCateIcon;
    this.imageActivityTime = imageActivityTime;
    this.main = main;
    this.rbOneTimeTask = rbOneTimeTask;
    this.rbRegularDay = rbRegularDay;
    this.toolbar = toolbar;
    this.tvActivityTime = tvActivityTime;
    this.tvClock = tvClock;
    this.tvEndDate = tvEndDate;
    this.tvReminder = tvReminder;
    this.tvRepeat = tvRepeat;
    this.tvStartDate = tvStartDate;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the layout parameters declared on the XML root are not resolved against
   * any container until the caller adds the root somewhere.
   */
  @NonNull
  public static ActivityCreateGoalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching is requested, because inflate with
    // attach set returns the parent instead of the new root, and bind needs the new root.
    View root = inflater.inflate(R.layout.activity_create_goal, parent, false);
    // A true flag requires a non-null parent, since the root is added to it with addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree came from this layout; the view must be a ConstraintLayout, and
   * every listed ID must appear among its descendants.
   */
  @NonNull
  public static ActivityCreateGoalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the return and falling
    // through to the throw, while id still holds the ID that failed.
    missingId: {
      // Lookups run in this fixed order, so only the first missing view is reported; if both
      // btnClock and tvTitle were absent, the message would name btnClock.
      id = R.id.adFrameLayout;
      // findChildViewById searches the root's children and their descendants but not the root
      // itself, and returns null when nothing matches; the target type comes from the assignment,
      // so a view of another class fails with ClassCastException.
      FrameLayout adFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (adFrameLayout == null) {
        break missingId;
      }

      id = R.id.btnActivityTime;
      LinearLayout btnActivityTime = ViewBindings.findChildViewById(rootView, id);
      if (btnActivityTime == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnClock;
      LinearLayout btnClock = ViewBindings.findChildViewById(rootView, id);
      if (btnClock == null) {
        break missingId;
      }

      id = R.id.btnEndDate;
      LinearLayout btnEndDate = ViewBindings.findChildViewById(rootView, id);
      if (btnEndDate == null) {
        break missingId;
      }

      id = R.id.btnOneTimeTask;
      LinearLayout btnOneTimeTask = ViewBindings.findChildViewById(rootView, id);
      if (btnOneTimeTask == null) {
        break missingId;
      }

      id = R.id.btnRegularDay;
      LinearLayout btnRegularDay = ViewBindings.findChildViewById(rootView, id);
      if (btnRegularDay == null) {
        break missingId;
      }

      id = R.id.btnReminder;
      LinearLayout btnReminder = ViewBindings.findChildViewById(rootView, id);
      if (btnReminder == null) {
        break missingId;
      }

      id = R.id.btnRepeat;
      LinearLayout btnRepeat = ViewBindings.findChildViewById(rootView, id);
      if (btnRepeat == null) {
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
      NestedScrollView contentSegment = ViewBindings.findChildViewById(rootView, id);
      if (contentSegment == null) {
        break missingId;
      }

      id = R.id.endView;
      View endView = ViewBindings.findChildViewById(rootView, id);
      if (endView == null) {
        break missingId;
      }

      id = R.id.etCustom;
      EditText etCustom = ViewBindings.findChildViewById(rootView, id);
      if (etCustom == null) {
        break missingId;
      }

      id = R.id.goalCateIcon;
      ImageView goalCateIcon = ViewBindings.findChildViewById(rootView, id);
      if (goalCateIcon == null) {
        break missingId;
      }

      id = R.id.imageActivityTime;
      ImageView imageActivityTime = ViewBindings.findChildViewById(rootView, id);
      if (imageActivityTime == null) {
        break missingId;
      }

      // A plain cast with no null check, because the root was passed in as non-null; a root of any
      // other class throws ClassCastException here instead of the missing-ID error.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.rbOneTimeTask;
      RadioButton rbOneTimeTask = ViewBindings.findChildViewById(rootView, id);
      if (rbOneTimeTask == null) {
        break missingId;
      }

      id = R.id.rbRegularDay;
      RadioButton rbRegularDay = ViewBindings.findChildViewById(rootView, id);
      if (rbRegularDay == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvActivityTime;
      TextView tvActivityTime = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityTime == null) {
        break missingId;
      }

      id = R.id.tvClock;
      TextView tvClock = ViewBindings.findChildViewById(rootView, id);
      if (tvClock == null) {
        break missingId;
      }

      id = R.id.tvEndDate;
      TextView tvEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.tvReminder;
      TextView tvReminder = ViewBindings.findChildViewById(rootView, id);
      if (tvReminder == null) {
        break missingId;
      }

      id = R.id.tvRepeat;
      TextView tvRepeat = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeat == null) {
        break missingId;
      }

      id = R.id.tvStartDate;
      TextView tvStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDate == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup found its view, so every constructor argument is non-null.
      return new ActivityCreateGoalBinding((ConstraintLayout) rootView, adFrameLayout,
          btnActivityTime, btnBack, btnClock, btnEndDate, btnOneTimeTask, btnRegularDay, btnReminder,
          btnRepeat, btnSave, btnStartDate, contentSegment, endView, etCustom, goalCateIcon,
          imageActivityTime, main, rbOneTimeTask, rbRegularDay, toolbar, tvActivityTime, tvClock,
          tvEndDate, tvReminder, tvRepeat, tvStartDate, tvTitle);
    }
    // Runs only after a break; turns the numeric ID into its resource name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
