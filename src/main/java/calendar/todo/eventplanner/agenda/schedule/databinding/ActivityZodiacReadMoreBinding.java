/*
 * Binds the views of the activity_zodiac_read_more layout to typed final fields so callers reach
 * them without repeated id lookups. Both inflate overloads build the view tree and pass its root
 * to bind. bind resolves each required child by id in a fixed order and stops at the first id it
 * cannot find, throwing with that id's resource name. Only when every lookup succeeds does it hand
 * the views to the private constructor, which stores them and touches nothing else.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import calendar.todo.eventplanner.agenda.schedule.R;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class ActivityZodiacReadMoreBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the same root object to fill this field and the main field, so
   * the two always refer to one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adFrameLayout;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView businessDescriptionText;

  @NonNull
  public final NestedScrollView contentSegment;

  @NonNull
  public final TextView generalDescriptionText;

  @NonNull
  public final TextView healthDescriptionText;

  @NonNull
  public final TextView loveDescriptionText;

  /**
   * One of three progress indicators, each paired with a TextView field named after it plus Text;
   * this class only holds the references and sets no values on them.
   */
  @NonNull
  public final CircularProgressIndicator loveIndicator;

  @NonNull
  public final TextView loveIndicatorText;

  /**
   * Not found by id like the others: bind takes it from the root itself, so it is identical to
   * rootView.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final CircularProgressIndicator successIndicator;

  @NonNull
  public final TextView successIndicatorText;

  @NonNull
  public final TextView todayTimeText;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final CircularProgressIndicator vibeIndicator;

  @NonNull
  public final TextView vibeIndicatorText;

  @NonNull
  public final TextView zodiacSignTitle;

  /**
   * Private, so every instance comes from bind, which has already checked each view for null
   * before calling it.
   */
  private ActivityZodiacReadMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adFrameLayout, @NonNull ImageView btnBack,
      @NonNull TextView businessDescriptionText, @NonNull NestedScrollView contentSegment,
      @NonNull TextView generalDescriptionText, @NonNull TextView healthDescriptionText,
      @NonNull TextView loveDescriptionText, @NonNull CircularProgressIndicator loveIndicator,
      @NonNull TextView loveIndicatorText, @NonNull ConstraintLayout main,
      @NonNull CircularProgressIndicator successIndicator, @NonNull TextView successIndicatorText,
      @NonNull TextView todayTimeText, @NonNull LinearLayout toolbar,
      @NonNull CircularProgressIndicator vibeIndicator, @NonNull TextView vibeIndicatorText,
      @NonNull TextView zodiacSignTitle) {
    this.rootView = rootView;
    this.adFrameLayout = adFrameLayout;
    this.btnBack = btnBack;
    this.businessDescriptionText = businessDescriptionText;
    this.contentSegment = contentSegment;
    this.generalDescriptionText = generalDescriptionText;
    this.healthDescriptionText = healthDescriptionText;
    this.loveDescriptionText = loveDescriptionText;
    this.loveIndicator = loveIndicator;
    this.loveIndicatorText = loveIndicatorText;
    this.main = main;
    this.successIndicator = successIndicator;
    this.successIndicatorText = successIndicatorText;
    this.todayTimeText = todayTimeText;
    this.toolbar = toolbar;
    this.vibeIndicator = vibeIndicator;
    this.vibeIndicatorText = vibeIndicatorText;
    this.zodiacSignTitle = zodiacSignTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Hands back the stored root object itself, not a copy.
    return rootView;
  }

  @NonNull
  public static ActivityZodiacReadMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root is not attached to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZodiacReadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so the call returns the layout's own root rather than the
    // parent, which is what bind must receive.
    View root = inflater.inflate(R.layout.activity_zodiac_read_more, parent, false);
    // Attaching is done by hand here; with attachToParent true, a null parent makes addView throw
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZodiacReadMoreBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id of the view that was missing.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below, while full success
    // returns from inside it, so code after the block runs only for a missing view.
    missingId: {
      id = R.id.adFrameLayout;
      // findChildViewById searches the descendants of rootView; null means the inflated tree has
      // no view with this id.
      FrameLayout adFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (adFrameLayout == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.businessDescriptionText;
      TextView businessDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (businessDescriptionText == null) {
        break missingId;
      }

      id = R.id.contentSegment;
      NestedScrollView contentSegment = ViewBindings.findChildViewById(rootView, id);
      if (contentSegment == null) {
        break missingId;
      }

      id = R.id.generalDescriptionText;
      TextView generalDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (generalDescriptionText == null) {
        break missingId;
      }

      id = R.id.healthDescriptionText;
      TextView healthDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (healthDescriptionText == null) {
        break missingId;
      }

      id = R.id.loveDescriptionText;
      TextView loveDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (loveDescriptionText == null) {
        break missingId;
      }

      id = R.id.loveIndicator;
      CircularProgressIndicator loveIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loveIndicator == null) {
        break missingId;
      }

      id = R.id.loveIndicatorText;
      TextView loveIndicatorText = ViewBindings.findChildViewById(rootView, id);
      if (loveIndicatorText == null) {
        break missingId;
      }

      // A cast, not a lookup; a root that is not a ConstraintLayout throws ClassCastException
      // here, but only after the nine ids before it were all found.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.successIndicator;
      CircularProgressIndicator successIndicator = ViewBindings.findChildViewById(rootView, id);
      if (successIndicator == null) {
        break missingId;
      }

      id = R.id.successIndicatorText;
      TextView successIndicatorText = ViewBindings.findChildViewById(rootView, id);
      if (successIndicatorText == null) {
        break missingId;
      }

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

      id = R.id.vibeIndicator;
      CircularProgressIndicator vibeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vibeIndicator == null) {
        break missingId;
      }

      id = R.id.vibeIndicatorText;
      TextView vibeIndicatorText = ViewBindings.findChildViewById(rootView, id);
      if (vibeIndicatorText == null) {
        break missingId;
      }

      id = R.id.zodiacSignTitle;
      TextView zodiacSignTitle = ViewBindings.findChildViewById(rootView, id);
      if (zodiacSignTitle == null) {
        break missingId;
      }

      // Reached only when all sixteen id lookups returned a view; rootView is cast again to fill
      // the private root field.
      return new ActivityZodiacReadMoreBinding((ConstraintLayout) rootView, adFrameLayout, btnBack,
          businessDescriptionText, contentSegment, generalDescriptionText, healthDescriptionText,
          loveDescriptionText, loveIndicator, loveIndicatorText, main, successIndicator,
          successIndicatorText, todayTimeText, toolbar, vibeIndicator, vibeIndicatorText,
          zodiacSignTitle);
    }
    // Converts the id left over from the failed step into its resource name; if both btnBack and
    // toolbar were absent, only btnBack is reported, since checking stops at the first gap.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
