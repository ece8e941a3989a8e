/*
 * Holds the adapter_paging_message_response layout's root and eleven child views. The inflate
 * overloads create the tree, optionally add it to a parent, and always end in bind. bind resolves
 * every id in a fixed order and either returns a fully filled instance or throws naming the first
 * id it could not find, so a caller never sees a partly bound object.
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

public final class AdapterPagingMessageResponseBinding implements ViewBinding {
  /**
   * A RelativeLayout, and getRoot returns that type; bind casts the given root to it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnReply;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final ImageView deleteRecieved;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imageReceive;

  @NonNull
  public final RelativeLayout layoutReceive;

  @NonNull
  public final RelativeLayout layoutSend;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDateReceive;

  @NonNull
  public final TextView tvReceive;

  private AdapterPagingMessageResponseBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnReply, @NonNull ImageView delete, @NonNull ImageView deleteRecieved,
      @NonNull ImageView image, @NonNull ImageView imageReceive,
      @NonNull RelativeLayout layoutReceive, @NonNull RelativeLayout layoutSend,
      @NonNull TextView textView, @NonNull TextView tvDate, @NonNull TextView tvDateReceive,
      @NonNull TextView tvReceive) {
    this.rootView = rootView;
    this.btnReply = btnReply;
    this.delete = delete;
    this.deleteRecieved = deleteRecieved;
    this.image = image;
    this.imageReceive = imageReceive;
    this.layoutReceive = layoutReceive;
    this.layoutSend = layoutSend;
    this.textView = textView;
    this.tvDate = tvDate;
    this.tvDateReceive = tvDateReceive;
    this.tvReceive = tvReceive;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPagingMessageResponseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build LayoutParams from, so the root's own
    // layout_width and layout_height are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPagingMessageResponseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_paging_message_response, parent, false);
    // Passing attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPagingMessageResponseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so after a break it still names the failed one. If
    // deleteRecieved is missing, id equals R.id.deleteRecieved, the eight lookups after it never
    // run, and the message names it.
    missingId: {
      id = R.id.btnReply;
      // findChildViewById returns null when no view under the root carries the id, which sends
      // control to the throw below.
      TextView btnReply = ViewBindings.findChildViewById(rootView, id);
      if (btnReply == null) {
        break missingId;
      }

      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.deleteRecieved;
      ImageView deleteRecieved = ViewBindings.findChildViewById(rootView, id);
      if (deleteRecieved == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageReceive;
      ImageView imageReceive = ViewBindings.findChildViewById(rootView, id);
      if (imageReceive == null) {
        break missingId;
      }

      id = R.id.layoutReceive;
      RelativeLayout layoutReceive = ViewBindings.findChildViewById(rootView, id);
      if (layoutReceive == null) {
        break missingId;
      }

      id = R.id.layoutSend;
      RelativeLayout layoutSend = ViewBindings.findChildViewById(rootView, id);
      if (layoutSend == null) {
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

      id = R.id.tvDateReceive;
      TextView tvDateReceive = ViewBindings.findChildViewById(rootView, id);
      if (tvDateReceive == null) {
        break missingId;
      }

      id = R.id.tvReceive;
      TextView tvReceive = ViewBindings.findChildViewById(rootView, id);
      if (tvReceive == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with ClassCastException, even though every
      // child was found.
      return new AdapterPagingMessageResponseBinding((RelativeLayout) rootView, btnReply, delete,
          deleteRecieved, image, imageReceive, layoutReceive, layoutSend, textView, tvDate,
          tvDateReceive, tvReceive);
    }
    // getResourceName expands the int id to its package:type/entry name, so the message reads like
    // package:id/tvReceive rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
