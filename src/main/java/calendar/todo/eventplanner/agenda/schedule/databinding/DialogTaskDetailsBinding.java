/*
 * Inflates R.layout.dialog_task_details and resolves its child views into final public fields, so
 * callers can reach them without repeated lookups. Both inflate overloads end in bind. bind checks
 * each required child in a fixed order and builds an instance only when every one is present;
 * otherwise it throws a NullPointerException naming the first absent id. The root must be a
 * CardView, and that one root object is stored both as rootView and as addFromAnotherSourceCard.
 * getRoot returns the root.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import calendar.todo.eventplanner.agenda.schedule.R;

/**
 * The constructor is private, so instances come only from bind, and every field is assigned once
 * there.
 */
public final class DialogTaskDetailsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Holds the same CardView as rootView, because bind passes the cast root for both; it is never
   * looked up by its own id.
   */
  @NonNull
  public final CardView addFromAnotherSourceCard;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final ImageView btnEdit;

  @NonNull
  public final LinearLayout reminderSegment;

  @NonNull
  public final LinearLayout repeatSegment;

  @NonNull
  public final RecyclerView rvSubTask;

  @NonNull
  public final LinearLayout subtaskSegment;

  @NonNull
  public final LinearLayout tagSegment;

  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final TextView tvReminder;

  @NonNull
  public final TextView tvRepeat;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTitle;

  private DialogTaskDetailsBinding(@NonNull CardView rootView,
      @NonNull CardView addFromAnotherSourceCard, @NonNull ImageView btnClose,
      @NonNull ImageView btnDelete, @NonNull ImageView btnEdit,
      @NonNull LinearLayout reminderSegment, @NonNull LinearLayout repeatSegment,
      @NonNull RecyclerView rvSubTask, @NonNull LinearLayout subtaskSegment,
      @NonNull LinearLayout tagSegment, @NonNull TextView tvDateTime,
      @NonNull TextView tvReminder, @NonNull TextView tvRepeat, @NonNull TextView tvTag,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.addFromAnotherSourceCard = addFromAnotherSourceCard;
    this.btnClose = btnClose;
    this.btnDelete = btnDelete;
    this.btnEdit = btnEdit;
    this.reminderSegment = reminderSegment;
    this.repeatSegment = repeatSegment;
    this.rvSubTask = rvSubTask;
    this.subtaskSegment = subtaskSegment;
    this.tagSegment = tagSegment;
    this.tvDateTime = tvDateTime;
    this.tvReminder = tvReminder;
    this.tvRepeat = tvRepeat;
    this.tvTag = tvTag;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no parent-derived layout params
   * and stays detached until the caller adds it somewhere.
   */
  @NonNull
  public static DialogTaskDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTaskDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the parent only supplies layout params.
    // Attaching by hand below means bind always receives the inflated root: with attachToRoot
    // true, the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.dialog_task_details, parent, false);
    // attachToParent may be true only with a non-null parent, since parent is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTaskDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root is cast rather than looked up, so a root that is not a CardView throws
      // ClassCastException before any id check runs.
      CardView addFromAnotherSourceCard = (CardView) rootView;

      // id is set before each lookup so that a break leaves it naming the view that was missing.
      // For example, if btnClose exists but btnDelete does not, id still holds R.id.btnDelete when
      // the break fires.
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnEdit;
      ImageView btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.reminderSegment;
      LinearLayout reminderSegment = ViewBindings.findChildViewById(rootView, id);
      if (reminderSegment == null) {
        break missingId;
      }

      id = R.id.repeatSegment;
      LinearLayout repeatSegment = ViewBindings.findChildViewById(rootView, id);
      if (repeatSegment == null) {
        break missingId;
      }

      id = R.id.rvSubTask;
      RecyclerView rvSubTask = ViewBindings.findChildViewById(rootView, id);
      if (rvSubTask == null) {
        break missingId;
      }

      id = R.id.subtaskSegment;
      LinearLayout subtaskSegment = ViewBindings.findChildViewById(rootView, id);
      if (subtaskSegment == null) {
        break missingId;
      }

      id = R.id.tagSegment;
      LinearLayout tagSegment = ViewBindings.findChildViewById(rootView, id);
      if (tagSegment == null) {
        break missingId;
      }

      id = R.id.tvDateTime;
      TextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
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

      id = R.id.tvTag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogTaskDetailsBinding((CardView) rootView, addFromAnotherSourceCard, btnClose,
          btnDelete, btnEdit, reminderSegment, repeatSegment, rvSubTask, subtaskSegment, tagSegment,
          tvDateTime, tvReminder, tvRepeat, tvTag, tvTitle);
    }
    // This line is reached only through a break, so id is always assigned; getResourceName turns
    // the integer into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
