/*
 * Inflates R.layout.fragment_month and binds seven TextViews, day1 through day7, plus a
 * RecyclerView under a LinearLayout root. Both inflate overloads hand the inflated root to bind.
 * bind looks up the eight ids in order, day1 to day7 and then monthListView, and builds the
 * binding only when all are present. Otherwise it throws a NullPointerException naming the first
 * absent id.
 */
package calendar.todo.eventplanner.agenda.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import calendar.todo.eventplanner.agenda.schedule.R;

public final class FragmentMonthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The seven day fields are separate views rather than an array, so code that needs them by index
   * has to name each field.
   */
  @NonNull
  public final TextView day1;

  @NonNull
  public final TextView day2;

  @NonNull
  public final TextView day3;

  @NonNull
  public final TextView day4;

  @NonNull
  public final TextView day5;

  @NonNull
  public final TextView day6;

  @NonNull
  public final TextView day7;

  @NonNull
  public final RecyclerView monthListView;

  private FragmentMonthBinding(@NonNull LinearLayout rootView, @NonNull TextView day1,
      @NonNull TextView day2, @NonNull TextView day3, @NonNull TextView day4,
      @NonNull TextView day5, @NonNull TextView day6, @NonNull TextView day7,
      @NonNull RecyclerView monthListView) {
    this.rootView = rootView;
    this.day1 = day1;
    this.day2 = day2;
    this.day3 = day3;
    this.day4 = day4;
    this.day5 = day5;
    this.day6 = day6;
    this.day7 = day7;
    this.monthListView = monthListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMonthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, and the parent only supplies layout params, so the view passed to
    // bind is the inflated layout.
    View root = inflater.inflate(R.layout.fragment_month, parent, false);
    // Requires a non-null parent when the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMonthBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookup order decides which id is reported: if day3 and monthListView are both absent, the
      // break at day3 fires first and the message names day3.
      id = R.id.day1;
      TextView day1 = ViewBindings.findChildViewById(rootView, id);
      if (day1 == null) {
        break missingId;
      }

      id = R.id.day2;
      TextView day2 = ViewBindings.findChildViewById(rootView, id);
      if (day2 == null) {
        break missingId;
      }

      id = R.id.day3;
      TextView day3 = ViewBindings.findChildViewById(rootView, id);
      if (day3 == null) {
        break missingId;
      }

      id = R.id.day4;
      TextView day4 = ViewBindings.findChildViewById(rootView, id);
      if (day4 == null) {
        break missingId;
      }

      id = R.id.day5;
      TextView day5 = ViewBindings.findChildViewById(rootView, id);
      if (day5 == null) {
        break missingId;
      }

      id = R.id.day6;
      TextView day6 = ViewBindings.findChildViewById(rootView, id);
      if (day6 == null) {
        break missingId;
      }

      id = R.id.day7;
      TextView day7 = ViewBindings.findChildViewById(rootView, id);
      if (day7 == null) {
        break missingId;
      }

      id = R.id.monthListView;
      RecyclerView monthListView = ViewBindings.findChildViewById(rootView, id);
      if (monthListView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all eight lookups succeed, so a wrong root
      // type gives ClassCastException instead of the missing-view message.
      return new FragmentMonthBinding((LinearLayout) rootView, day1, day2, day3, day4, day5, day6,
          day7, monthListView);
    }
    // id is always assigned here, because only a break reaches this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
