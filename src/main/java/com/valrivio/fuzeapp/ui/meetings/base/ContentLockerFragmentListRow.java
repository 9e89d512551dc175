/*
 * Builds one checkable list row for a ContentItem: the title is the file name, the icon is chosen
 * from the name's extension, and the subtitle shows size, date and extension. The row is inflated
 * inside a horizontal scroll view whose scrolling is turned off, and its front layout is stretched
 * to the display width. A tap on the front layout or on the checkbox leaves the checkbox in its
 * new state and then passes that state to the Delegate. In ContentLockerFragment that delegate is
 * the owning fragment.
 */
package com.valrivio.fuzeapp.ui.meetings.base;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.meetings.util.BitmapUtils;
import com.valrivio.fuzeapp.util.DateStringsUtil;
import com.valrivio.fuzemeeting.applayer.model.ContentItem;
import com.valrivio.fuzemeeting.util.Utils;

import java.util.Locale;

public class ContentLockerFragmentListRow extends FrameLayout implements View.OnClickListener {

	//region Variables
	private Activity _activity;

	private ContentItem _contentItem;

	private TextView _subtitleTextView;

	private CheckBox _checkBox;

	public interface Delegate {
		void onContentLockerRowSelected(ContentLockerFragmentListRow row, boolean isSelected);
	}

	/**
	 * Called without a null check from notifyDelegate, so setDelegate must be set before the row
	 * can be tapped.
	 */
	private Delegate _delegate;
	//endregion

	//region Constructor
	public ContentLockerFragmentListRow(Activity activity, ContentItem item, boolean selected) {
		super(activity);

		_activity = activity;

		final String fileName = item.getFileName();
		_contentItem = item;

		final LayoutInflater inflater = _activity.getLayoutInflater();
		final boolean addNullRoot = false;
		// The layout is inflated with this row as parent but not attached, then added explicitly
		// by addView at the end of the constructor.
		final View rootView = inflater.inflate(R.layout.content_fragment_list_row, this, addNullRoot);

		TextView titleTextView = rootView.findViewById(R.id.add_content_row_title);
		titleTextView.setText(fileName);

		String ext = fileName;
		int dotPos = ext.lastIndexOf('.');
		// Only a dot after the first character splits off an extension: "report.pdf" gives dotPos
		// 6 and "pdf". ".bashrc" (dotPos 0) and "notes" (dotPos -1) pass the whole name to
		// getFileBmpByType.
		if (dotPos > 0) {
			ext = ext.substring(dotPos + 1);
		}
		Bitmap contentImage = BitmapUtils.getFileBmpByType(_activity.getResources(), ext);
		ImageView contentImageView = rootView.findViewById(R.id.add_contnet_row_icon);
		contentImageView.setImageBitmap(contentImage);

		_subtitleTextView = rootView.findViewById(R.id.add_content_row_subtitle);
		bindFileInfo();

		_checkBox = ((CheckBox) rootView.findViewById(R.id.add_content_row_select));
		_checkBox.setChecked(selected);

		final LinearLayout frontView = rootView.findViewById(R.id.add_content_row_front_layout);
		frontView.setOnClickListener(this);
		// The front layout is as wide as the whole display, so it fills the visible part of the
		// scroll view.
		frontView.setLayoutParams(new LinearLayout.LayoutParams(getLayoutWidth(), ViewGroup.LayoutParams.MATCH_PARENT));

		(rootView.findViewById(R.id.add_content_row_delete)).setVisibility(View.GONE);

		// The checkbox is made visible here whatever the layout sets.
		_checkBox.setVisibility(View.VISIBLE);
		_checkBox.setOnClickListener(this);

		final HorizontalScrollView scrollView = rootView.findViewById(R.id.add_content_row);
		scrollView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// consume all touches so the row cannot be scrolled
				return true;
			}

		});
		scrollView.setHorizontalScrollBarEnabled(false);

		// Only after this call is the inflated tree part of the row.
		addView(rootView);
	}
	//endregion

	//region Private
	private void notifyDelegate() {
		_delegate.onContentLockerRowSelected(this, _checkBox.isChecked());
	}

	private void bindFileInfo() {
		// subtitle: size, date, extension
		long fileSize = _contentItem.getSize();
		long timestamp = _contentItem.getTimestamp();
		// The timestamp is multiplied by 1000 before formatting, turning a seconds value into
		// milliseconds.
		String date = DateStringsUtil.formatedDateFromUnitTimestamp("MM/dd/yyyy", timestamp * 1000L);

		// The subtitle uses getFileExtension, not the ext derived from the name in the
		// constructor, so icon and subtitle can differ.
		String type = _contentItem.getFileExtension().toUpperCase(Locale.getDefault());

		// Gives, for example, "<size>, 03/14/2024, PDF", where the size text comes from
		// Utils.getFileSize.
		StringBuffer buffer = new StringBuffer().append(Utils.getFileSize(fileSize)).append(", ").append(date).append(", ").append(type);
		_subtitleTextView.setText(buffer.toString());
	}

	private int getLayoutWidth() {
		final DisplayMetrics displayMetrics = new DisplayMetrics();
		// Reads the full display width in pixels, not the width of this row or its parent.
		_activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

		return displayMetrics.widthPixels;
	}
	//endregion

	//region External
	public ContentItem getContentItem() {
		return _contentItem;
	}
	//endregion

	//region OnClickListener
	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.add_content_row_front_layout) {
			// A tap on the front layout does not change the checkbox by itself, so it is flipped
			// here before notifying.
			_checkBox.setChecked(!_checkBox.isChecked());
			notifyDelegate();
		} else if (view.getId() == R.id.add_content_row_select) {
			// The checkbox has already toggled itself on this click, so only the delegate needs
			// telling.
			notifyDelegate();
		}
	}
	//endregion

	public void setDelegate(Delegate delegate) {
		_delegate = delegate;
	}

}
