/*
 * Gives typed access to the views of the snippet_input_comment layout: a comment EditText, eight
 * emoji buttons, a send button, a CircleImageView and a LinearLayout. inflate adds that layout
 * into a parent and binds the parent. bind looks up all 12 ids under the given root in a fixed
 * order and builds the object only if each one exists; otherwise it throws a NullPointerException
 * naming the first absent id.
 */
package com.jalsator.kevinboirel.strivee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalsator.kevinboirel.strivee.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Objects;

public final class SnippetInputCommentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Must be an EditText or a subclass in the layout. Another view class under this id makes bind
   * fail with ClassCastException, not with the missing-view message.
   */
  @NonNull
  public final EditText commentTextView;

  @NonNull
  public final AppCompatButton emoji1;

  @NonNull
  public final AppCompatButton emoji2;

  @NonNull
  public final AppCompatButton emoji3;

  @NonNull
  public final AppCompatButton emoji4;

  @NonNull
  public final AppCompatButton emoji5;

  @NonNull
  public final AppCompatButton emoji6;

  @NonNull
  public final AppCompatButton emoji7;

  @NonNull
  public final AppCompatButton emoji8;

  /**
   * CircleImageView comes from the de.hdodenhof library, so that library must be on the classpath
   * for this class to load.
   */
  @NonNull
  public final CircleImageView profileImageUser;

  @NonNull
  public final AppCompatButton sendCommentButton;

  @NonNull
  public final LinearLayout stackView;

  /**
   * Only bind calls this, after all 12 lookups returned non-null. The eight emoji arguments share
   * a type, so swapping two would still compile and mix up the buttons.
   */
  private SnippetInputCommentBinding(@NonNull View rootView, @NonNull EditText commentTextView,
      @NonNull AppCompatButton emoji1, @NonNull AppCompatButton emoji2,
      @NonNull AppCompatButton emoji3, @NonNull AppCompatButton emoji4,
      @NonNull AppCompatButton emoji5, @NonNull AppCompatButton emoji6,
      @NonNull AppCompatButton emoji7, @NonNull AppCompatButton emoji8,
      @NonNull CircleImageView profileImageUser, @NonNull AppCompatButton sendCommentButton,
      @NonNull LinearLayout stackView) {
    this.rootView = rootView;
    this.commentTextView = commentTextView;
    this.emoji1 = emoji1;
    this.emoji2 = emoji2;
    this.emoji3 = emoji3;
    this.emoji4 = emoji4;
    this.emoji5 = emoji5;
    this.emoji6 = emoji6;
    this.emoji7 = emoji7;
    this.emoji8 = emoji8;
    this.profileImageUser = profileImageUser;
    this.sendCommentButton = sendCommentButton;
    this.stackView = stackView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Attaches the layout's views to parent and binds parent, so getRoot returns parent. A null
   * parent fails at requireNonNull with the message "parent", before inflation.
   */
  @NonNull
  public static SnippetInputCommentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.snippet_input_comment, parent);
    return bind(parent);
  }

  @NonNull
  public static SnippetInputCommentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first miss. With emoji3 and stackView both absent, only emoji3 is
    // reported.
    missingId: {
      id = R.id.commentTextView;
      EditText commentTextView = ViewBindings.findChildViewById(rootView, id);
      if (commentTextView == null) {
        break missingId;
      }

      id = R.id.emoji1;
      AppCompatButton emoji1 = ViewBindings.findChildViewById(rootView, id);
      if (emoji1 == null) {
        break missingId;
      }

      id = R.id.emoji2;
      AppCompatButton emoji2 = ViewBindings.findChildViewById(rootView, id);
      if (emoji2 == null) {
        break missingId;
      }

      id = R.id.emoji3;
      AppCompatButton emoji3 = ViewBindings.findChildViewById(rootView, id);
      if (emoji3 == null) {
        break missingId;
      }

      id = R.id.emoji4;
      AppCompatButton emoji4 = ViewBindings.findChildViewById(rootView, id);
      if (emoji4 == null) {
        break missingId;
      }

      id = R.id.emoji5;
      AppCompatButton emoji5 = ViewBindings.findChildViewById(rootView, id);
      if (emoji5 == null) {
        break missingId;
      }

      id = R.id.emoji6;
      AppCompatButton emoji6 = ViewBindings.findChildViewById(rootView, id);
      if (emoji6 == null) {
        break missingId;
      }

      id = R.id.emoji7;
      AppCompatButton emoji7 = ViewBindings.findChildViewById(rootView, id);
      if (emoji7 == null) {
        break missingId;
      }

      id = R.id.emoji8;
      AppCompatButton emoji8 = ViewBindings.findChildViewById(rootView, id);
      if (emoji8 == null) {
        break missingId;
      }

      id = R.id.profileImageUser;
      CircleImageView profileImageUser = ViewBindings.findChildViewById(rootView, id);
      if (profileImageUser == null) {
        break missingId;
      }

      id = R.id.sendCommentButton;
      AppCompatButton sendCommentButton = ViewBindings.findChildViewById(rootView, id);
      if (sendCommentButton == null) {
        break missingId;
      }

      id = R.id.stackView;
      LinearLayout stackView = ViewBindings.findChildViewById(rootView, id);
      if (stackView == null) {
        break missingId;
      }

      return new SnippetInputCommentBinding(rootView, commentTextView, emoji1, emoji2, emoji3,
          emoji4, emoji5, emoji6, emoji7, emoji8, profileImageUser, sendCommentButton, stackView);
    }
    // Runs only after a break. id still holds the id whose lookup returned null, because each step
    // sets id before searching.
    String missingId = rootView.getResources().getResourceName(id);
    // Without emoji5, for example, the message ends with
    // "com.jalsator.kevinboirel.strivee:id/emoji5".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
