/*
 * Inflates R.layout.dialog_view_change and binds eleven required children: one ImageView, five
 * LinearLayouts and five RadioButtons. Both inflate overloads go through bind. bind resolves the
 * children one by one in a fixed order and stops at the first id that is absent, throwing a
 * NullPointerException with that id's resource name; only a complete set produces an instance.
 * Fields are final and assigned once in the private constructor, so a binding always refers to the
 * views of the single root it was built from.
 */
package calendar.todo.eventplanner.agenda.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import calendar.todo.eventplanner.agenda.schedule.R;

public final class DialogViewChangeBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as CardView. bind casts the root only after every child lookup has
   * passed.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final LinearLayout btnDayView;

  @NonNull
  public final LinearLayout btnMonthAgendaView;

  @NonNull
  public final LinearLayout btnMonthView;

  @NonNull
  public final LinearLayout btnWeekView;

  @NonNull
  public final LinearLayout btnYearView;

  @NonNull
  public final RadioButton dayViewRb;

  @NonNull
  public final RadioButton monthAgendaRb;

  @NonNull
  public final RadioButton monthRb;

  @NonNull
  public final RadioButton weekViewRb;

  @NonNull
  public final RadioButton yearViewRb;

  private DialogViewChangeBinding(@NonNull CardView rootView, @NonNull ImageView btnClose,
      @NonNull LinearLayout btnDayView, @NonNull LinearLayout btnMonthAgendaView,
      @NonNull LinearLayout btnMonthView, @NonNull LinearLayout btnWeekView,
      @NonNull LinearLayout btnYearView, @NonNull RadioButton dayViewRb,
      @NonNull RadioButton monthAgendaRb, @NonNull RadioButton monthRb,
      @NonNull RadioButton weekViewRb, @NonNull RadioButton yearViewRb) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnDayView = btnDayView;
    this.btnMonthAgendaView = btnMonthAgendaView;
    this.btnMonthView = btnMonthView;
    this.btnWeekView = btnWeekView;
    this.btnYearView = btnYearView;
    this.dayViewRb = dayViewRb;
    this.monthAgendaRb = monthAgendaRb;
    this.monthRb = monthRb;
    this.weekViewRb = weekViewRb;
    this.yearViewRb = yearViewRb;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * No parent and no attachment: the caller must place getRoot into a container or window itself.
   */
  @NonNull
  public static DialogViewChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogViewChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to derive layout params, because attachment is handled
    // by the explicit addView below.
    View root = inflater.inflate(R.layout.dialog_view_change, parent, false);
    // A true flag with a null parent fails here with a NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogViewChangeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups search only beneath this root, so the same btnClose id used by another dialog's
      // layout does not interfere with this one.
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnDayView;
      LinearLayout btnDayView = ViewBindings.findChildViewById(rootView, id);
      if (btnDayView == null) {
        break missingId;
      }

      id = R.id.btnMonthAgendaView;
      LinearLayout btnMonthAgendaView = ViewBindings.findChildViewById(rootView, id);
      if (btnMonthAgendaView == null) {
        break missingId;
      }

      id = R.id.btnMonthView;
      LinearLayout btnMonthView = ViewBindings.findChildViewById(rootView, id);
      if (btnMonthView == null) {
        break missingId;
      }

      id = R.id.btnWeekView;
      LinearLayout btnWeekView = ViewBindings.findChildViewById(rootView, id);
      if (btnWeekView == null) {
        break missingId;
      }

      id = R.id.btnYearView;
      LinearLayout btnYearView = ViewBindings.findChildViewById(rootView, id);
      if (btnYearView == null) {
        break missingId;
      }

      // The five RadioButtons are checked after all five LinearLayouts, so when both kinds are
      // absent, the missing LinearLayout is the one reported.
      id = R.id.dayViewRb;
      RadioButton dayViewRb = ViewBindings.findChildViewById(rootView, id);
      if (dayViewRb == null) {
        break missingId;
      }

      id = R.id.monthAgendaRb;
      RadioButton monthAgendaRb = ViewBindings.findChildViewById(rootView, id);
      if (monthAgendaRb == null) {
        break missingId;
      }

      id = R.id.monthRb;
      RadioButton monthRb = ViewBindings.findChildViewById(rootView, id);
      if (monthRb == null) {
        break missingId;
      }

      id = R.id.weekViewRb;
      RadioButton weekViewRb = ViewBindings.findChildViewById(rootView, id);
      if (weekViewRb == null) {
        break missingId;
      }

      id = R.id.yearViewRb;
      RadioButton yearViewRb = ViewBindings.findChildViewById(rootView, id);
      if (yearViewRb == null) {
        break missingId;
      }

      // The root is cast to CardView only here, after all eleven lookups succeed; a root of
      // another type throws ClassCastException at this point.
      return new DialogViewChangeBinding((CardView) rootView, btnClose, btnDayView,
          btnMonthAgendaView, btnMonthView, btnWeekView, btnYearView, dayViewRb, monthAgendaRb,
          monthRb, weekViewRb, yearViewRb);
    }
    // For a layout missing dayViewRb, id still holds R.id.dayViewRb, and the message ends with
    // that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
