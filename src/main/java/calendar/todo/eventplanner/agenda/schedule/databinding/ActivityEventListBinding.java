/*
 * Binds the event-list layout to fields for its back button, floating add button, empty-state
 * layout, RecyclerView and toolbar. inflate builds the views and passes the root to bind. bind
 * finds each id below the root or throws a NullPointerException with the first missing id's
 * resource name. The ConstraintLayout root is held privately for getRoot and also published as
 * main.
 */
package calendar.todo.eventplanner.agenda.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import calendar.todo.eventplanner.agenda.schedule.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityEventListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adFrameLayout;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final FloatingActionButton btnEvent;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final LinearLayout noDataLayout;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final LinearLayout toolbar;

  private ActivityEventListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adFrameLayout, @NonNull ImageView btnBack,
      @NonNull FloatingActionButton btnEvent, @NonNull ConstraintLayout main,
      @NonNull LinearLayout noDataLayout, @NonNull RecyclerView rv,
      @NonNull LinearLayout toolbar) {
    this.rootView = rootView;
    this.adFrameLayout = adFrameLayout;
    this.btnBack = btnBack;
    this.btnEvent = btnEvent;
    this.main = main;
    this.noDataLayout = noDataLayout;
    this.rv = rv;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEventListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEventListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used to build LayoutParams; adding to it happens afterwards, and only if
    // requested.
    View root = inflater.inflate(R.layout.activity_event_list, parent, false);
    // parent must be non-null whenever this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEventListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A lookup that returns null breaks out of this block with id set to that view, so the
    // constructor is skipped.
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

      id = R.id.btnEvent;
      // A view with id btnEvent that is not a FloatingActionButton fails on this assignment with
      // ClassCastException, not with the missing-id message.
      FloatingActionButton btnEvent = ViewBindings.findChildViewById(rootView, id);
      if (btnEvent == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so any non-ConstraintLayout root fails here
      // after the first three lookups succeed.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.noDataLayout;
      LinearLayout noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView and main are passed as the same object.
      return new ActivityEventListBinding((ConstraintLayout) rootView, adFrameLayout, btnBack,
          btnEvent, main, noDataLayout, rv, toolbar);
    }
    // Only reached from a break, so id is always the id whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
