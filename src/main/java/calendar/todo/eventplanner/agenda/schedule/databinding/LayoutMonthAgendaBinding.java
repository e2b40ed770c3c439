/*
 * Binds the views of the layout_month_agenda resource to final fields: a GridView, two ImageViews,
 * several TextViews and LinearLayouts. inflate creates the tree and hands it to bind. bind
 * resolves each id in a fixed order and either builds the instance through the private constructor
 * or throws, naming the first absent view. llRoot is not looked up; it is the root itself, so it
 * and getRoot() refer to one view.
 */
package calendar.todo.eventplanner.agenda.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import calendar.todo.eventplanner.agenda.schedule.R;

public final class LayoutMonthAgendaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView calendarGrid;

  @NonNull
  public final TextView displayCurrentDate;

  @NonNull
  public final TextView fri;

  @NonNull
  public final LinearLayout llCalendarHead;

  @NonNull
  public final LinearLayout llCalendarWeek;

  /**
   * Not a child: bind assigns the root view here, so changes made through llRoot act on the whole
   * inflated tree.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView mon;

  @NonNull
  public final ImageView nextMonth;

  @NonNull
  public final ImageView previousMonth;

  @NonNull
  public final TextView sat;

  @NonNull
  public final TextView sun;

  @NonNull
  public final TextView thu;

  @NonNull
  public final TextView tue;

  @NonNull
  public final TextView wed;

  /**
   * Receives rootView and llRoot as the same LinearLayout from bind; it only stores references.
   */
  private LayoutMonthAgendaBinding(@NonNull LinearLayout rootView, @NonNull GridView calendarGrid,
      @NonNull TextView displayCurrentDate, @NonNull TextView fri,
      @NonNull LinearLayout llCalendarHead, @NonNull LinearLayout llCalendarWeek,
      @NonNull LinearLayout llRoot, @NonNull TextView mon, @NonNull ImageView nextMonth,
      @NonNull ImageView previousMonth, @NonNull TextView sat, @NonNull TextView sun,
      @NonNull TextView thu, @NonNull TextView tue, @NonNull TextView wed) {
    this.rootView = rootView;
    this.calendarGrid = calendarGrid;
    this.displayCurrentDate = displayCurrentDate;
    this.fri = fri;
    this.llCalendarHead = llCalendarHead;
    this.llCalendarWeek = llCalendarWeek;
    this.llRoot = llRoot;
    this.mon = mon;
    this.nextMonth = nextMonth;
    this.previousMonth = previousMonth;
    this.sat = sat;
    this.sun = sun;
    this.thu = thu;
    this.tue = tue;
    this.wed = wed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMonthAgendaBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root has no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMonthAgendaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; a given parent only shapes the root's
    // layout params, and attachment happens in the next step.
    View root = inflater.inflate(R.layout.layout_month_agenda, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMonthAgendaBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block, leaving id set to the absent view. The return
    // at the end runs only when all thirteen looked-up children exist.
    missingId: {
      id = R.id.calendar_grid;
      GridView calendarGrid = ViewBindings.findChildViewById(rootView, id);
      if (calendarGrid == null) {
        break missingId;
      }

      id = R.id.display_current_date;
      TextView displayCurrentDate = ViewBindings.findChildViewById(rootView, id);
      if (displayCurrentDate == null) {
        break missingId;
      }

      id = R.id.fri;
      TextView fri = ViewBindings.findChildViewById(rootView, id);
      if (fri == null) {
        break missingId;
      }

      id = R.id.ll_calendar_head;
      LinearLayout llCalendarHead = ViewBindings.findChildViewById(rootView, id);
      if (llCalendarHead == null) {
        break missingId;
      }

      id = R.id.ll_calendar_week;
      LinearLayout llCalendarWeek = ViewBindings.findChildViewById(rootView, id);
      if (llCalendarWeek == null) {
        break missingId;
      }

      // The root fills llRoot directly, without a lookup. The cast throws ClassCastException if
      // the layout's root is not a LinearLayout, before the remaining ids are checked.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.mon;
      TextView mon = ViewBindings.findChildViewById(rootView, id);
      if (mon == null) {
        break missingId;
      }

      id = R.id.next_month;
      ImageView nextMonth = ViewBindings.findChildViewById(rootView, id);
      if (nextMonth == null) {
        break missingId;
      }

      id = R.id.previous_month;
      ImageView previousMonth = ViewBindings.findChildViewById(rootView, id);
      if (previousMonth == null) {
        break missingId;
      }

      id = R.id.sat;
      TextView sat = ViewBindings.findChildViewById(rootView, id);
      if (sat == null) {
        break missingId;
      }

      id = R.id.sun;
      TextView sun = ViewBindings.findChildViewById(rootView, id);
      if (sun == null) {
        break missingId;
      }

      id = R.id.thu;
      TextView thu = ViewBindings.findChildViewById(rootView, id);
      if (thu == null) {
        break missingId;
      }

      id = R.id.tue;
      TextView tue = ViewBindings.findChildViewById(rootView, id);
      if (tue == null) {
        break missingId;
      }

      id = R.id.wed;
      TextView wed = ViewBindings.findChildViewById(rootView, id);
      if (wed == null) {
        break missingId;
      }

      return new LayoutMonthAgendaBinding((LinearLayout) rootView, calendarGrid,
          displayCurrentDate, fri, llCalendarHead, llCalendarWeek, llRoot, mon, nextMonth,
          previousMonth, sat, sun, thu, tue, wed);
    }
    // Runs only after a break. For example, if sat and wed are both absent, sat is checked first,
    // so the message names the sat id in its full package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
