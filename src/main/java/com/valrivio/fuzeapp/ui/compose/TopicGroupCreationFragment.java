/*
 * Form for entering a group name, with an avatar, a name field capped at 25 characters plus a
 * counter, and a start button. The arguments can carry an image uri, which changes the button
 * label to share image, and an existing name to prefill. Each text change updates the counter and
 * notifies the StartListener when one is set. A start click trims the name and either hands it to
 * the listener or, when there is none, returns it as a RESULT_OK extra and finishes the host
 * activity. onSaveInstanceState keeps the typed name across recreation.
 */
package com.valrivio.fuzeapp.ui.compose;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeEditText;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.util.ImagePickerHelper;
import com.valrivio.fuzeapp.util.StringUtils;
import com.valrivio.fuzeapp.util.UiUtil;
import com.valrivio.fuzeapp.util.image.ImageLoader;

public class TopicGroupCreationFragment extends Fragment implements ImagePickerHelper.ImagePickerCallback {
  /**
   * Key under which the trimmed name is placed in the result intent.
   */
  public static final String NAME_EXTRA = "name";

  @BindView(R.id.avatar) ImageView avatar;
  @BindView(R.id.characters_counter) FuzeTextView charCountTextView;
  @BindView(R.id.group_name) FuzeEditText groupNameEditText;
  @BindView(R.id.start_button) FuzeTextView startButton;

  private ImagePickerHelper imagePickerHelper;
  private StartListener startListener;
  private Uri imageUri;
  private String editingGroupName;
  private ImageLoader imageLoader;
  /**
   * Holds the name saved in onSaveInstanceState and restored in onCreateView.
   */
  String groupNameText;

  public interface StartListener {
    void onGroupNameUpdated(String groupName);

    void onStartClicked(String groupName);
  }

  /**
   * A null or empty url falls back to the new_group drawable, so loadAvatar(null) shows the
   * default avatar.
   */
  private void loadAvatar(String avatarUrl) {
    Object image = avatarUrl;
    if (TextUtils.isEmpty(avatarUrl)) {
      image = R.drawable.new_group;
    }

    imageLoader.loadRoundedImage(avatar, image, 0);
  }

  /**
   * Rewrites the counter from count. The start button gets the same color whatever the count is.
   */
  private void updateCharCounter(int count) {
    charCountTextView.setText(StringUtils.getFormattedStringApplayer(R.string.lkid_x_of_y_characters, count));
    startButton.setTextColor(getResources().getColor(R.color.generic_text_color));
  }

  /**
   * An empty editString is not stored, so onCreate reads "" as its default.
   */
  public static TopicGroupCreationFragment newInstance(Uri uri, String editString) {
    TopicGroupCreationFragment fragment = new TopicGroupCreationFragment();
    Bundle bundle = new Bundle();

    if (uri != null) {
      bundle.putString("NGChatFragment.Image", uri.toString());
    }

    if (!TextUtils.isEmpty(editString)) {
      bundle.putString("NGChatFragment.EditingGroupName", editString);
    }

    fragment.setArguments(bundle);
    return fragment;
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (imagePickerHelper != null) {
      // Results are forwarded only when a picker helper exists.
      imagePickerHelper.onActivityResult(requestCode, resultCode, data);
    }
  }

  @OnClick(R.id.avatar) public void onAvatarClicked() {
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Bundle bundle = getArguments();


    if (bundle != null) {
      String uriString = bundle.getString("NGChatFragment.Image", "");
      imageUri = (TextUtils.isEmpty(uriString)) ? null : Uri.parse(uriString);

      editingGroupName = bundle.getString("NGChatFragment.EditingGroupName", "");

    }

    imageLoader = new ImageLoader(getActivity());
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    // The saved name is read before inflating and applied to the field further down.
    if(savedInstanceState != null) {
      groupNameText = savedInstanceState.getString("groupNameText");


    }
    View root = inflater.inflate(R.layout.topic_group_creation_fragment, container, false);
    ButterKnife.bind(this, root);
    charCountTextView.setVisibility(View.VISIBLE);
    loadAvatar(null);
    // The limit is set before the first counter update.
    groupNameEditText.setMaximumCharacterNumber(25);

    // The counter is set from the current length (0 on a fresh inflate) because onEditTextChanged
    // fires only on changes.
    updateCharCounter(groupNameEditText.length());

    if (imageUri != null) {
      startButton.setText(getResources().getString(R.string.share_image));
    }

    // Restoring sets the saved name (null becomes "") and opens the keyboard. Because setText
    // fires onEditTextChanged, the counter and the listener are updated as well. On a fresh start
    // only an editing name is prefilled.
    if (savedInstanceState != null) {
      groupNameEditText.setText((groupNameText == null) ? "" : groupNameText);

      UiUtil.showInputMethod(groupNameEditText);
    } else {
      // Add information to imput if we are trying to edit an existent group.
      if (!TextUtils.isEmpty(editingGroupName))
        groupNameEditText.setText(editingGroupName);
    }

    return root;
  }

  @OnTextChanged(R.id.group_name) public void onEditTextChanged(Editable groupName) {
    updateCharCounter(groupName.length());

    if (startListener != null)
      startListener.onGroupNameUpdated(groupName.toString());
  }

  @Override public void onImagePickResult(String uri) {
    loadAvatar(uri);
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);

    // A null Editable is stored as "" so the restored text is never null.
    this.groupNameText = (groupNameEditText.getText() == null) ? "" : groupNameEditText.getText().toString();
    outState.putString("groupNameText", groupNameText);

  }

  @OnClick(R.id.start_button) public void onStartClicked() {
    // Surrounding spaces are removed, so "  Team " is passed on as "Team".
    String groupName = groupNameEditText.getText().toString().trim();

    if (startListener != null) {
      startListener.onStartClicked(groupName);
    } else {
      // With no listener the name is returned as the activity result, which requires the fragment
      // to still be attached to its activity.
      Intent nameIntent = new Intent();
      nameIntent.putExtra(NAME_EXTRA, groupName);
      getActivity().setResult(Activity.RESULT_OK, nameIntent);
      getActivity().finish();
    }
  }

  /**
   * Setting a listener moves start clicks from returning a result to calling the listener.
   */
  public void setStartListener(final StartListener startListener) {
    this.startListener = startListener;
  }
}
