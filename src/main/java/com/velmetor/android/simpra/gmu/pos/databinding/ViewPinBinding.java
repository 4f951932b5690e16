/*
 * Holds the six edit texts of the pin layout view_pin, numbered in entry order. Unlike the other
 * bindings here, inflate takes a required parent and inflates the layout straight into it, so the
 * binding's root is that parent rather than a view of its own. bind then searches the parent for
 * the six fields, checking the ids from the first entry to the sixth and failing on the first one
 * absent.
 */
package com.velmetor.android.simpra.gmu.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;

import com.velmetor.android.simpra.gmu.pos.R;

import androidx.viewbinding.ViewBinding;

public final class ViewPinBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever container the caller passed to inflate or bind, not
   * a fixed layout class.
   */
  private final View rootView;

  public final AppCompatEditText editTextPinEntry1;

  public final AppCompatEditText editTextPinEntry2;

  public final AppCompatEditText editTextPinEntry3;

  public final AppCompatEditText editTextPinEntry4;

  public final AppCompatEditText editTextPinEntry5;

  public final AppCompatEditText editTextPinEntry6;

  private ViewPinBinding(View rootView, AppCompatEditText editTextPinEntry1,
      AppCompatEditText editTextPinEntry2, AppCompatEditText editTextPinEntry3,
      AppCompatEditText editTextPinEntry4, AppCompatEditText editTextPinEntry5,
      AppCompatEditText editTextPinEntry6) {
    this.rootView = rootView;
    this.editTextPinEntry1 = editTextPinEntry1;
    this.editTextPinEntry2 = editTextPinEntry2;
    this.editTextPinEntry3 = editTextPinEntry3;
    this.editTextPinEntry4 = editTextPinEntry4;
    this.editTextPinEntry5 = editTextPinEntry5;
    this.editTextPinEntry6 = editTextPinEntry6;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ViewPinBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // Checked first because the two-argument inflate call attaches the layout's views to the
    // parent, and bind is then handed the parent, so a null parent would leave nothing to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // When attaching, this call returns the parent rather than the inflated root, which is why its
    // result is ignored and the parent is bound next.
    inflater.inflate(R.layout.view_pin, parent);
    return bind(parent);
  }

  public static ViewPinBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.editTextPinEntry1;
      AppCompatEditText editTextPinEntry1 = (AppCompatEditText) rootView.findViewById(id);
      if (editTextPinEntry1 == null) {
        break missingId;
      }

      id = R.id.editTextPinEntry2;
      AppCompatEditText editTextPinEntry2 = (AppCompatEditText) rootView.findViewById(id);
      if (editTextPinEntry2 == null) {
        break missingId;
      }

      id = R.id.editTextPinEntry3;
      AppCompatEditText editTextPinEntry3 = (AppCompatEditText) rootView.findViewById(id);
      if (editTextPinEntry3 == null) {
        break missingId;
      }

      id = R.id.editTextPinEntry4;
      AppCompatEditText editTextPinEntry4 = (AppCompatEditText) rootView.findViewById(id);
      if (editTextPinEntry4 == null) {
        break missingId;
      }

      id = R.id.editTextPinEntry5;
      AppCompatEditText editTextPinEntry5 = (AppCompatEditText) rootView.findViewById(id);
      if (editTextPinEntry5 == null) {
        break missingId;
      }

      id = R.id.editTextPinEntry6;
      AppCompatEditText editTextPinEntry6 = (AppCompatEditText) rootView.findViewById(id);
      if (editTextPinEntry6 == null) {
        break missingId;
      }

      return new ViewPinBinding(rootView, editTextPinEntry1, editTextPinEntry2, editTextPinEntry3,
          editTextPinEntry4, editTextPinEntry5, editTextPinEntry6);
    }
    // id is the last value set before the break, for example editTextPinEntry4 when entries one to
    // three were found and the fourth was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
