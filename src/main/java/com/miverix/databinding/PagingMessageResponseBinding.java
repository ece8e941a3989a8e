/*
 * Gives typed access to the views of the paging_message_response layout, rooted at a
 * RelativeLayout. The inflate methods create that tree and pass it to bind, which looks up eight
 * child views by ID in a fixed order. It throws on the first absent one and otherwise hands all
 * eight to the private constructor. A returned binding therefore has every public field non-null,
 * and the final fields keep the same views for its life.
 */
package com.miverix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miverix.R;

/**
 * A view binding class for the layout file R.layout.paging_message_response.
 */
public final class PagingMessageResponseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * buttonSend and send are separate views with different IDs and types, a Button and an
   * ImageButton.
   */
  @NonNull
  public final Button buttonSend;

  @NonNull
  public final CardView cardMsg;

  @NonNull
  public final EditText chatbox;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final LinearLayout layoutChatbox;

  @NonNull
  public final RecyclerView messageList;

  @NonNull
  public final ImageButton send;

  @NonNull
  public final TextView tvMsg;

  private PagingMessageResponseBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonSend, @NonNull CardView cardMsg, @NonNull EditText chatbox,
      @NonNull ImageView imgDelete, @NonNull LinearLayout layoutChatbox,
      @NonNull RecyclerView messageList, @NonNull ImageButton send, @NonNull TextView tvMsg) {
    this.rootView = rootView;
    this.buttonSend = buttonSend;
    this.cardMsg = cardMsg;
    this.chatbox = chatbox;
    this.imgDelete = imgDelete;
    this.layoutChatbox = layoutChatbox;
    this.messageList = messageList;
    this.send = send;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagingMessageResponseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagingMessageResponseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root comes back; it is added to parent only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.paging_message_response, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagingMessageResponseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks out of this block past the constructor call, leaving id set to the
    // ID that was not found.
    missingId: {
      // id is written before each lookup, so the error names the first missing view in this order;
      // if chatbox and tvMsg are both absent, it names chatbox's ID.
      id = R.id.button_send;
      Button buttonSend = ViewBindings.findChildViewById(rootView, id);
      if (buttonSend == null) {
        break missingId;
      }

      id = R.id.cardMsg;
      CardView cardMsg = ViewBindings.findChildViewById(rootView, id);
      if (cardMsg == null) {
        break missingId;
      }

      id = R.id.chatbox;
      EditText chatbox = ViewBindings.findChildViewById(rootView, id);
      if (chatbox == null) {
        break missingId;
      }

      id = R.id.imgDelete;
      ImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.layout_chatbox;
      LinearLayout layoutChatbox = ViewBindings.findChildViewById(rootView, id);
      if (layoutChatbox == null) {
        break missingId;
      }

      id = R.id.message_list;
      RecyclerView messageList = ViewBindings.findChildViewById(rootView, id);
      if (messageList == null) {
        break missingId;
      }

      id = R.id.send;
      ImageButton send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all eight lookups, so a wrong root
      // type fails with a ClassCastException.
      return new PagingMessageResponseBinding((RelativeLayout) rootView, buttonSend, cardMsg,
          chatbox, imgDelete, layoutChatbox, messageList, send, tvMsg);
    }
    // Converts the failing numeric ID into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
