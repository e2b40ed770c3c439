/*
 * Binds the goal-category layout to fields for its back button, RecyclerView and toolbar. The
 * inflate overloads create the view tree and pass its root to bind. bind looks each view up or
 * throws a NullPointerException naming the missing id. The root must be a ConstraintLayout and is
 * also exposed as main.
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

public final class ActivityGoalCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adFrameLayout;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final LinearLayout toolbar;

  private ActivityGoalCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adFrameLayout, @NonNull ImageView btnBack,
      @NonNull ConstraintLayout main, @NonNull RecyclerView rv, @NonNull LinearLayout toolbar) {
    this.rootView = rootView;
    this.adFrameLayout = adFrameLayout;
    this.btnBack = btnBack;
    this.main = main;
    this.rv = rv;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGoalCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoalCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater here, so the inflated root, not the parent,
    // reaches bind.
    View root = inflater.inflate(R.layout.activity_goal_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGoalCategoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Each null lookup exits this block, keeping the failing id for the message below.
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

      // main is the root itself, cast directly with no lookup; a different root type throws
      // ClassCastException here after two lookups pass.
      ConstraintLayout main = (ConstraintLayout) rootView;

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

      // Reached only when all four lookups succeed, so no field is ever null.
      return new ActivityGoalCategoryBinding((ConstraintLayout) rootView, adFrameLayout, btnBack,
          main, rv, toolbar);
    }
    // If the view with id rv is absent, the message ends with the full name ":id/rv"; an unknown
    // id makes getResourceName throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
