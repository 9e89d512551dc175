/*
 * Shows the content items held by a ContentManager in a list with checkboxes and reports the
 * user's choice to a Delegate. Each onResume calls serviceStarted, which reloads the items and
 * installs a fresh ContentItemAdapter. The adapter builds one ContentLockerFragmentListRow per
 * item and makes this fragment the row's delegate. Row toggles add or remove the item in
 * _selectedItems, and the add button is enabled only while that list is non-empty. The add button
 * hands the list to the Delegate; the cancel button and back both report cancellation.
 */
package com.valrivio.fuzeapp.ui.meetings.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzemeeting.applayer.model.Application;
import com.valrivio.fuzemeeting.applayer.model.ContentItem;
import com.valrivio.fuzemeeting.applayer.model.ContentManager;

import java.util.ArrayList;

public class ContentLockerFragment extends Fragment implements View.OnClickListener, ContentLockerFragmentListRow.Delegate {

	//region Variables
	public interface Delegate {
		void onContentLockerCancel();

		void onContentLockerAddItems(ArrayList<ContentItem> selectedItems);
	}
	/**
	 * Receives cancel and add events; onClick and onBackPressed call it without a null check, so
	 * setDelegate must run before the user can press anything.
	 */
	private Delegate _delegate;

	private ListView _listView;

	private TextView _addButton;

	/**
	 * Outlives adapter rebuilds: each onResume installs a new adapter, but getView reads this
	 * list, so earlier picks still show as checked.
	 */
	private ArrayList<ContentItem> _selectedItems = new ArrayList<>();
	//endregion

	//region Private
	private void loadContentItems() {
		Application application = new Application();
		// The manager is used only for the one getContentItems call and is released right after,
		// so the adapter keeps just the returned array.
		ContentManager contentManager = application.getContentManager_();

		ContentItem[] contentItems = contentManager.getContentItems();

		contentManager.release();

		// A new adapter is installed on every load, which drops any scroll position the old one
		// had.
		ContentItemAdapter contentItemsAdapter = new ContentItemAdapter(contentItems);

		_listView.setAdapter(contentItemsAdapter);

	}
	//endregion

	//region Protected
	protected void initUi(View rootView) {
		_listView = rootView.findViewById(R.id.content_locker_list);
		_addButton = rootView.findViewById(R.id.content_locker_add);

		// The add button is found once for _addButton and again here to attach the listener; both
		// calls resolve the same id.
		rootView.findViewById(R.id.content_locker_cancel_button).setOnClickListener(this);
		rootView.findViewById(R.id.content_locker_add).setOnClickListener(this);
	}

	/**
	 * The flag is not read; every call reloads the list.
	 */
	protected void serviceStarted(boolean isStarted) {
		loadContentItems();

	}

	/**
	 * Always returns false after telling the delegate, so the caller sees the back press as not
	 * consumed.
	 */
	public boolean onBackPressed() {
		_delegate.onContentLockerCancel();
		return false;
	}
	//endregion

	//region OnClickListener
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.content_locker_cancel_button) {
			_delegate.onContentLockerCancel();
		} else if (v.getId() == R.id.content_locker_add) {
			// Passes the live list rather than a copy, so later row toggles in this fragment
			// change what the delegate holds.
			_delegate.onContentLockerAddItems(_selectedItems);
		}
	}
	//endregion

	//region ContentLockerFragmentListRow.Delegate
	@Override
	public void onContentLockerRowSelected(ContentLockerFragmentListRow row, boolean isSelected) {
		final ContentItem contentItem = row.getContentItem();

		if (isSelected) {
			// The contains check keeps each item at most once, even if a row reports the same
			// selected state twice.
			if (!_selectedItems.contains(contentItem)) {
				_selectedItems.add(contentItem);
			}
		} else {
			if (_selectedItems.contains(contentItem)) {
				_selectedItems.remove(contentItem);
			}
		}

		// Re-evaluated after every toggle: with two items picked and one unchecked, the size is 1
		// and the button stays enabled.
		_addButton.setEnabled(_selectedItems.size() > 0);
	}
	//endregion

	//region Fragment Life Cycle
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.content_locker_fragment, container, false);

		initUi(rootView);

		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();

		// Runs on each resume, not just the first, so returning to the screen reloads the items.
		serviceStarted(true);
	}
	//endregion

	//region EXTERNAL
	public void setDelegate(Delegate delegate) {
		_delegate = delegate;
	}

	//endregion

	private class ContentItemAdapter extends BaseAdapter {
		//region Private Variables
		private ContentItem[] _items;
		//endregion

		//region Constructor
		public ContentItemAdapter(ContentItem[] items) {
			this._items = items;
		}
		//endregion

		//region BaseAdapter
		@Override
		public int getCount() {
			return _items.length;
		}

		@Override
		public Object getItem(int position) {
			return _items[position];
		}

		@Override
		public long getItemId(int position) {
			// Position doubles as the id, so ids are stable only while the item array is
			// unchanged.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ContentItem contentItem = (ContentItem) getItem(position);
			// A new row is built on each call and its checked state comes from _selectedItems, not
			// from a reused convertView.
			boolean isSelected = _selectedItems.contains(contentItem);
			ContentLockerFragmentListRow row = new ContentLockerFragmentListRow(getActivity(), contentItem, isSelected);
			row.setDelegate(ContentLockerFragment.this);
			return row;
		}
		//endregion
	}
}
