/*
 * Holds the views of the inflated activity_create_reminder layout as final fields, so callers can
 * reach its controls without calling findViewById again. Callers either use inflate, which
 * inflates the layout and passes the root to bind, or call bind on a root they already inflated.
 * bind looks up thirteen children by id in a fixed order and stops at the first one that is
 * missing. Otherwise it hands all of them to the private constructor, so every instance holds
 * non-null references.
 */
package calendar.todo.eventplanner.agenda.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
 * Instances come only from bind, so each field is resolved once and never reassigned.
 */
public final class ActivityCreateReminderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adFrameLayout;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout btnDate;

  @NonNull
  public final LinearLayout btnRepeat;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final LinearLayout btnTime;

  @NonNull
  public final LinearLayout contentSegment;

  @NonNull
  public final EditText etEvent;

  /**
   * Not looked up by id: bind casts the root view itself into this field, so main and rootView
   * always refer to the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvRepeat;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Arguments are matched by position; several share a type, so swapping two TextView or
   * LinearLayout arguments in the call from bind would still compile but wire the wrong views.
   */
  private ActivityCreateReminderBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adFrameLayout, @NonNull ImageView btnBack, @NonNull LinearLayout btnDate,
      @NonNull LinearLayout btnRepeat, @NonNull TextView btnSave, @NonNull LinearLayout btnTime,
      @NonNull LinearLayout contentSegment, @NonNull EditText etEvent,
      @NonNull ConstraintLayout main, @NonNull LinearLayout toolbar, @NonNull TextView tvDate,
      @NonNull TextView tvRepeat, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.adFrameLayout = adFrameLayout;
    this.btnBack = btnBack;
    this.btnDate = btnDate;
    this.btnRepeat = btnRepeat;
    this.btnSave = btnSave;
    this.btnTime = btnTime;
    this.contentSegment = contentSegment;
    this.etEvent = etEvent;
    this.main = main;
    this.toolbar = toolbar;
    this.tvDate = tvDate;
    this.tvRepeat = tvRepeat;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach; the caller must place getRoot() into a window or
   * container itself.
   */
  @NonNull
  public static ActivityCreateReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the layout's own root, which bind needs
    // to cast to ConstraintLayout; parent is still passed so it can supply that root's layout
    // params.
    View root = inflater.inflate(R.layout.activity_create_reminder, parent, false);
    // Attaching is done by hand after inflation, so a caller passing true must also pass a
    // non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateReminderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // A failed lookup jumps past the return and leaves id set to the view that was not found; if
    // btnDate is absent, id holds R.id.btnDate and the exception message names that resource.
    missingId: {
      id = R.id.adFrameLayout;
      FrameLayout adFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (adFrameLayout == null) {
        break missingId;
      }

      // The resource id is btn_back while the field is btnBack; renaming the id in the layout
      // requires changing this line.
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnDate;
      LinearLayout btnDate = ViewBindings.findChildViewById(rootView, id);
      if (btnDate == null) {
        break missingId;
      }

      id = R.id.btnRepeat;
      LinearLayout btnRepeat = ViewBindings.findChildViewById(rootView, id);
      if (btnRepeat == null) {
        break missingId;
      }

      id = R.id.btnSave;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btnTime;
      LinearLayout btnTime = ViewBindings.findChildViewById(rootView, id);
      if (btnTime == null) {
        break missingId;
      }

      id = R.id.contentSegment;
      LinearLayout contentSegment = ViewBindings.findChildViewById(rootView, id);
      if (contentSegment == null) {
        break missingId;
      }

      id = R.id.etEvent;
      EditText etEvent = ViewBindings.findChildViewById(rootView, id);
      if (etEvent == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout root is not a ConstraintLayout; that
      // failure does not go through the missing-id message.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvRepeat;
      TextView tvRepeat = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeat == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityCreateReminderBinding((ConstraintLayout) rootView, adFrameLayout, btnBack,
          btnDate, btnRepeat, btnSave, btnTime, contentSegment, etEvent, main, toolbar, tvDate,
          tvRepeat, tvTime, tvTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
