/*
 * Binds the views of the layout_month_agenda_viewpager resource to final fields: a ViewPager2, two
 * ImageViews, TextViews and LinearLayouts. Control runs from inflate to bind and then to the
 * private constructor. bind resolves ids in a fixed order and throws on the first one that is
 * absent, so a returned binding has every field set. llRoot is the root itself, not a looked-up
 * child.
 */
package calendar.todo.eventplanner.agenda.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import calendar.todo.eventplanner.agenda.schedule.R;

public final class LayoutMonthAgendaViewpagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView displayCurrentDate;

  @NonNull
  public final TextView fri;

  @NonNull
  public final LinearLayout llCalendarHead;

  @NonNull
  public final LinearLayout llCalendarWeek;

  /**
   * Holds the root itself, not a descendant; bind sets it from a cast rather than a lookup.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView mon;

  /**
   * The binding only holds this reference and sets no adapter or page callbacks on it.
   */
  @NonNull
  public final ViewPager2 monthViewPager;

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
   * Private; only bind calls it, after every lookup has returned non-null.
   */
  private LayoutMonthAgendaViewpagerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView displayCurrentDate, @NonNull TextView fri,
      @NonNull LinearLayout llCalendarHead, @NonNull LinearLayout llCalendarWeek,
      @NonNull LinearLayout llRoot, @NonNull TextView mon, @NonNull ViewPager2 monthViewPager,
      @NonNull ImageView nextMonth, @NonNull ImageView previousMonth, @NonNull TextView sat,
      @NonNull TextView sun, @NonNull TextView thu, @NonNull TextView tue, @NonNull TextView wed) {
    this.rootView = rootView;
    this.displayCurrentDate = displayCurrentDate;
    this.fri = fri;
    this.llCalendarHead = llCalendarHead;
    this.llCalendarWeek = llCalendarWeek;
    this.llRoot = llRoot;
    this.mon = mon;
    this.monthViewPager = monthViewPager;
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
  public static LayoutMonthAgendaViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMonthAgendaViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false whatever attachToParent says; parent only supplies layout params here.
    View root = inflater.inflate(R.layout.layout_month_agenda_viewpager, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMonthAgendaViewpagerBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so a break leaves it pointing at the first absent view.
    // Falling through to the return means all thirteen looked-up children were found.
    missingId: {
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

      // A cast of the root itself; a root that is not a LinearLayout fails here with
      // ClassCastException before mon and the later ids are looked up.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.mon;
      TextView mon = ViewBindings.findChildViewById(rootView, id);
      if (mon == null) {
        break missingId;
      }

      id = R.id.month_view_pager;
      // A view with this id but of another class fails with ClassCastException at this assignment,
      // not with the missing-view error below.
      ViewPager2 monthViewPager = ViewBindings.findChildViewById(rootView, id);
      if (monthViewPager == null) {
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

      return new LayoutMonthAgendaViewpagerBinding((LinearLayout) rootView, displayCurrentDate,
          fri, llCalendarHead, llCalendarWeek, llRoot, mon, monthViewPager, nextMonth,
          previousMonth, sat, sun, thu, tue, wed);
    }
    // Reached only through a break; getResourceName gives the full package:type/name form, so an
    // absent month_view_pager is reported by name rather than as an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
