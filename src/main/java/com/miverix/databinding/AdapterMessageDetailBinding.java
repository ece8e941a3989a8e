/*
 * Binds the adapter_message_detail layout, whose root is a RelativeLayout, to six typed child
 * views: two ImageViews, a nested RelativeLayout and three TextViews. inflate creates the layout
 * and passes its root to bind. bind looks up each id in a fixed order and either builds the object
 * or throws, naming the first id it could not find.
 */
package com.miverix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miverix.R;

public final class AdapterMessageDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RelativeLayout layoutInfo;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvReply;

  private AdapterMessageDetailBinding(@NonNull RelativeLayout rootView, @NonNull ImageView delete,
      @NonNull ImageView image, @NonNull RelativeLayout layoutInfo, @NonNull TextView textView,
      @NonNull TextView tvDate, @NonNull TextView tvReply) {
    this.rootView = rootView;
    this.delete = delete;
    this.image = image;
    this.layoutInfo = layoutInfo;
    this.textView = textView;
    this.tvDate = tvDate;
    this.tvReply = tvReply;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMessageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens separately below, so the binding
    // wraps the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.adapter_message_detail, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMessageDetailBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // layoutInfo is found among rootView's descendants, so it is a different RelativeLayout
      // object from the root.
      id = R.id.layoutInfo;
      RelativeLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvReply;
      TextView tvReply = ViewBindings.findChildViewById(rootView, id);
      if (tvReply == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new AdapterMessageDetailBinding((RelativeLayout) rootView, delete, image, layoutInfo,
          textView, tvDate, tvReply);
    }
    // id holds the id whose lookup returned null. For instance, a missing tvDate gives a message
    // ending in com.miverix:id/tvDate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
