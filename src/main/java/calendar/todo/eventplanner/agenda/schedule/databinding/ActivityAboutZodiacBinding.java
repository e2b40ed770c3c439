/*
 * Holds typed references to the views of the activity_about_zodiac layout so callers avoid
 * repeated lookups. inflate creates the view tree and passes it to bind. bind finds each required
 * child by ID, takes the root itself as main, and only then calls the private constructor. If a
 * single child is missing, bind throws instead of returning a partial binding.
 */
package calendar.todo.eventplanner.agenda.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import androidx.viewpager.widget.ViewPager;

import calendar.todo.eventplanner.agenda.schedule.R;

import com.google.android.material.chip.ChipGroup;

public final class ActivityAboutZodiacBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adFrameLayout;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final HorizontalScrollView chipSegment;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView todayTimeText;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final TextView zodiacSignTitle;

  /**
   * Private so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private ActivityAboutZodiacBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adFrameLayout, @NonNull ImageView btnBack, @NonNull ChipGroup chipGroup,
      @NonNull HorizontalScrollView chipSegment, @NonNull ConstraintLayout main,
      @NonNull TextView todayTimeText, @NonNull LinearLayout toolbar, @NonNull ViewPager viewPager,
      @NonNull TextView zodiacSignTitle) {
    this.rootView = rootView;
    this.adFrameLayout = adFrameLayout;
    this.btnBack = btnBack;
    this.chipGroup = chipGroup;
    this.chipSegment = chipSegment;
    this.main = main;
    this.todayTimeText = todayTimeText;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
    this.zodiacSignTitle = zodiacSignTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutZodiacBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no parent-generated layout parameters and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutZodiacBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false still lets the inflater build layout
    // parameters from parent, while attachment is left to the explicit addView below; when
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_about_zodiac, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutZodiacBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: every lookup assigns id before searching, so a break leaves id at the first
    // view that was not found and the code after the block can name it; lookups run in field
    // order, so with both btnBack and chipGroup absent only btnBack is reported.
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

      // The root itself is used as main; it is cast rather than searched for, so a root that is
      // not a ConstraintLayout fails here with ClassCastException instead of the missing-ID error.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.todayTimeText;
      TextView todayTimeText = ViewBindings.findChildViewById(rootView, id);
      if (todayTimeText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.zodiacSignTitle;
      TextView zodiacSignTitle = ViewBindings.findChildViewById(rootView, id);
      if (zodiacSignTitle == null) {
        break missingId;
      }

      return new ActivityAboutZodiacBinding((ConstraintLayout) rootView, adFrameLayout, btnBack,
          chipGroup, chipSegment, main, todayTimeText, toolbar, viewPager, zodiacSignTitle);
    }
    // getResourceName gives the full package:type/entry name, so a missing toolbar yields a
    // message ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
