/*
 * Holds typed references to the views of the create-or-update-event screen layout, so callers
 * reach each widget through a field instead of searching by id. Both inflate overloads build the
 * view tree from the layout resource, optionally add it to a parent, and hand the root to bind.
 * bind looks up every required id under that root in a fixed order. It either returns a binding
 * with all fields set or throws a NullPointerException naming the first id it could not find. The
 * root must be a ConstraintLayout, and it is exposed both through getRoot and as the field main.
 */
package calendar.todo.eventplanner.agenda.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import calendar.todo.eventplanner.agenda.schedule.R;

import com.google.android.material.chip.ChipGroup;

/**
 * Implementing ViewBinding lets code that only knows the interface get the screen's top view
 * through getRoot.
 */
public final class ActivityCreateUpdateEventBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; it is the same object as the public field main.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adFrameLayout;

  @NonNull
  public final ImageView addTageBtn;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final LinearLayout calendarLayout;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final HorizontalScrollView chipSegment;

  @NonNull
  public final LinearLayout contentSegment;

  @NonNull
  public final TextView descriptionTv;

  @NonNull
  public final LinearLayout endDateLyt;

  @NonNull
  public final TextView endDateTv;

  @NonNull
  public final LinearLayout endTimeLyt;

  @NonNull
  public final TextView endTimeTv;

  @NonNull
  public final EditText etEvent;

  @NonNull
  public final LinearLayout lytDesc;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final LinearLayout reminderLayout;

  @NonNull
  public final LinearLayout repeatLayout;

  @NonNull
  public final TextView selectedCalendarTv;

  @NonNull
  public final TextView selectedReminderTv;

  @NonNull
  public final TextView selectedRepeatTv;

  @NonNull
  public final LinearLayout startDateLyt;

  @NonNull
  public final TextView startDateTv;

  @NonNull
  public final LinearLayout startTimeLyt;

  @NonNull
  public final TextView startTimeTv;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, after every view has been found; all fields are
   * final and assigned once here.
   */
  private ActivityCreateUpdateEventBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adFrameLayout, @NonNull ImageView addTageBtn, @NonNull ImageView btnBack,
      @NonNull TextView btnSave, @NonNull LinearLayout calendarLayout,
      @NonNull ChipGroup chipGroup, @NonNull HorizontalScrollView chipSegment,
      @NonNull LinearLayout contentSegment, @NonNull TextView descriptionTv,
      @NonNull LinearLayout endDateLyt, @NonNull TextView endDateTv,
      @NonNull LinearLayout endTimeLyt, @NonNull TextView endTimeTv, @NonNull EditText etEvent,
      @NonNull LinearLayout lytDesc, @NonNull ConstraintLayout main,
      @NonNull LinearLayout reminderLayout, @NonNull LinearLayout repeatLayout,
      @NonNull TextView selectedCalendarTv, @NonNull TextView selectedReminderTv,
      @NonNull TextView selectedRepeatTv, @NonNull LinearLayout startDateLyt,
      @NonNull TextView startDateTv, @NonNull LinearLayout startTimeLyt,
      @NonNull TextView startTimeTv, @NonNull LinearLayout toolbar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.adFrameLayout = adFrameLayout;
    this.addTageBtn = addTageBtn;
    this.btnBack = btnBack;
    this.btnSave = btnSave;
    this.calendarLayout = calendarLayout;
    this.chipGroup = chipGroup;
    this.chipSegment = chipSegment;
    this.contentSegment = contentSegment;
    this.descriptionTv = descriptionTv;
    this.endDateLyt = endDateLyt;
    this.endDateTv = endDateTv;
    this.endTimeLyt = endTimeLyt;
    this.endTimeTv = endTimeTv;
    this.etEvent = etEvent;
    this.lytDesc = lytDesc;
    this.main = main;
    this.reminderLayout = reminderLayout;
    this.repeatLayout = repeatLayout;
    this.selectedCalendarTv = selectedCalendarTv;
    this.selectedReminderTv = selectedReminderTv;
    this.selectedRepeatTv = selectedRepeatTv;
    this.startDateLyt = startDateLyt;
    this.startDateTv = startDateTv;
    this.startTimeLyt = startTimeLyt;
    this.startTimeTv = startTimeTv;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build LayoutParams from, so the layout_*
   * attributes on the layout's root element are not applied until the view is added to a
   * container.
   */
  @NonNull
  public static ActivityCreateUpdateEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateUpdateEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so matching LayoutParams can be built, and attaching is false
    // because inflate with attachToRoot true would return the parent instead of the inflated view,
    // which bind needs.
    View root = inflater.inflate(R.layout.activity_create_update_event, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The first id that cannot be found ends the search, so the exception names only that one even
   * if several are missing; a root that is not a ConstraintLayout but has all the listed views
   * fails with ClassCastException where main is cast.
   */
  @NonNull
  public static ActivityCreateUpdateEventBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block while id still holds the failed id, which
    // skips the constructor and falls through to the error report; a full success returns from
    // inside the block.
    missingId: {
      id = R.id.adFrameLayout;
      // findChildViewById searches below rootView and returns null when nothing matches. The
      // result is assigned to a declared widget type, so a view with this id but an incompatible
      // class fails with ClassCastException rather than null.
      FrameLayout adFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (adFrameLayout == null) {
        break missingId;
      }

      id = R.id.addTageBtn;
      ImageView addTageBtn = ViewBindings.findChildViewById(rootView, id);
      if (addTageBtn == null) {
        break missingId;
      }

      // The id resource here is btn_back while the field is btnBack, so the two names do not match
      // one-to-one.
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSave;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.calendarLayout;
      LinearLayout calendarLayout = ViewBindings.findChildViewById(rootView, id);
      if (calendarLayout == null) {
        break missingId;
      }

      id = R.id.chipGroup;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.chipSegment;
      HorizontalScrollView chipSegment = ViewBindings.findChildViewById(rootView, id);
      if (chipSegment == null) {
        break missingId;
      }

      id = R.id.contentSegment;
      LinearLayout contentSegment = ViewBindings.findChildViewById(rootView, id);
      if (contentSegment == null) {
        break missingId;
      }

      id = R.id.descriptionTv;
      TextView descriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTv == null) {
        break missingId;
      }

      id = R.id.endDateLyt;
      LinearLayout endDateLyt = ViewBindings.findChildViewById(rootView, id);
      if (endDateLyt == null) {
        break missingId;
      }

      id = R.id.endDateTv;
      TextView endDateTv = ViewBindings.findChildViewById(rootView, id);
      if (endDateTv == null) {
        break missingId;
      }

      id = R.id.endTimeLyt;
      LinearLayout endTimeLyt = ViewBindings.findChildViewById(rootView, id);
      if (endTimeLyt == null) {
        break missingId;
      }

      id = R.id.endTimeTv;
      TextView endTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (endTimeTv == null) {
        break missingId;
      }

      id = R.id.etEvent;
      EditText etEvent = ViewBindings.findChildViewById(rootView, id);
      if (etEvent == null) {
        break missingId;
      }

      id = R.id.lytDesc;
      LinearLayout lytDesc = ViewBindings.findChildViewById(rootView, id);
      if (lytDesc == null) {
        break missingId;
      }

      // main needs no lookup: it is the root itself, cast to ConstraintLayout, and this cast only
      // runs after the fifteen lookups above have succeeded.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.reminderLayout;
      LinearLayout reminderLayout = ViewBindings.findChildViewById(rootView, id);
      if (reminderLayout == null) {
        break missingId;
      }

      id = R.id.repeatLayout;
      LinearLayout repeatLayout = ViewBindings.findChildViewById(rootView, id);
      if (repeatLayout == null) {
        break missingId;
      }

      id = R.id.selectedCalendarTv;
      TextView selectedCalendarTv = ViewBindings.findChildViewById(rootView, id);
      if (selectedCalendarTv == null) {
        break missingId;
      }

      id = R.id.selectedReminderTv;
      TextView selectedReminderTv = ViewBindings.findChildViewById(rootView, id);
      if (selectedReminderTv == null) {
        break missingId;
      }

      id = R.id.selectedRepeatTv;
      TextView selectedRepeatTv = ViewBindings.findChildViewById(rootView, id);
      if (selectedRepeatTv == null) {
        break missingId;
      }

      id = R.id.startDateLyt;
      LinearLayout startDateLyt = ViewBindings.findChildViewById(rootView, id);
      if (startDateLyt == null) {
        break missingId;
      }

      id = R.id.startDateTv;
      TextView startDateTv = ViewBindings.findChildViewById(rootView, id);
      if (startDateTv == null) {
        break missingId;
      }

      id = R.id.startTimeLyt;
      LinearLayout startTimeLyt = ViewBindings.findChildViewById(rootView, id);
      if (startTimeLyt == null) {
        break missingId;
      }

      id = R.id.startTimeTv;
      TextView startTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (startTimeTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView and main are the same object. The arguments must follow the constructor's
      // parameter order, since neighbours such as endDateLyt and endTimeLyt share a type and a
      // swap would still compile.
      return new ActivityCreateUpdateEventBinding((ConstraintLayout) rootView, adFrameLayout,
          addTageBtn, btnBack, btnSave, calendarLayout, chipGroup, chipSegment, contentSegment,
          descriptionTv, endDateLyt, endDateTv, endTimeLyt, endTimeTv, etEvent, lytDesc, main,
          reminderLayout, repeatLayout, selectedCalendarTv, selectedReminderTv, selectedRepeatTv,
          startDateLyt, startDateTv, startTimeLyt, startTimeTv, toolbar, tvTitle);
    }
    // getResourceName gives the full package:type/entry form, so a missing btnSave yields a
    // message ending in ":id/btnSave"; an id with no resource entry makes this call throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
