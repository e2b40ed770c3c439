/*
 * Wraps the activity_choose_image_theme layout in typed fields for adFrameLayout, btnAdd, btnBack,
 * btnSave, calendarImage, contentSegment, defaultImage, rvColorsList and toolbar. Callers obtain
 * it through inflate or bind. bind checks each of those nine children in turn and uses the root as
 * main. It throws on the first child it cannot find, so a partially bound object is never
 * returned.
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

public final class ActivityChooseImageThemeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adFrameLayout;

  @NonNull
  public final ImageView btnAdd;

  @NonNull
  public final ImageView btnBack;

  /**
   * btnSave is typed as TextView, unlike btnAdd and btnBack which are ImageView, so code using it
   * works through the TextView API.
   */
  @NonNull
  public final TextView btnSave;

  @NonNull
  public final ImageView calendarImage;

  @NonNull
  public final LinearLayout contentSegment;

  @NonNull
  public final ImageView defaultImage;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RecyclerView rvColorsList;

  @NonNull
  public final LinearLayout toolbar;

  /**
   * Several neighbouring parameters share types (three ImageViews, two LinearLayouts), so only the
   * positional order used by bind keeps each field on its intended view.
   */
  private ActivityChooseImageThemeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adFrameLayout, @NonNull ImageView btnAdd, @NonNull ImageView btnBack,
      @NonNull TextView btnSave, @NonNull ImageView calendarImage,
      @NonNull LinearLayout contentSegment, @NonNull ImageView defaultImage,
      @NonNull ConstraintLayout main, @NonNull RecyclerView rvColorsList,
      @NonNull LinearLayout toolbar) {
    this.rootView = rootView;
    this.adFrameLayout = adFrameLayout;
    this.btnAdd = btnAdd;
    this.btnBack = btnBack;
    this.btnSave = btnSave;
    this.calendarImage = calendarImage;
    this.contentSegment = contentSegment;
    this.defaultImage = defaultImage;
    this.main = main;
    this.rvColorsList = rvColorsList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseImageThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseImageThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses attachToRoot false; when attachToParent is true the root is added with
    // addView afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_choose_image_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseImageThemeBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when any check breaks out, the value left in id
    // identifies exactly that missing child.
    missingId: {
      id = R.id.adFrameLayout;
      FrameLayout adFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (adFrameLayout == null) {
        break missingId;
      }

      id = R.id.btnAdd;
      ImageView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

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

      id = R.id.calendarImage;
      ImageView calendarImage = ViewBindings.findChildViewById(rootView, id);
      if (calendarImage == null) {
        break missingId;
      }

      id = R.id.contentSegment;
      LinearLayout contentSegment = ViewBindings.findChildViewById(rootView, id);
      if (contentSegment == null) {
        break missingId;
      }

      id = R.id.defaultImage;
      ImageView defaultImage = ViewBindings.findChildViewById(rootView, id);
      if (defaultImage == null) {
        break missingId;
      }

      // main is taken from rootView with a cast, which succeeds only if the layout root is a
      // ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.rvColorsList;
      RecyclerView rvColorsList = ViewBindings.findChildViewById(rootView, id);
      if (rvColorsList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the root is cast again here for the private
      // rootView field.
      return new ActivityChooseImageThemeBinding((ConstraintLayout) rootView, adFrameLayout,
          btnAdd, btnBack, btnSave, calendarImage, contentSegment, defaultImage, main,
          rvColorsList, toolbar);
    }
    // For example, if defaultImage is missing, id was set to R.id.defaultImage just before the
    // break, and the message ends in id/defaultImage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
