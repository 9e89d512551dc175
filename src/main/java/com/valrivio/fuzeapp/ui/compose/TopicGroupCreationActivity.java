/*
 * Screen for naming a new topic group. open() puts the participant list and an optional image uri
 * into extras and starts this screen for result with INTENT_GROUP_CREATION. onCreate reads those
 * extras back, titles the action bar with the participants, and shows a
 * TopicGroupCreationFragment. Activity results that reach this screen are passed on to that
 * fragment.
 */
package com.valrivio.fuzeapp.ui.compose;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.base.activities.BaseActivity;
import com.valrivio.fuzeapp.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class TopicGroupCreationActivity extends BaseActivity {
	/**
	 * The request code the caller receives in its onActivityResult.
	 */
	public static final int INTENT_GROUP_CREATION = 45354;

	private ArrayList<String> participants;
	private Uri imageUri;

	private void addTopicGroupFragment() {
		// Reusing the fragment found by tag keeps its state after recreation. A new instance gets
		// the image uri and an empty name, so nothing is prefilled.
		Fragment fragment = getSupportFragmentManager().findFragmentByTag(TopicGroupCreationFragment.class.getSimpleName());
		if(fragment == null)
			fragment = TopicGroupCreationFragment.newInstance(imageUri,"");
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		fragmentTransaction.replace(R.id.fragment_container, fragment, TopicGroupCreationFragment.class.getSimpleName());
		fragmentTransaction.commit();
	}

	/**
	 * context is cast to Activity to start for result, so any other Context throws
	 * ClassCastException.
	 */
	public static void open(final Context context, ArrayList<String> participants, Uri uri) {

		final Intent intent = new Intent(context, TopicGroupCreationActivity.class);
		final Bundle bundle = new Bundle();
		bundle.putStringArrayList("participants", participants);

		if(uri != null) {
			bundle.putString("NGChatFragment.Image", uri.toString());
		}

		intent.putExtras(bundle);

		((Activity) context).startActivityForResult(intent, INTENT_GROUP_CREATION);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
		if (fragment != null) fragment.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


		setContentView(R.layout.topic_group_creation_activity);

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			participants = extras.getStringArrayList("participants");
			String uriString = extras.getString("NGChatFragment.Image", "");
			// A missing or empty string leaves imageUri null.
			imageUri = (TextUtils.isEmpty(uriString)) ? null : Uri.parse(uriString);
		}

		// setToolbar loops over participants, so the extras must include the list before this
		// call.
		setToolbar();
		addTopicGroupFragment();
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		// Up navigation finishes without setting a result, so the caller receives RESULT_CANCELED.
		if (item.getItemId() == android.R.id.home){
			finish();
			return true;
		}
		// Other items are reported as unhandled, and super is not called.
		return false;
	}

	public void setToolbar() {
		// The title is the first word of each participant's name, joined with ", ".
		List<String> names = new ArrayList<>();
		for (String name : participants) {
			names.add(StringUtils.getFirstWord(name));
		}

		if (getSupportActionBar() != null) {
			getSupportActionBar().setTitle(TextUtils.join(", ", names));
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setDisplayShowHomeEnabled(true);
		}
	}
}
