/*
 * Inflates R.layout.fragment_month_agenda and binds a RecyclerView, a MonthAgendaView, an
 * ImageView and a plain View beneath a ConstraintLayout root. Both inflate overloads call bind,
 * which checks the four ids in order and constructs the binding only when all are found. The first
 * absent id is reported through a NullPointerException with its resource name.
 */
package calendar.todo.eventplanner.agenda.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import calendar.todo.eventplanner.agenda.schedule.R;
import calendar.todo.eventplanner.agenda.schedule.ui.calendar.monthagenda.view.MonthAgendaView;

public final class FragmentMonthAgendaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView agendaRv;

  /**
   * findChildViewById returns its generic type through an unchecked cast, so a layout that puts a
   * different view class under this id fails with ClassCastException at the assignment in bind.
   */
  @NonNull
  public final MonthAgendaView monthAgendaView;

  @NonNull
  public final ImageView noDataLayout;

  /**
   * Typed as plain View, so any widget carrying this id satisfies the lookup.
   */
  @NonNull
  public final View separator;

  private FragmentMonthAgendaBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView agendaRv, @NonNull MonthAgendaView monthAgendaView,
      @NonNull ImageView noDataLayout, @NonNull View separator) {
    this.rootView = rootView;
    this.agendaRv = agendaRv;
    this.monthAgendaView = monthAgendaView;
    this.noDataLayout = noDataLayout;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMonthAgendaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMonthAgendaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params; attachment, when requested, happens on the next
    // lines so that bind receives the inflated root.
    View root = inflater.inflate(R.layout.fragment_month_agenda, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMonthAgendaBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookup order decides the report: if agendaRv and separator are both missing, the break at
      // agendaRv fires first.
      id = R.id.agendaRv;
      RecyclerView agendaRv = ViewBindings.findChildViewById(rootView, id);
      if (agendaRv == null) {
        break missingId;
      }

      id = R.id.monthAgendaView;
      MonthAgendaView monthAgendaView = ViewBindings.findChildViewById(rootView, id);
      if (monthAgendaView == null) {
        break missingId;
      }

      id = R.id.noDataLayout;
      ImageView noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The ConstraintLayout cast is applied only after all four children are found.
      return new FragmentMonthAgendaBinding((ConstraintLayout) rootView, agendaRv, monthAgendaView,
          noDataLayout, separator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
