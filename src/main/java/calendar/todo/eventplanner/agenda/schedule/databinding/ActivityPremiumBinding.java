/*
 * Holds typed references to the views of the activity_premium layout, among them two plan
 * containers, price and label texts, close and continue controls, and a JustifiedTextView for
 * privacy text. Both inflate overloads create the tree and pass its root to bind. bind resolves
 * thirteen children by id, reuses the root as main, and builds the binding only after every lookup
 * succeeds, so an existing instance never has an unset field.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import calendar.todo.eventplanner.agenda.schedule.R;
import calendar.todo.eventplanner.agenda.schedule.utils.justifiedText.JustifiedTextView;

public final class ActivityPremiumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView annualText1;

  /**
   * btnAnnualPlan and btnPermanentPlan, like cancelText, are LinearLayouts rather than Button or
   * TextView widgets, so they respond to clicks only through listeners and carry no text of their
   * own.
   */
  @NonNull
  public final LinearLayout btnAnnualPlan;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final LinearLayout btnPermanentPlan;

  @NonNull
  public final LinearLayout cancelText;

  @NonNull
  public final TextView continueBtn;

  @NonNull
  public final TextView freeTrailText;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView permanentText1;

  /**
   * The one field whose type is an app class. The generic lookup in bind returns it already typed,
   * and a view of another class under this id fails with ClassCastException at that assignment.
   */
  @NonNull
  public final JustifiedTextView privacyText;

  @NonNull
  public final TextView restoreText;

  @NonNull
  public final TextView tvAnnualPrice;

  @NonNull
  public final TextView tvLifeTimePrice;

  @NonNull
  public final TextView tvPrivacyPolicy;

  /**
   * Private; bind is the only caller and passes the root twice, once as rootView and once as main.
   */
  private ActivityPremiumBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView annualText1, @NonNull LinearLayout btnAnnualPlan,
      @NonNull ImageView btnClose, @NonNull LinearLayout btnPermanentPlan,
      @NonNull LinearLayout cancelText, @NonNull TextView continueBtn,
      @NonNull TextView freeTrailText, @NonNull ConstraintLayout main,
      @NonNull TextView permanentText1, @NonNull JustifiedTextView privacyText,
      @NonNull TextView restoreText, @NonNull TextView tvAnnualPrice,
      @NonNull TextView tvLifeTimePrice, @NonNull TextView tvPrivacyPolicy) {
    this.rootView = rootView;
    this.annualText1 = annualText1;
    this.btnAnnualPlan = btnAnnualPlan;
    this.btnClose = btnClose;
    this.btnPermanentPlan = btnPermanentPlan;
    this.cancelText = cancelText;
    this.continueBtn = continueBtn;
    this.freeTrailText = freeTrailText;
    this.main = main;
    this.permanentText1 = permanentText1;
    this.privacyText = privacyText;
    this.restoreText = restoreText;
    this.tvAnnualPrice = tvAnnualPrice;
    this.tvLifeTimePrice = tvLifeTimePrice;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Passing parent only supplies layout params, and addView
    // performs the attach when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order from annual_text_1 to tvPrivacyPolicy and stop at the first null;
   * if both btnClose and tvPrivacyPolicy were absent, the exception would name btnClose.
   */
  @NonNull
  public static ActivityPremiumBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The XML id is annual_text_1 while the field is annualText1, so renaming the id in the
      // layout means changing this constant too.
      id = R.id.annual_text_1;
      TextView annualText1 = ViewBindings.findChildViewById(rootView, id);
      if (annualText1 == null) {
        break missingId;
      }

      id = R.id.btnAnnualPlan;
      LinearLayout btnAnnualPlan = ViewBindings.findChildViewById(rootView, id);
      if (btnAnnualPlan == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnPermanentPlan;
      LinearLayout btnPermanentPlan = ViewBindings.findChildViewById(rootView, id);
      if (btnPermanentPlan == null) {
        break missingId;
      }

      id = R.id.cancelText;
      LinearLayout cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.continueBtn;
      TextView continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.freeTrailText;
      TextView freeTrailText = ViewBindings.findChildViewById(rootView, id);
      if (freeTrailText == null) {
        break missingId;
      }

      // Cast, not looked up. A non-ConstraintLayout root throws ClassCastException here, but only
      // after the seven lookups above have passed.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.permanentText1;
      TextView permanentText1 = ViewBindings.findChildViewById(rootView, id);
      if (permanentText1 == null) {
        break missingId;
      }

      id = R.id.privacyText;
      JustifiedTextView privacyText = ViewBindings.findChildViewById(rootView, id);
      if (privacyText == null) {
        break missingId;
      }

      id = R.id.restoreText;
      TextView restoreText = ViewBindings.findChildViewById(rootView, id);
      if (restoreText == null) {
        break missingId;
      }

      id = R.id.tvAnnualPrice;
      TextView tvAnnualPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnualPrice == null) {
        break missingId;
      }

      id = R.id.tvLifeTimePrice;
      TextView tvLifeTimePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvLifeTimePrice == null) {
        break missingId;
      }

      id = R.id.tvPrivacyPolicy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      return new ActivityPremiumBinding((ConstraintLayout) rootView, annualText1, btnAnnualPlan,
          btnClose, btnPermanentPlan, cancelText, continueBtn, freeTrailText, main, permanentText1,
          privacyText, restoreText, tvAnnualPrice, tvLifeTimePrice, tvPrivacyPolicy);
    }
    // Reached only by a break, so id holds the failed lookup; its resource name, in
    // package:id/entry form, becomes part of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
