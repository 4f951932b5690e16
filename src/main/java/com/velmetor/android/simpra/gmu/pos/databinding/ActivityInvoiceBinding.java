/*
 * Keeps direct references to the views of the activity_invoice layout so callers can reach them
 * without their own lookups. Either inflate overload loads the layout and hands its root to bind.
 * bind looks up each required ID under that root in a fixed order and stops at the first one that
 * is absent. Otherwise it passes all found views to the private constructor. Because construction
 * happens only after every lookup succeeded, each public field of a returned binding is non-null.
 * A layout lacking any of these IDs fails at bind time with a NullPointerException that names the
 * first missing ID.
 */
package com.velmetor.android.simpra.gmu.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velmetor.android.common.ui.ExpandableLayout;
import com.velmetor.android.simpra.gmu.pos.R;
import com.velmetor.android.simpra.gmu.pos.view.GmuPosToolbar;
import com.velmetor.android.simpra.gmu.pos.view.SimpraEditText;

public final class ActivityInvoiceBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; it is the very view handed to bind, cast to
   * RelativeLayout, so no new view is created.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonSave;

  @NonNull
  public final SimpraEditText editTextCitySubdivision;

  @NonNull
  public final SimpraEditText editTextCompanyName;

  @NonNull
  public final SimpraEditText editTextCountry;

  @NonNull
  public final SimpraEditText editTextFullName;

  @NonNull
  public final SimpraEditText editTextMail;

  @NonNull
  public final SimpraEditText editTextNote;

  @NonNull
  public final SimpraEditText editTextPhone;

  @NonNull
  public final SimpraEditText editTextTaxOffice;

  @NonNull
  public final SimpraEditText editTextTaxOfficeCity;

  @NonNull
  public final SimpraEditText editTextTcknOrVkn;

  @NonNull
  public final ExpandableLayout expandableLayoutAddress;

  @NonNull
  public final ImageView imageViewArrow;

  @NonNull
  public final LinearLayout labelAddressInfo;

  @NonNull
  public final LinearLayout linearLayoutInvoiceType;

  @NonNull
  public final RadioButton radioButtonBasicInvoiceType;

  @NonNull
  public final RadioButton radioButtonCommercialInvoiceType;

  @NonNull
  public final RadioGroup radioGroupDiscountType;

  @NonNull
  public final GmuPosToolbar toolbar;

  /**
   * Private so that instances come only from bind, which calls it after every lookup returned a
   * non-null view; nothing here checks its arguments again.
   */
  private ActivityInvoiceBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonSave,
      @NonNull SimpraEditText editTextCitySubdivision, @NonNull SimpraEditText editTextCompanyName,
      @NonNull SimpraEditText editTextCountry, @NonNull SimpraEditText editTextFullName,
      @NonNull SimpraEditText editTextMail, @NonNull SimpraEditText editTextNote,
      @NonNull SimpraEditText editTextPhone, @NonNull SimpraEditText editTextTaxOffice,
      @NonNull SimpraEditText editTextTaxOfficeCity, @NonNull SimpraEditText editTextTcknOrVkn,
      @NonNull ExpandableLayout expandableLayoutAddress, @NonNull ImageView imageViewArrow,
      @NonNull LinearLayout labelAddressInfo, @NonNull LinearLayout linearLayoutInvoiceType,
      @NonNull RadioButton radioButtonBasicInvoiceType,
      @NonNull RadioButton radioButtonCommercialInvoiceType,
      @NonNull RadioGroup radioGroupDiscountType, @NonNull GmuPosToolbar toolbar) {
    this.rootView = rootView;
    this.buttonSave = buttonSave;
    this.editTextCitySubdivision = editTextCitySubdivision;
    this.editTextCompanyName = editTextCompanyName;
    this.editTextCountry = editTextCountry;
    this.editTextFullName = editTextFullName;
    this.editTextMail = editTextMail;
    this.editTextNote = editTextNote;
    this.editTextPhone = editTextPhone;
    this.editTextTaxOffice = editTextTaxOffice;
    this.editTextTaxOfficeCity = editTextTaxOfficeCity;
    this.editTextTcknOrVkn = editTextTcknOrVkn;
    this.expandableLayoutAddress = expandableLayoutAddress;
    this.imageViewArrow = imageViewArrow;
    this.labelAddressInfo = labelAddressInfo;
    this.linearLayoutInvoiceType = linearLayoutInvoiceType;
    this.radioButtonBasicInvoiceType = radioButtonBasicInvoiceType;
    this.radioButtonCommercialInvoiceType = radioButtonCommercialInvoiceType;
    this.radioGroupDiscountType = radioGroupDiscountType;
    this.toolbar = toolbar;
  }

  /**
   * Returns the view bind received; every other field is that view or one of its descendants,
   * since each was found by findViewById on it.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and attaches nowhere, so the root gets no layout parameters generated
   * from a container; the caller must place it, for example as the activity's content.
   */
  @NonNull
  public static ActivityInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent, the addView
   * call below throws a NullPointerException after the layout has already been inflated.
   */
  @NonNull
  public static ActivityInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false while still giving parent lets the inflater build layout parameters that fit
    // parent without adding the view yet. The inflater then returns the inflated root rather than
    // parent, which bind needs for its RelativeLayout cast. The separate addView does any
    // attaching.
    View root = inflater.inflate(R.layout.activity_invoice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated view, not only one from inflate, as long as the view is a
   * RelativeLayout containing all the IDs below; a root of another type that has every ID fails
   * with a ClassCastException at the constructor call.
   */
  @NonNull
  public static ActivityInvoiceBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view ID so a missing view can be reported by name.
    int id;
    // id is set before each search and the labeled block is left on the first null, so the code
    // after the block sees exactly the failing ID. The lookup order therefore decides what is
    // reported: with both buttonSave and toolbar absent, only buttonSave is named.
    missingId: {
      id = R.id.buttonSave;
      // findViewById checks rootView itself and then its descendants and returns the first match,
      // so if the layout repeats an ID, whichever copy the search meets first is bound.
      Button buttonSave = rootView.findViewById(id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.editTextCitySubdivision;
      SimpraEditText editTextCitySubdivision = rootView.findViewById(id);
      if (editTextCitySubdivision == null) {
        break missingId;
      }

      id = R.id.editTextCompanyName;
      SimpraEditText editTextCompanyName = rootView.findViewById(id);
      if (editTextCompanyName == null) {
        break missingId;
      }

      id = R.id.editTextCountry;
      SimpraEditText editTextCountry = rootView.findViewById(id);
      if (editTextCountry == null) {
        break missingId;
      }

      id = R.id.editTextFullName;
      SimpraEditText editTextFullName = rootView.findViewById(id);
      if (editTextFullName == null) {
        break missingId;
      }

      id = R.id.editTextMail;
      SimpraEditText editTextMail = rootView.findViewById(id);
      if (editTextMail == null) {
        break missingId;
      }

      id = R.id.editTextNote;
      SimpraEditText editTextNote = rootView.findViewById(id);
      if (editTextNote == null) {
        break missingId;
      }

      id = R.id.editTextPhone;
      SimpraEditText editTextPhone = rootView.findViewById(id);
      if (editTextPhone == null) {
        break missingId;
      }

      id = R.id.editTextTaxOffice;
      SimpraEditText editTextTaxOffice = rootView.findViewById(id);
      if (editTextTaxOffice == null) {
        break missingId;
      }

      id = R.id.editTextTaxOfficeCity;
      SimpraEditText editTextTaxOfficeCity = rootView.findViewById(id);
      if (editTextTaxOfficeCity == null) {
        break missingId;
      }

      id = R.id.editTextTcknOrVkn;
      SimpraEditText editTextTcknOrVkn = rootView.findViewById(id);
      if (editTextTcknOrVkn == null) {
        break missingId;
      }

      id = R.id.expandableLayoutAddress;
      ExpandableLayout expandableLayoutAddress = rootView.findViewById(id);
      if (expandableLayoutAddress == null) {
        break missingId;
      }

      id = R.id.imageViewArrow;
      ImageView imageViewArrow = rootView.findViewById(id);
      if (imageViewArrow == null) {
        break missingId;
      }

      id = R.id.labelAddressInfo;
      LinearLayout labelAddressInfo = rootView.findViewById(id);
      if (labelAddressInfo == null) {
        break missingId;
      }

      id = R.id.linearLayoutInvoiceType;
      LinearLayout linearLayoutInvoiceType = rootView.findViewById(id);
      if (linearLayoutInvoiceType == null) {
        break missingId;
      }

      id = R.id.radioButtonBasicInvoiceType;
      RadioButton radioButtonBasicInvoiceType = rootView.findViewById(id);
      if (radioButtonBasicInvoiceType == null) {
        break missingId;
      }

      id = R.id.radioButtonCommercialInvoiceType;
      RadioButton radioButtonCommercialInvoiceType = rootView.findViewById(id);
      if (radioButtonCommercialInvoiceType == null) {
        break missingId;
      }

      id = R.id.radioGroupDiscountType;
      RadioGroup radioGroupDiscountType = rootView.findViewById(id);
      if (radioGroupDiscountType == null) {
        break missingId;
      }

      id = R.id.toolbar;
      GmuPosToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when no lookup broke out of the block; the cast ties the binding to a
      // RelativeLayout root, matching getRoot's return type.
      return new ActivityInvoiceBinding((RelativeLayout) rootView, buttonSave,
          editTextCitySubdivision, editTextCompanyName, editTextCountry, editTextFullName,
          editTextMail, editTextNote, editTextPhone, editTextTaxOffice, editTextTaxOfficeCity,
          editTextTcknOrVkn, expandableLayoutAddress, imageViewArrow, labelAddressInfo,
          linearLayoutInvoiceType, radioButtonBasicInvoiceType, radioButtonCommercialInvoiceType,
          radioGroupDiscountType, toolbar);
    }
    // Turns the numeric ID into its package:type/entry resource name so that the message names the
    // view instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning, so a caller never gets a binding with some fields left null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
