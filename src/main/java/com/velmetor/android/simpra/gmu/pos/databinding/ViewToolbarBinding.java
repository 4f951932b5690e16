/*
 * Binds the toolbar layout view_toolbar, whose root is an appcompat Toolbar holding a navigation
 * icon image and a title text. inflate creates the layout and hands it to bind, which looks up the
 * two children by id, icon first. If one is missing, bind throws a NullPointerException naming the
 * first one absent. The viewToolbar field is the root cast again, so it and getRoot return one
 * object.
 */
package com.velmetor.android.simpra.gmu.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.velmetor.android.simpra.gmu.pos.R;

import androidx.viewbinding.ViewBinding;

public final class ViewToolbarBinding implements ViewBinding {
  private final Toolbar rootView;

  public final AppCompatImageView imageViewNavigationIcon;

  public final AppCompatTextView textViewTitle;

  /**
   * Not found by id: bind assigns the root here, so this field never needs a null check.
   */
  public final Toolbar viewToolbar;

  private ViewToolbarBinding(Toolbar rootView,
      AppCompatImageView imageViewNavigationIcon,
      AppCompatTextView textViewTitle, Toolbar viewToolbar) {
    this.rootView = rootView;
    this.imageViewNavigationIcon = imageViewNavigationIcon;
    this.textViewTitle = textViewTitle;
    this.viewToolbar = viewToolbar;
  }

  @Override
  public Toolbar getRoot() {
    return rootView;
  }

  public static ViewToolbarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewToolbarBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewToolbarBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.imageViewNavigationIcon;
      AppCompatImageView imageViewNavigationIcon = (AppCompatImageView) rootView.findViewById(id);
      if (imageViewNavigationIcon == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      AppCompatTextView textViewTitle = (AppCompatTextView) rootView.findViewById(id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Runs only after both children are found; if the root is not a Toolbar, this cast throws
      // ClassCastException instead of the missing-id error.
      Toolbar viewToolbar = (Toolbar) rootView;

      return new ViewToolbarBinding((Toolbar) rootView, imageViewNavigationIcon, textViewTitle,
          viewToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
