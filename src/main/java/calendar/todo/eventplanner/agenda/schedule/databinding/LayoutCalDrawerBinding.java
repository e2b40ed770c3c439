/*
 * Gives typed access to the views of the layout_cal_drawer resource. inflate builds the view tree
 * and passes it to bind, which looks up each required child by id. When all of them exist, bind
 * hands them to the private constructor, which stores them in final fields. No lookup happens
 * after construction, so the fields stay tied to the one tree given to bind, and a freshly
 * inflated tree needs a new binding.
 */
package calendar.todo.eventplanner.agenda.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import calendar.todo.eventplanner.agenda.schedule.R;

public final class LayoutCalDrawerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnDay;

  @NonNull
  public final LinearLayout btnEvents;

  @NonNull
  public final LinearLayout btnGoal;

  @NonNull
  public final LinearLayout btnHoroscope;

  @NonNull
  public final LinearLayout btnMeeting;

  @NonNull
  public final LinearLayout btnMonth;

  @NonNull
  public final LinearLayout btnMonthDayView;

  @NonNull
  public final LinearLayout btnRefresh;

  @NonNull
  public final LinearLayout btnReminder;

  @NonNull
  public final LinearLayout btnSettings;

  @NonNull
  public final LinearLayout btnTask;

  @NonNull
  public final LinearLayout btnWeek;

  @NonNull
  public final LinearLayout btnYear;

  @NonNull
  public final RelativeLayout calendarIconLyt;

  @NonNull
  public final ImageView monthImageMain;

  @NonNull
  public final TextView monthNameText;

  /**
   * Private, so every instance comes through bind, which has already checked that no argument is
   * null; the constructor only stores the references.
   */
  private LayoutCalDrawerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnDay,
      @NonNull LinearLayout btnEvents, @NonNull LinearLayout btnGoal,
      @NonNull LinearLayout btnHoroscope, @NonNull LinearLayout btnMeeting,
      @NonNull LinearLayout btnMonth, @NonNull LinearLayout btnMonthDayView,
      @NonNull LinearLayout btnRefresh, @NonNull LinearLayout btnReminder,
      @NonNull LinearLayout btnSettings, @NonNull LinearLayout btnTask,
      @NonNull LinearLayout btnWeek, @NonNull LinearLayout btnYear,
      @NonNull RelativeLayout calendarIconLyt, @NonNull ImageView monthImageMain,
      @NonNull TextView monthNameText) {
    this.rootView = rootView;
    this.btnDay = btnDay;
    this.btnEvents = btnEvents;
    this.btnGoal = btnGoal;
    this.btnHoroscope = btnHoroscope;
    this.btnMeeting = btnMeeting;
    this.btnMonth = btnMonth;
    this.btnMonthDayView = btnMonthDayView;
    this.btnRefresh = btnRefresh;
    this.btnReminder = btnReminder;
    this.btnSettings = btnSettings;
    this.btnTask = btnTask;
    this.btnWeek = btnWeek;
    this.btnYear = btnYear;
    this.calendarIconLyt = calendarIconLyt;
    this.monthImageMain = monthImageMain;
    this.monthNameText = monthNameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCalDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCalDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params; attaching is
    // done separately in the next step.
    View root = inflater.inflate(R.layout.layout_cal_drawer, parent, false);
    if (attachToParent) {
      // A non-null parent is required when attachToParent is true; with a null parent this call
      // throws NullPointerException before any binding happens.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCalDrawerBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup being tried, so after a failed lookup leaves the block,
    // the code below knows which view was absent.
    int id;
    // Labeled block: each failed lookup breaks out of it and skips the return, so reaching the end
    // means all sixteen child views were found.
    missingId: {
      id = R.id.btnDay;
      // findChildViewById returns null when no matching child exists. Checks run in this fixed
      // order, so if btnDay and btnYear are both missing, only btnDay is reported.
      LinearLayout btnDay = ViewBindings.findChildViewById(rootView, id);
      if (btnDay == null) {
        break missingId;
      }

      id = R.id.btnEvents;
      LinearLayout btnEvents = ViewBindings.findChildViewById(rootView, id);
      if (btnEvents == null) {
        break missingId;
      }

      id = R.id.btnGoal;
      LinearLayout btnGoal = ViewBindings.findChildViewById(rootView, id);
      if (btnGoal == null) {
        break missingId;
      }

      id = R.id.btnHoroscope;
      LinearLayout btnHoroscope = ViewBindings.findChildViewById(rootView, id);
      if (btnHoroscope == null) {
        break missingId;
      }

      id = R.id.btnMeeting;
      LinearLayout btnMeeting = ViewBindings.findChildViewById(rootView, id);
      if (btnMeeting == null) {
        break missingId;
      }

      id = R.id.btnMonth;
      LinearLayout btnMonth = ViewBindings.findChildViewById(rootView, id);
      if (btnMonth == null) {
        break missingId;
      }

      id = R.id.btnMonthDayView;
      LinearLayout btnMonthDayView = ViewBindings.findChildViewById(rootView, id);
      if (btnMonthDayView == null) {
        break missingId;
      }

      id = R.id.btnRefresh;
      LinearLayout btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.btnReminder;
      LinearLayout btnReminder = ViewBindings.findChildViewById(rootView, id);
      if (btnReminder == null) {
        break missingId;
      }

      id = R.id.btnSettings;
      LinearLayout btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.btnTask;
      LinearLayout btnTask = ViewBindings.findChildViewById(rootView, id);
      if (btnTask == null) {
        break missingId;
      }

      id = R.id.btnWeek;
      LinearLayout btnWeek = ViewBindings.findChildViewById(rootView, id);
      if (btnWeek == null) {
        break missingId;
      }

      id = R.id.btnYear;
      LinearLayout btnYear = ViewBindings.findChildViewById(rootView, id);
      if (btnYear == null) {
        break missingId;
      }

      id = R.id.calendarIconLyt;
      RelativeLayout calendarIconLyt = ViewBindings.findChildViewById(rootView, id);
      if (calendarIconLyt == null) {
        break missingId;
      }

      id = R.id.monthImageMain;
      ImageView monthImageMain = ViewBindings.findChildViewById(rootView, id);
      if (monthImageMain == null) {
        break missingId;
      }

      id = R.id.monthNameText;
      TextView monthNameText = ViewBindings.findChildViewById(rootView, id);
      if (monthNameText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even when every
      // child was found.
      return new LayoutCalDrawerBinding((LinearLayout) rootView, btnDay, btnEvents, btnGoal,
          btnHoroscope, btnMeeting, btnMonth, btnMonthDayView, btnRefresh, btnReminder, btnSettings,
          btnTask, btnWeek, btnYear, calendarIconLyt, monthImageMain, monthNameText);
    }
    // Reached only after a break; getResourceName turns the int id into its full package:type/name
    // form, so a missing monthNameText is reported by a name ending in id/monthNameText.
    String missingId = rootView.getResources().getResourceName(id);
    // An absent view surfaces as a NullPointerException carrying its resource name, never as a
    // null field in a returned binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
