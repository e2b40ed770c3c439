/*
 * Inflates R.layout.dialog_time_format and binds its six required children, three LinearLayouts
 * and three RadioButtons, into final fields. Both inflate overloads hand the inflated root to
 * bind. bind looks each child up by id in the same order as the fields are declared, and builds
 * the instance only if every lookup succeeds. Otherwise it throws a NullPointerException carrying
 * the resource name of the first missing id. The root itself is not looked up; it is cast to
 * CardView and returned by getRoot.
 */
package calendar.todo.eventplanner.agenda.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import calendar.todo.eventplanner.agenda.schedule.R;

public final class DialogTimeFormatBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns it typed as CardView rather than plain
   * View.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout radio24HLyt;

  @NonNull
  public final LinearLayout radio72HLyt;

  @NonNull
  public final RadioButton radioBtn24Hours;

  @NonNull
  public final RadioButton radioBtn72Hours;

  @NonNull
  public final RadioButton radioBtnSystemDefault;

  @NonNull
  public final LinearLayout radioSystemDefaultLyt;

  private DialogTimeFormatBinding(@NonNull CardView rootView, @NonNull LinearLayout radio24HLyt,
      @NonNull LinearLayout radio72HLyt, @NonNull RadioButton radioBtn24Hours,
      @NonNull RadioButton radioBtn72Hours, @NonNull RadioButton radioBtnSystemDefault,
      @NonNull LinearLayout radioSystemDefaultLyt) {
    this.rootView = rootView;
    this.radio24HLyt = radio24HLyt;
    this.radio72HLyt = radio72HLyt;
    this.radioBtn24Hours = radioBtn24Hours;
    this.radioBtn72Hours = radioBtn72Hours;
    this.radioBtnSystemDefault = radioBtnSystemDefault;
    this.radioSystemDefaultLyt = radioSystemDefaultLyt;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTimeFormatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. It is passed to the inflater so the root
   * gets layout params that match that parent.
   */
  @NonNull
  public static DialogTimeFormatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_time_format, parent, false);
    // Attachment is done after inflation rather than by the inflater, so the value given to bind
    // is the inflated layout and not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTimeFormatBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each lookup searches the root's descendants and yields null when nothing carries the id. A
      // null breaks out with id still set, so a layout lacking radioBtn72Hours reports that name
      // even if later views are also absent.
      id = R.id.radio24HLyt;
      LinearLayout radio24HLyt = ViewBindings.findChildViewById(rootView, id);
      if (radio24HLyt == null) {
        break missingId;
      }

      id = R.id.radio72HLyt;
      LinearLayout radio72HLyt = ViewBindings.findChildViewById(rootView, id);
      if (radio72HLyt == null) {
        break missingId;
      }

      id = R.id.radioBtn24Hours;
      RadioButton radioBtn24Hours = ViewBindings.findChildViewById(rootView, id);
      if (radioBtn24Hours == null) {
        break missingId;
      }

      id = R.id.radioBtn72Hours;
      RadioButton radioBtn72Hours = ViewBindings.findChildViewById(rootView, id);
      if (radioBtn72Hours == null) {
        break missingId;
      }

      id = R.id.radioBtnSystemDefault;
      RadioButton radioBtnSystemDefault = ViewBindings.findChildViewById(rootView, id);
      if (radioBtnSystemDefault == null) {
        break missingId;
      }

      id = R.id.radioSystemDefaultLyt;
      LinearLayout radioSystemDefaultLyt = ViewBindings.findChildViewById(rootView, id);
      if (radioSystemDefaultLyt == null) {
        break missingId;
      }

      // The cast runs only after all six lookups succeed, so a root of another type throws
      // ClassCastException rather than the missing-view exception.
      return new DialogTimeFormatBinding((CardView) rootView, radio24HLyt, radio72HLyt,
          radioBtn24Hours, radioBtn72Hours, radioBtnSystemDefault, radioSystemDefaultLyt);
    }
    // id holds the last id assigned before the break, which is the first one that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
