/*
 * Binds the product tab item layout view_tab_item_product. Its root is itself the tab container,
 * and it has one required child, the product group name text. With a single lookup, bind uses a
 * direct null check instead of a labelled block, while inflate follows the usual path of creating
 * the layout and passing it to bind.
 */
package com.velmetor.android.simpra.gmu.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velmetor.android.simpra.gmu.pos.R;

import androidx.viewbinding.ViewBinding;

public final class ViewTabItemProductBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RelativeLayout relativeLayoutProductTab;

  public final TextView textViewProductGroupName;

  private ViewTabItemProductBinding(RelativeLayout rootView,
      RelativeLayout relativeLayoutProductTab, TextView textViewProductGroupName) {
    this.rootView = rootView;
    this.relativeLayoutProductTab = relativeLayoutProductTab;
    this.textViewProductGroupName = textViewProductGroupName;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ViewTabItemProductBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewTabItemProductBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_tab_item_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewTabItemProductBinding bind(View rootView) {
    // The tab container is the root itself, so this field and getRoot refer to the same
    // RelativeLayout. The cast runs before the lookup, so a wrong root type fails before any id
    // check.
    RelativeLayout relativeLayoutProductTab = (RelativeLayout) rootView;

    int id = R.id.textViewProductGroupName;
    TextView textViewProductGroupName = (TextView) rootView.findViewById(id);
    if (textViewProductGroupName == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ViewTabItemProductBinding((RelativeLayout) rootView, relativeLayoutProductTab,
        textViewProductGroupName);
  }
}
