/*
 * Binds the date-and-time settings layout to typed fields for its back button, the time-format and
 * week rows, and the text views that show the chosen first day and time format. inflate creates
 * the view tree and passes its root to bind. bind resolves each id below that root in order and
 * returns a fully populated binding, or throws naming the first id it could not find. The root
 * must be a ConstraintLayout and doubles as the field main.
 */
package calendar.todo.eventplanner.agenda.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Fields are final and public, and they are filled only by the private constructor through bind,
 * so a binding never holds a null view.
 */
public final class ActivityDateTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adFrameLayout;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout btnTimeFormat;

  @NonNull
  public final LinearLayout btnWeekLyt;

  @NonNull
  public final LinearLayout contentSegment;

  @NonNull
  public final TextView generalText;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView selectedFirstDay;

  @NonNull
  public final TextView selectedTimeFormat;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final TextView weekText;

  private ActivityDateTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adFrameLayout, @NonNull ImageView btnBack,
      @NonNull LinearLayout btnTimeFormat, @NonNull LinearLayout btnWeekLyt,
      @NonNull LinearLayout contentSegment, @NonNull TextView generalText,
      @NonNull ConstraintLayout main, @NonNull TextView selectedFirstDay,
      @NonNull TextView selectedTimeFormat, @NonNull LinearLayout toolbar,
      @NonNull TextView weekText) {
    this.rootView = rootView;
    this.adFrameLayout = adFrameLayout;
    this.btnBack = btnBack;
    this.btnTimeFormat = btnTimeFormat;
    this.btnWeekLyt = btnWeekLyt;
    this.contentSegment = contentSegment;
    this.generalText = generalText;
    this.main = main;
    this.selectedFirstDay = selectedFirstDay;
    this.selectedTimeFormat = selectedTimeFormat;
    this.toolbar = toolbar;
    this.weekText = weekText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDateTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDateTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately so the inflated root, not the parent, is what reaches bind.
    View root = inflater.inflate(R.layout.activity_date_time, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDateTimeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Lookups run in declaration order, and the first null breaks here with id still naming it,
    // leading to the exception below.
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

      id = R.id.btnTimeFormat;
      LinearLayout btnTimeFormat = ViewBindings.findChildViewById(rootView, id);
      if (btnTimeFormat == null) {
        break missingId;
      }

      // This lookup uses the id resource btn_week_lyt for the field btnWeekLyt; the other lookups
      // in this method use the field name as the id.
      id = R.id.btn_week_lyt;
      LinearLayout btnWeekLyt = ViewBindings.findChildViewById(rootView, id);
      if (btnWeekLyt == null) {
        break missingId;
      }

      id = R.id.contentSegment;
      LinearLayout contentSegment = ViewBindings.findChildViewById(rootView, id);
      if (contentSegment == null) {
        break missingId;
      }

      id = R.id.generalText;
      TextView generalText = ViewBindings.findChildViewById(rootView, id);
      if (generalText == null) {
        break missingId;
      }

      // No search is made for main; the root is cast directly, so a root of another type throws
      // ClassCastException here once the six lookups before it have passed.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.selectedFirstDay;
      TextView selectedFirstDay = ViewBindings.findChildViewById(rootView, id);
      if (selectedFirstDay == null) {
        break missingId;
      }

      id = R.id.selectedTimeFormat;
      TextView selectedTimeFormat = ViewBindings.findChildViewById(rootView, id);
      if (selectedTimeFormat == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.weekText;
      TextView weekText = ViewBindings.findChildViewById(rootView, id);
      if (weekText == null) {
        break missingId;
      }

      // The argument order must match the constructor, since the three LinearLayout parameters
      // after btnBack could be swapped without a compile error.
      return new ActivityDateTimeBinding((ConstraintLayout) rootView, adFrameLayout, btnBack,
          btnTimeFormat, btnWeekLyt, contentSegment, generalText, main, selectedFirstDay,
          selectedTimeFormat, toolbar, weekText);
    }
    // The id left in id is turned into its full resource name, for example a name ending in
    // ":id/weekText" if that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
