/*
 * Holds the views of the inflated activity_create_task layout as final fields, so task-editing
 * code can reach them without calling findViewById. inflate inflates the layout and passes the
 * root to bind; bind can also be called on a root the caller already inflated. bind looks up
 * twenty-five children by id in a fixed order and stops at the first one that is missing.
 * Otherwise it passes them, plus the root cast as main, to the private constructor, so no field of
 * a returned instance is null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import calendar.todo.eventplanner.agenda.schedule.R;

import com.google.android.material.chip.ChipGroup;

/**
 * Built only by bind; the fields are final and assigned once, so a new binding is needed whenever
 * the layout is inflated again.
 */
public final class ActivityCreateTaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adFrameLayout;

  @NonNull
  public final LinearLayout addItemBtn;

  @NonNull
  public final ImageView addTageBtn;

  @NonNull
  public final ImageView btnAddSubTask;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final HorizontalScrollView chipSegment;

  @NonNull
  public final LinearLayout contentSegment;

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

  /**
   * Filled from the root view itself rather than from an id lookup, so it always equals rootView.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final LinearLayout reminderLayout;

  @NonNull
  public final LinearLayout repeatLayout;

  /**
   * The binding sets no adapter or layout manager; the caller must supply both before the list
   * shows any items.
   */
  @NonNull
  public final RecyclerView rvSubTask;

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
   * Arguments are positional and many share a type; swapping endDateTv and endTimeTv, or two
   * LinearLayouts, in the call from bind would compile but attach the wrong views.
   */
  private ActivityCreateTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adFrameLayout, @NonNull LinearLayout addItemBtn,
      @NonNull ImageView addTageBtn, @NonNull ImageView btnAddSubTask, @NonNull ImageView btnBack,
      @NonNull TextView btnSave, @NonNull ChipGroup chipGroup,
      @NonNull HorizontalScrollView chipSegment, @NonNull LinearLayout contentSegment,
      @NonNull LinearLayout endDateLyt, @NonNull TextView endDateTv,
      @NonNull LinearLayout endTimeLyt, @NonNull TextView endTimeTv, @NonNull EditText etEvent,
      @NonNull ConstraintLayout main, @NonNull LinearLayout reminderLayout,
      @NonNull LinearLayout repeatLayout, @NonNull RecyclerView rvSubTask,
      @NonNull TextView selectedReminderTv, @NonNull TextView selectedRepeatTv,
      @NonNull LinearLayout startDateLyt, @NonNull TextView startDateTv,
      @NonNull LinearLayout startTimeLyt, @NonNull TextView startTimeTv,
      @NonNull LinearLayout toolbar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.adFrameLayout = adFrameLayout;
    this.addItemBtn = addItemBtn;
    this.addTageBtn = addTageBtn;
    this.btnAddSubTask = btnAddSubTask;
    this.btnBack = btnBack;
    this.btnSave = btnSave;
    this.chipGroup = chipGroup;
    this.chipSegment = chipSegment;
    this.contentSegment = contentSegment;
    this.endDateLyt = endDateLyt;
    this.endDateTv = endDateTv;
    this.endTimeLyt = endTimeLyt;
    this.endTimeTv = endTimeTv;
    this.etEvent = etEvent;
    this.main = main;
    this.reminderLayout = reminderLayout;
    this.repeatLayout = repeatLayout;
    this.rvSubTask = rvSubTask;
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
   * Inflates with no parent and does not attach; the caller must add getRoot() to a window or
   * container, for example through setContentView.
   */
  @NonNull
  public static ActivityCreateTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so inflate returns the layout's own root, which bind casts to
    // ConstraintLayout; passing parent still lets it supply layout params for that root.
    View root = inflater.inflate(R.layout.activity_create_task, parent, false);
    // Attachment happens after inflation instead of inside inflate, so any caller passing true
    // must also pass a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateTaskBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The lookups run in the order of the fields, and id is updated before each one, so at a break
    // it identifies exactly the missing view. If chipGroup is absent, the block exits with id
    // equal to R.id.chipGroup and the lookups after it do not run.
    missingId: {
      id = R.id.adFrameLayout;
      FrameLayout adFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (adFrameLayout == null) {
        break missingId;
      }

      id = R.id.addItemBtn;
      LinearLayout addItemBtn = ViewBindings.findChildViewById(rootView, id);
      if (addItemBtn == null) {
        break missingId;
      }

      id = R.id.addTageBtn;
      ImageView addTageBtn = ViewBindings.findChildViewById(rootView, id);
      if (addTageBtn == null) {
        break missingId;
      }

      id = R.id.btnAddSubTask;
      ImageView btnAddSubTask = ViewBindings.findChildViewById(rootView, id);
      if (btnAddSubTask == null) {
        break missingId;
      }

      // This layout uses the id btnBack, whereas the reminder layout's back button uses btn_back,
      // so the two bindings cannot share one id constant.
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSave;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.chipGroup;
      // The target type is ChipGroup; the lookup returns whatever view has this id, so a view of a
      // different class under this id fails with a ClassCastException here rather than through the
      // missing-id message.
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

      // Cast of the root, not a lookup; it throws ClassCastException if the layout's top view is
      // not a ConstraintLayout.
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

      id = R.id.rvSubTask;
      RecyclerView rvSubTask = ViewBindings.findChildViewById(rootView, id);
      if (rvSubTask == null) {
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

      // Reached only after all twenty-five lookups succeed; the root is cast twice, once here for
      // rootView and once above for main.
      return new ActivityCreateTaskBinding((ConstraintLayout) rootView, adFrameLayout, addItemBtn,
          addTageBtn, btnAddSubTask, btnBack, btnSave, chipGroup, chipSegment, contentSegment,
          endDateLyt, endDateTv, endTimeLyt, endTimeTv, etEvent, main, reminderLayout, repeatLayout,
          rvSubTask, selectedReminderTv, selectedRepeatTv, startDateLyt, startDateTv, startTimeLyt,
          startTimeTv, toolbar, tvTitle);
    }
    // Converts the numeric id left by the break into its package:type/entry resource name, so the
    // exception states which view the layout is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
