/*
 * Connects a TopicGroupCreationFragment to its views using ButterKnife's binding helpers. The
 * constructor finds four views in the source view and stores them in the fragment's fields. It
 * routes debounced taps on the start button and on the avatar to the fragment's handlers, and it
 * forwards each text change in the group name field to onEditTextChanged. unbind undoes all of
 * this and can run only once. Each view that carries a listener is also kept here, so that the
 * listener can be removed later.
 */
package com.valrivio.fuzeapp.ui.compose;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeEditText;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public class TopicGroupCreationFragment_ViewBinding implements Unbinder {
  private TopicGroupCreationFragment target;

  /**
   * This field and the next three exist only so that unbind can detach the listeners it added.
   */
  private View startButtonView;

  private View avatarView;

  private View groupNameView;

  private TextWatcher groupNameTextWatcher;

  public TopicGroupCreationFragment_ViewBinding(final TopicGroupCreationFragment target,
      View source) {
    this.target = target;

    View view;
    // The required-view helpers throw when the id is not in the layout; the quoted description
    // names the field in the error message.
    target.charCountTextView = Utils.findRequiredViewAsType(source, R.id.characters_counter, "field 'charCountTextView'", FuzeTextView.class);
    view = Utils.findRequiredView(source, R.id.start_button, "field 'startButton' and method 'onStartClicked'");
    target.startButton = Utils.castView(view, R.id.start_button, "field 'startButton'", FuzeTextView.class);
    startButtonView = view;
    // ButterKnife's debouncing listener drops a click that comes in while an earlier one is still
    // being handled, so double taps do not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.avatar, "field 'avatar' and method 'onAvatarClicked'");
    target.avatar = Utils.castView(view, R.id.avatar, "field 'avatar'", ImageView.class);
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAvatarClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.group_name, "field 'groupNameEditText' and method 'onEditTextChanged'");
    target.groupNameEditText = Utils.castView(view, R.id.group_name, "field 'groupNameEditText'", FuzeEditText.class);
    groupNameView = view;
    // Only onTextChanged forwards to the fragment; the before and after callbacks do nothing.
    groupNameTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // The changed text is cast to Editable before it is handed over; castParam throws if the
        // text is not an Editable.
        target.onEditTextChanged(Utils.castParam(p0, "onTextChanged", 0, "onEditTextChanged", 0, Editable.class));
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(groupNameTextWatcher);
  }

  @Override
  public void unbind() {
    TopicGroupCreationFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.charCountTextView = null;
    target.startButton = null;
    target.avatar = null;
    target.groupNameEditText = null;

    // Listeners are removed from the views kept in this object, since the fragment's fields were
    // just set to null.
    startButtonView.setOnClickListener(null);
    startButtonView = null;
    avatarView.setOnClickListener(null);
    avatarView = null;
    ((TextView) groupNameView).removeTextChangedListener(groupNameTextWatcher);
    // The same watcher instance that was added has to be passed for the removal to take effect.
    groupNameTextWatcher = null;
    groupNameView = null;
  }
}
