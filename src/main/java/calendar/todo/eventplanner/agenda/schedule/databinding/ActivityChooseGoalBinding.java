/*
 * Gives typed access to the views of activity_choose_goal: nine children found by ID, plus the
 * root cast as main. inflate builds the tree and hands it to bind. bind searches the children one
 * after another and constructs the binding only after all of them are found. As a result, every
 * public field is non-null once an instance exists.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import calendar.todo.eventplanner.agenda.schedule.R;

public final class ActivityChooseGoalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adFrameLayout;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView goalTitleImage;

  /**
   * main refers to the same object as the private rootView, so the root is reachable both as a
   * named field and through getRoot().
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final LinearLayout topSegment;

  @NonNull
  public final TextView tvGoalDesc;

  @NonNull
  public final TextView tvGoalName;

  @NonNull
  public final TextView tvTitle;

  /**
   * Argument order must match the order bind passes them in; the three TextView and two
   * LinearLayout parameters share types, so a swap would compile but bind fields to the wrong
   * views.
   */
  private ActivityChooseGoalBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adFrameLayout, @NonNull ImageView btnBack,
      @NonNull ImageView goalTitleImage, @NonNull ConstraintLayout main,
      @NonNull RecyclerView rv, @NonNull LinearLayout toolbar,
      @NonNull LinearLayout topSegment, @NonNull TextView tvGoalDesc,
      @NonNull TextView tvGoalName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.adFrameLayout = adFrameLayout;
    this.btnBack = btnBack;
    this.goalTitleImage = goalTitleImage;
    this.main = main;
    this.rv = rv;
    this.toolbar = toolbar;
    this.topSegment = topSegment;
    this.tvGoalDesc = tvGoalDesc;
    this.tvGoalName = tvGoalName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseGoalBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached root with no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_choose_goal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseGoalBinding bind(@NonNull View rootView) {
    int id;
    // The first null stops the whole lookup, so later views are not searched; for instance, a
    // layout lacking topSegment throws after finding adFrameLayout, btnBack, goalTitleImage, rv
    // and toolbar, and tvGoalDesc onward are never checked.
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

      id = R.id.goalTitleImage;
      ImageView goalTitleImage = ViewBindings.findChildViewById(rootView, id);
      if (goalTitleImage == null) {
        break missingId;
      }

      // The root view is used as main directly rather than searched for with findChildViewById,
      // and a root of another type throws ClassCastException here.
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

      id = R.id.topSegment;
      LinearLayout topSegment = ViewBindings.findChildViewById(rootView, id);
      if (topSegment == null) {
        break missingId;
      }

      id = R.id.tvGoalDesc;
      TextView tvGoalDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvGoalDesc == null) {
        break missingId;
      }

      id = R.id.tvGoalName;
      TextView tvGoalName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoalName == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityChooseGoalBinding((ConstraintLayout) rootView, adFrameLayout, btnBack,
          goalTitleImage, main, rv, toolbar, topSegment, tvGoalDesc, tvGoalName, tvTitle);
    }
    // Converts the integer ID from the failed step into its resource name so the message points at
    // the layout entry, such as one ending in id/tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
