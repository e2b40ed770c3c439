/*
 * Binds the views of the activity_zodiac_sign_details layout to typed final fields. Besides a
 * toolbar, an ad container, three progress indicators with text and a sign image, title and Lottie
 * animation, it holds five sections named yesterday, today, tomorrow, week and month. Each section
 * has the same four views: a LinearLayout container, a label TextView, a description TextView and
 * a read-more TextView. The inflate overloads create the view tree and call bind, which resolves
 * 34 ids in alphabetical order, throws on the first that is missing, and otherwise passes
 * everything to the private constructor.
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

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class ActivityZodiacSignDetailsBinding implements ViewBinding {
  /**
   * Same object as the main field; both come from the root passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adFrameLayout;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final NestedScrollView contentSegment;

  /**
   * Paired with loveIndicatorText, as successIndicator and vibeIndicator are with their own Text
   * fields; this class sets no progress or text on them.
   */
  @NonNull
  public final CircularProgressIndicator loveIndicator;

  @NonNull
  public final TextView loveIndicatorText;

  /**
   * The only public field bind does not search for by id; it is the root view cast to
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView monthDescriptionText;

  /**
   * One of five section containers; the others are todayLyt, tomorrowLyt, weekLyt and
   * yesterdayLyt, each with matching Text, DescriptionText and ReadMoreText fields.
   */
  @NonNull
  public final LinearLayout monthLyt;

  @NonNull
  public final TextView monthReadMoreText;

  @NonNull
  public final TextView monthText;

  @NonNull
  public final CircularProgressIndicator successIndicator;

  @NonNull
  public final TextView successIndicatorText;

  @NonNull
  public final TextView todayDescriptionText;

  @NonNull
  public final LinearLayout todayLyt;

  @NonNull
  public final TextView todayReadMoreText;

  @NonNull
  public final TextView todayText;

  @NonNull
  public final TextView todayTimeText;

  @NonNull
  public final TextView tomorrowDescriptionText;

  @NonNull
  public final LinearLayout tomorrowLyt;

  @NonNull
  public final TextView tomorrowReadMoreText;

  @NonNull
  public final TextView tomorrowText;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final CircularProgressIndicator vibeIndicator;

  @NonNull
  public final TextView vibeIndicatorText;

  @NonNull
  public final TextView weekDescriptionText;

  @NonNull
  public final LinearLayout weekLyt;

  @NonNull
  public final TextView weekReadMoreText;

  @NonNull
  public final TextView weekText;

  @NonNull
  public final TextView yesterdayDescriptionText;

  @NonNull
  public final LinearLayout yesterdayLyt;

  @NonNull
  public final TextView yesterdayReadMoreText;

  @NonNull
  public final TextView yesterdayText;

  /**
   * Typed as LottieAnimationView, so the layout must declare that view class under zodiacIcon;
   * this binding only stores the reference.
   */
  @NonNull
  public final LottieAnimationView zodiacIcon;

  @NonNull
  public final ImageView zodiacSignImage;

  @NonNull
  public final TextView zodiacSignTitle;

  /**
   * Private, so every instance comes from bind, after each argument has passed its null check; it
   * keeps the references and changes no view state.
   */
  private ActivityZodiacSignDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adFrameLayout, @NonNull ImageView btnBack,
      @NonNull NestedScrollView contentSegment,
      @NonNull CircularProgressIndicator loveIndicator, @NonNull TextView loveIndicatorText,
      @NonNull ConstraintLayout main, @NonNull TextView monthDescriptionText,
      @NonNull LinearLayout monthLyt, @NonNull TextView monthReadMoreText,
      @NonNull TextView monthText, @NonNull CircularProgressIndicator successIndicator,
      @NonNull TextView successIndicatorText, @NonNull TextView todayDescriptionText,
      @NonNull LinearLayout todayLyt, @NonNull TextView todayReadMoreText,
      @NonNull TextView todayText, @NonNull TextView todayTimeText,
      @NonNull TextView tomorrowDescriptionText, @NonNull LinearLayout tomorrowLyt,
      @NonNull TextView tomorrowReadMoreText, @NonNull TextView tomorrowText,
      @NonNull LinearLayout toolbar, @NonNull CircularProgressIndicator vibeIndicator,
      @NonNull TextView vibeIndicatorText, @NonNull TextView weekDescriptionText,
      @NonNull LinearLayout weekLyt, @NonNull TextView weekReadMoreText,
      @NonNull TextView weekText, @NonNull TextView yesterdayDescriptionText,
      @NonNull LinearLayout yesterdayLyt, @NonNull TextView yesterdayReadMoreText,
      @NonNull TextView yesterdayText, @NonNull LottieAnimationView zodiacIcon,
      @NonNull ImageView zodiacSignImage, @NonNull TextView zodiacSignTitle) {
    this.rootView = rootView;
    this.adFrameLayout = adFrameLayout;
    this.btnBack = btnBack;
    this.contentSegment = contentSegment;
    this.loveIndicator = loveIndicator;
    this.loveIndicatorText = loveIndicatorText;
    this.main = main;
    this.monthDescriptionText = monthDescriptionText;
    this.monthLyt = monthLyt;
    this.monthReadMoreText = monthReadMoreText;
    this.monthText = monthText;
    this.successIndicator = successIndicator;
    this.successIndicatorText = successIndicatorText;
    this.todayDescriptionText = todayDescriptionText;
    this.todayLyt = todayLyt;
    this.todayReadMoreText = todayReadMoreText;
    this.todayText = todayText;
    this.todayTimeText = todayTimeText;
    this.tomorrowDescriptionText = tomorrowDescriptionText;
    this.tomorrowLyt = tomorrowLyt;
    this.tomorrowReadMoreText = tomorrowReadMoreText;
    this.tomorrowText = tomorrowText;
    this.toolbar = toolbar;
    this.vibeIndicator = vibeIndicator;
    this.vibeIndicatorText = vibeIndicatorText;
    this.weekDescriptionText = weekDescriptionText;
    this.weekLyt = weekLyt;
    this.weekReadMoreText = weekReadMoreText;
    this.weekText = weekText;
    this.yesterdayDescriptionText = yesterdayDescriptionText;
    this.yesterdayLyt = yesterdayLyt;
    this.yesterdayReadMoreText = yesterdayReadMoreText;
    this.yesterdayText = yesterdayText;
    this.zodiacIcon = zodiacIcon;
    this.zodiacSignImage = zodiacSignImage;
    this.zodiacSignTitle = zodiacSignTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored ConstraintLayout itself, not a copy.
    return rootView;
  }

  @NonNull
  public static ActivityZodiacSignDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching, leaving the root detached until the caller
    // places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZodiacSignDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching so the return value is the layout's root, which bind
    // needs; asking the inflater to attach would return the parent instead.
    View root = inflater.inflate(R.layout.activity_zodiac_sign_details, parent, false);
    // Attaches manually; with attachToParent true and a null parent, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZodiacSignDetailsBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it holds the id that failed, which the message
    // below turns into a name.
    int id;
    // Labeled block: a missing view breaks to the throw after the block, while success returns
    // from within, so the code after the block runs only on failure.
    missingId: {
      id = R.id.adFrameLayout;
      // findChildViewById looks through the descendants of rootView and returns null when none has
      // this id.
      FrameLayout adFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (adFrameLayout == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.contentSegment;
      NestedScrollView contentSegment = ViewBindings.findChildViewById(rootView, id);
      if (contentSegment == null) {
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

      // Cast instead of lookup; a root of another type fails with ClassCastException here, but
      // only once the five preceding ids have been found.
      ConstraintLayout main = (ConstraintLayout) rootView;

      // The month section's four lookups come first among the sections because lookups follow
      // alphabetical field order, not the order the sections appear on screen.
      id = R.id.monthDescriptionText;
      TextView monthDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (monthDescriptionText == null) {
        break missingId;
      }

      id = R.id.monthLyt;
      LinearLayout monthLyt = ViewBindings.findChildViewById(rootView, id);
      if (monthLyt == null) {
        break missingId;
      }

      id = R.id.monthReadMoreText;
      TextView monthReadMoreText = ViewBindings.findChildViewById(rootView, id);
      if (monthReadMoreText == null) {
        break missingId;
      }

      id = R.id.monthText;
      TextView monthText = ViewBindings.findChildViewById(rootView, id);
      if (monthText == null) {
        break missingId;
      }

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

      // Today's section adds nothing special, but todayTimeText is checked right after it as a
      // separate view outside the section's four.
      id = R.id.todayDescriptionText;
      TextView todayDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (todayDescriptionText == null) {
        break missingId;
      }

      id = R.id.todayLyt;
      LinearLayout todayLyt = ViewBindings.findChildViewById(rootView, id);
      if (todayLyt == null) {
        break missingId;
      }

      id = R.id.todayReadMoreText;
      TextView todayReadMoreText = ViewBindings.findChildViewById(rootView, id);
      if (todayReadMoreText == null) {
        break missingId;
      }

      id = R.id.todayText;
      TextView todayText = ViewBindings.findChildViewById(rootView, id);
      if (todayText == null) {
        break missingId;
      }

      id = R.id.todayTimeText;
      TextView todayTimeText = ViewBindings.findChildViewById(rootView, id);
      if (todayTimeText == null) {
        break missingId;
      }

      // Tomorrow's lookups follow the same four-view pattern; removing any of these ids from the
      // layout makes bind throw naming it.
      id = R.id.tomorrowDescriptionText;
      TextView tomorrowDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (tomorrowDescriptionText == null) {
        break missingId;
      }

      id = R.id.tomorrowLyt;
      LinearLayout tomorrowLyt = ViewBindings.findChildViewById(rootView, id);
      if (tomorrowLyt == null) {
        break missingId;
      }

      id = R.id.tomorrowReadMoreText;
      TextView tomorrowReadMoreText = ViewBindings.findChildViewById(rootView, id);
      if (tomorrowReadMoreText == null) {
        break missingId;
      }

      id = R.id.tomorrowText;
      TextView tomorrowText = ViewBindings.findChildViewById(rootView, id);
      if (tomorrowText == null) {
        break missingId;
      }

      // Checked after all of today's and tomorrow's section views; a layout lacking both toolbar
      // and monthLyt reports monthLyt, because that lookup comes earlier.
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

      // Week section lookups; like the others, all four views are required, and none is optional.
      id = R.id.weekDescriptionText;
      TextView weekDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (weekDescriptionText == null) {
        break missingId;
      }

      id = R.id.weekLyt;
      LinearLayout weekLyt = ViewBindings.findChildViewById(rootView, id);
      if (weekLyt == null) {
        break missingId;
      }

      id = R.id.weekReadMoreText;
      TextView weekReadMoreText = ViewBindings.findChildViewById(rootView, id);
      if (weekReadMoreText == null) {
        break missingId;
      }

      id = R.id.weekText;
      TextView weekText = ViewBindings.findChildViewById(rootView, id);
      if (weekText == null) {
        break missingId;
      }

      // Yesterday section lookups come last among the sections only because of alphabetical
      // ordering.
      id = R.id.yesterdayDescriptionText;
      TextView yesterdayDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (yesterdayDescriptionText == null) {
        break missingId;
      }

      id = R.id.yesterdayLyt;
      LinearLayout yesterdayLyt = ViewBindings.findChildViewById(rootView, id);
      if (yesterdayLyt == null) {
        break missingId;
      }

      id = R.id.yesterdayReadMoreText;
      TextView yesterdayReadMoreText = ViewBindings.findChildViewById(rootView, id);
      if (yesterdayReadMoreText == null) {
        break missingId;
      }

      id = R.id.yesterdayText;
      TextView yesterdayText = ViewBindings.findChildViewById(rootView, id);
      if (yesterdayText == null) {
        break missingId;
      }

      // The Lottie view is found the same way; the generic findChildViewById returns it typed as
      // LottieAnimationView.
      id = R.id.zodiacIcon;
      LottieAnimationView zodiacIcon = ViewBindings.findChildViewById(rootView, id);
      if (zodiacIcon == null) {
        break missingId;
      }

      id = R.id.zodiacSignImage;
      ImageView zodiacSignImage = ViewBindings.findChildViewById(rootView, id);
      if (zodiacSignImage == null) {
        break missingId;
      }

      id = R.id.zodiacSignTitle;
      TextView zodiacSignTitle = ViewBindings.findChildViewById(rootView, id);
      if (zodiacSignTitle == null) {
        break missingId;
      }

      // Reached only when all 34 lookups succeeded; rootView is cast again to fill the private
      // root field alongside main.
      return new ActivityZodiacSignDetailsBinding((ConstraintLayout) rootView, adFrameLayout, btnBack,
          contentSegment, loveIndicator, loveIndicatorText, main, monthDescriptionText, monthLyt,
          monthReadMoreText, monthText, successIndicator, successIndicatorText, todayDescriptionText,
          todayLyt, todayReadMoreText, todayText, todayTimeText, tomorrowDescriptionText, tomorrowLyt,
          tomorrowReadMoreText, tomorrowText, toolbar, vibeIndicator, vibeIndicatorText,
          weekDescriptionText, weekLyt, weekReadMoreText, weekText, yesterdayDescriptionText,
          yesterdayLyt, yesterdayReadMoreText, yesterdayText, zodiacIcon, zodiacSignImage,
          zodiacSignTitle);
    }
    // Resolves the leftover numeric id to its resource name so the message names the absent view
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing guarantees no caller ever holds a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
