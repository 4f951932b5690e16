/*
 * Wraps the graph tooltip layout, view_graph_tooltip, and holds its date and value text views.
 * inflate creates the layout and hands it to bind. bind finds each text view by id, date first,
 * and leaves the labelled block at the first one missing, so the throw after it can report that
 * id's resource name.
 */
package com.velmetor.android.simpra.gmu.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velmetor.android.simpra.gmu.pos.R;

import androidx.viewbinding.ViewBinding;

public final class ViewGraphTooltipBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView textViewDate;

  public final TextView textViewValue;

  private ViewGraphTooltipBinding(RelativeLayout rootView,
      TextView textViewDate, TextView textViewValue) {
    this.rootView = rootView;
    this.textViewDate = textViewDate;
    this.textViewValue = textViewValue;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ViewGraphTooltipBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewGraphTooltipBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_graph_tooltip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewGraphTooltipBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.textViewDate;
      TextView textViewDate = (TextView) rootView.findViewById(id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.textViewValue;
      TextView textViewValue = (TextView) rootView.findViewById(id);
      if (textViewValue == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the cast throws ClassCastException if the
      // inflated root is not a RelativeLayout.
      return new ViewGraphTooltipBinding((RelativeLayout) rootView, textViewDate, textViewValue);
    }
    // Only reached through a break, so id holds the first missing view, for example textViewValue
    // when the date view was found but the value view was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
