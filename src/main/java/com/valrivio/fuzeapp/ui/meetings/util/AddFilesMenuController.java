/*
 * Runs the add-files flow for meeting content. A popup menu offers the content locker, a file
 * picker or the camera, and these choices end by handing content items or a file path to the
 * Delegate. Each menu click is saved in pendingMenuItemId so that, on Marshmallow and later, the
 * permission callbacks can resume the chosen action once access is granted. The camera and the
 * picker are started through the ContentFragment, so its host must pass their results to
 * onActivityResult, which turns them into uploads. The constructor binds two layout views from the
 * activity, and showContentLocker switches between them.
 */
package com.valrivio.fuzeapp.ui.meetings.util;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.data.provider.FuzeFileProvider;
import com.valrivio.fuzeapp.data.util.FileUtils;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.data.util.PermissionsManager;
import com.valrivio.fuzeapp.data.util.UriUtils;
import com.valrivio.fuzeapp.ui.meetings.active_meeting.ContentFragment;
import com.valrivio.fuzeapp.ui.meetings.base.ContentLockerFragment;
import com.valrivio.fuzeapp.ui.meetings.base.WebviewFragment;
import com.valrivio.fuzeapp.util.SdkUtils;
import com.valrivio.fuzemeeting.applayer.model.Application;
import com.valrivio.fuzemeeting.applayer.model.ContentItem;
import com.valrivio.fuzemeeting.applayer.model.Meeting;
import com.valrivio.fuzemeeting.applayer.model.MeetingsManager;
import com.valrivio.fuzemeeting.applayer.model.VideoModality;
import com.valrivio.fuzemeeting.jni.application.IApplication;
import com.valrivio.fuzemeeting.log.FuzeLogger;
import com.valrivio.fuzemeeting.util.Utils;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The type AddFilesMenuController.
 * Controller class for handling files adding in meetings.
 */

public class AddFilesMenuController implements PopupMenu.OnMenuItemClickListener,
	WebviewFragment.Delegate, ContentLockerFragment.Delegate, DialogInterface.OnClickListener,
	PermissionsManager.PermissionsManagerListener {
	/**
	 * Filled by ButterKnife.bind in the constructor; showContentLocker hides this layout and shows
	 * the frame layout below, which hosts the locker fragment.
	 */
	@BindView(R.id.content_layout)
	public RelativeLayout mContentLayout;
	@BindView(R.id.content_framelayout)
	public FrameLayout mContentFrameLayout;

	/**
	 * Used by showContentLocker as both the fragment tag and the back stack entry name, so
	 * popFragment can unwind the locker by this name.
	 */
	public static final String FUZE = "fuze";
	public static final String BOX = "box";
	public static final String DROPBOX = "dropbox";
	private static final LogUtils logger = LogUtils.getInstance();
	private static final String logTag = AddFilesMenuController.class.getName();
	/**
	 * Final fields with constant initializers are compile-time constants, which lets
	 * onActivityResult use them as case labels; the two values must differ so the switch can tell
	 * a capture result from a pick result.
	 */
	private final int imageCaptureRequestCode = 17;
	private final int filePickRequestCode = 16;
	private Activity activity;
	private PopupMenu addFilesMenu;
	private PopupMenu cameraMenu;
	private Delegate delegate;
	private ContentFragment contentFragment;
	private ContentLockerFragment contentLockerFragment;
	/**
	 * Temp file path set by takePhoto just before the camera starts, and read when the capture
	 * result arrives.
	 */
	private String pendingImagePath;
	/**
	 * Id of the last clicked menu item, or -1 for none; the permission grant callbacks read it to
	 * decide between takePhoto and chooseFromLibrary.
	 */
	private int pendingMenuItemId = -1;

	/**
	 * Instantiates a new AddFilesMenuController.
	 *
	 * @param activity        - The activity
	 * @param contentFragment - The content fragment
	 * @param delegate        - The delegate
	 */
	public AddFilesMenuController(Activity activity, ContentFragment contentFragment, Delegate delegate) {
		// Binding runs first and looks up both views in the activity's layout, so this controller
		// needs an activity whose layout contains them.
		ButterKnife.bind(this, activity);
		this.activity = activity;
		this.delegate = delegate;
		this.contentFragment = contentFragment;
	}

	/**
	 * Both the menu and its anchor are fixed on the first call: later calls show the same cached
	 * menu, whatever menuId or targetView they pass.
	 */
	private void showPopupMenu(View targetView, int menuId) {
		if (addFilesMenu == null) {
			addFilesMenu = new PopupMenu(activity, targetView);
			addFilesMenu.getMenuInflater().inflate(menuId, addFilesMenu.getMenu());
			// For an anonymous join, the first three items of the in-meeting menu are hidden; the
			// other menu is left unchanged.
			if (menuId == R.menu.content_add_files_in_meeting && isAnonymousJoin()) {
				addFilesMenu.getMenu().getItem(0).setVisible(false);
				addFilesMenu.getMenu().getItem(1).setVisible(false);
				addFilesMenu.getMenu().getItem(2).setVisible(false);
			}
			addFilesMenu.setOnMenuItemClickListener(this);
		}

		addFilesMenu.show();
	}

	/**
	 * Before starting the camera, checks whether the active meeting is streaming video; if it is,
	 * an alert is shown and no capture starts.
	 */
	private void takePhoto() {
		Application meetingApp = new Application();
		MeetingsManager meetingsManager = meetingApp.getMeetingsManager_();
		Meeting meeting = meetingsManager.getActiveMeeting();
		// The manager is released as soon as the meeting is fetched, and the meeting and video
		// modality are each released once the value needed from them has been read.
		meetingsManager.release();
		if (meeting != null && meeting.isValid()) {
			VideoModality videoModality = meeting.getVideoModality();
			meeting.release();
			boolean isStreaming = videoModality.getIsStreaming();
			videoModality.release();
			// The dialog's only button points at the empty onClick of this class, so pressing it
			// just closes the dialog.
			if (isStreaming) {
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setTitle(R.string.lkid_camera);
				builder.setMessage(R.string.lkid_camera_in_use);
				builder.setNegativeButton(R.string.lkid_ok, this);
				builder.show();
				return;
			}
		}
		Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// Ensure that there's a camera activity to handle the intent
		if (takePictureIntent.resolveActivity(activity.getPackageManager()) != null) {
			// The path is kept so that the capture result can upload it; the camera app writes to
			// the provider URI for this file. If no camera activity resolves, nothing starts and
			// the path is left unchanged.
			pendingImagePath = Utils.createTempFile(FileUtils.createFileNameBasedOnTime(".png"));
			File photoFile = new File(pendingImagePath);
			Uri photoURI = FuzeFileProvider.getUriForFile(activity, photoFile.getPath());
			takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
			// Started from the fragment, so the result goes back to that fragment with
			// imageCaptureRequestCode.
			contentFragment.startActivityForResult(takePictureIntent, imageCaptureRequestCode);
		}
	}

	/**
	 * Each call creates a new locker fragment and puts it in place of whatever the frame layout
	 * holds, adding it to the back stack under FUZE.
	 */
	private void showContentLocker() {
		contentLockerFragment = new ContentLockerFragment();
		contentLockerFragment.setDelegate(this);
		contentFragment.getFragmentManager()
			.beginTransaction()
			.replace(R.id.content_framelayout, contentLockerFragment, FUZE)
			.addToBackStack(FUZE)
			.commit();
		mContentLayout.setVisibility(View.GONE);
		mContentFrameLayout.setVisibility(View.VISIBLE);
	}

	private void chooseFromLibrary() {
		// Accepts any MIME type through a chooser; the picked item comes back with
		// filePickRequestCode.
		Intent albumIntent = new Intent(Intent.ACTION_GET_CONTENT);
		albumIntent.setType("*/*");
		albumIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		Intent intent = Intent.createChooser(albumIntent, contentFragment.getString(R.string.lkid_cs_add_files));
		contentFragment.startActivityForResult(intent, filePickRequestCode);
	}

	/**
	 * Matches on substrings of the whole URI string: a URI that contains
	 * com.dropbox.android.FileCache gives cloudDrive, and anything without either marker gives
	 * local.
	 */
	private String getSourceType(Uri uri) {
		String type = "local";

		if (uri.toString().contains("com.dropbox.android.FileCache") ||
			uri.toString().contains("com.google.android.apps.docs.storage.legacy")) {
			type = "cloudDrive";
		}

		return type;
	}

	private boolean isAnonymousJoin() {
		IApplication.SignInStates signInStates;
		IApplication.SignInTypes signInTypes;
		Application meetingApp = new Application();
		signInStates = meetingApp.getSignInStates();
		signInTypes = meetingApp.getSignInTypes();
		// Anonymous only when the state is something other than SignedOut and the sign-in type is
		// the anonymous meeting join.
		return (signInStates != IApplication.SignInStates.SignedOut) && (signInTypes == IApplication.SignInTypes.SignInTypeJoinMeetingAnonymously);
	}

	/**
	 * Turns the content URI into a file system path; a null or empty path is logged and the
	 * delegate is not called.
	 */
	private void uploadFromUri(Uri uri, String source) {
		String sourceFilePath = UriUtils.getPath(activity, uri);
		if (TextUtils.isEmpty(sourceFilePath)) {
			FuzeLogger.error("Failed to get the imageSavePath for the content.");
			return;
		}
		uploadFilePath(sourceFilePath, source);
	}

	/**
	 * A null path or a file of length 0 (File.length also gives 0 for a file that does not exist)
	 * is logged and not uploaded; otherwise, for /x/a.png, the delegate gets name a.png and the
	 * full path.
	 */
	private void uploadFilePath(String path, String source) {
		String errmsg = null;
		if (path == null) {
			errmsg = "File to upload path is null";
		} else {
			File file = new File(path);
			if (file.length() == 0) {
				errmsg = "File to upload with path '" + path + "' has size of 0";
			} else {
				String name = file.getName();
				// With no delegate the file is dropped without a log entry.
				if (delegate != null) {
					delegate.uploadFile(this, name, path, source);
				}
				return;
			}
		}
		FuzeLogger.error(errmsg);
	}

	/**
	 * Add files.
	 *
	 * @param targetView the target view
	 */
	public void addFiles(View targetView) {
		showPopupMenu(targetView, R.menu.content_add_files);
	}

	/**
	 * Destroy popup menu.
	 */
	public void destroyPopupMenu() {
		// Only dismisses; the cached menus are kept and shown again by later calls.
		if (addFilesMenu != null) {
			addFilesMenu.dismiss();
		}
		if (cameraMenu != null) {
			cameraMenu.dismiss();
		}
	}

	@Override
	public boolean filterUrl(String url) {
		// A prefix test, so any URL that begins with this command, with or without more text after
		// it, matches.
		return url.startsWith("fuzecommand:FuzeAddButton");
	}

	/**
	 * Gets content locker fragment.
	 *
	 * @return the content locker fragment
	 */
	public ContentLockerFragment getContentLockerFragment() {
		return contentLockerFragment;
	}

	/**
	 * In meeting add files.
	 *
	 * @param targetView the target view
	 */
	public void inMeetingAddFiles(View targetView) {
		showPopupMenu(targetView, R.menu.content_add_files_in_meeting);
	}

	/**
	 * On activity result.
	 *
	 * @param requestCode the request code
	 * @param resultCode  the result code
	 * @param data        the data
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request codes other than these two are ignored.
		switch (requestCode) {
			case filePickRequestCode:
				if (resultCode == Activity.RESULT_OK) {
					// On RESULT_OK the intent is expected to be non-null; a result without a URI
					// is dropped.
					Uri imageUri = data.getData();
					if (imageUri == null)
						return;

					uploadFromUri(imageUri, getSourceType(imageUri));
				}
				break;
			case imageCaptureRequestCode:
				if (resultCode == Activity.RESULT_OK) {
					// If the camera wrote nothing, the length check in uploadFilePath logs an
					// error and skips the upload.
					uploadFilePath(pendingImagePath, "local");
				}

			default:
				break;
		}
	}

	/**
	 * On camera button.
	 *
	 * @param targetView the target view
	 */
	public void onCameraButton(View targetView) {
		// Cached and reused in the same way as addFilesMenu; its clicks also go to
		// onMenuItemClick.
		if (cameraMenu == null) {
			cameraMenu = new PopupMenu(activity, targetView);
			cameraMenu.getMenuInflater().inflate(R.menu.camera_option, cameraMenu.getMenu());
			cameraMenu.setOnMenuItemClickListener(this);
		}
		cameraMenu.show();
	}

	/**
	 * Listener for the OK button of the camera-in-use dialog; it has no work to do.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}

	@Override
	public void onContentLockerAddItems(ArrayList<ContentItem> items) {
		// Items are added with source locker, then the cancel path asks the delegate to pop the
		// locker.
		delegate.addContentItemsToMeeting(items, "locker");
		onContentLockerCancel();
	}

	@Override
	public void onContentLockerCancel() {
		delegate.popFragment();
	}

	@Override
	public boolean onMenuItemClick(MenuItem menuItem) {
		// The id is stored before any permission request because the grant comes back later
		// through a callback; an unknown item resets it to -1 and returns false, so the click is
		// not consumed.
		int resId = menuItem.getItemId();
		pendingMenuItemId = resId;
		if (resId == R.id.content_add_files_fuze) {
			showContentLocker();
		} else if (resId == R.id.choose_from_library) {
			// On Marshmallow and later the action runs only from a grant callback; each click
			// makes a new PermissionsManager registered to this controller.
			if (SdkUtils.hasMarshmallow()) {
				PermissionsManager permissionsManager = new PermissionsManager();
				permissionsManager.onRegisterPermissionListener(this);
				permissionsManager.checkPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
			} else {
				chooseFromLibrary();
			}
		} else if (resId == R.id.take_photo) {
			if (SdkUtils.hasMarshmallow()) {
				PermissionsManager permissionsManager = new PermissionsManager();
				permissionsManager.onRegisterPermissionListener(this);
				permissionsManager.checkPermissions(Manifest.permission.CAMERA);
				
			} else {
				takePhoto();
			}
		} else {
			pendingMenuItemId = -1;
			return false;
		}
		return true;
	}

	@Override
	public void onMultiplePermissionsGranted(List<PermissionGrantedResponse> list) {
		logger.debug(logTag, "onMultiplePermissionsGranted ok");
		// Both grant callbacks dispatch on pendingMenuItemId in the same way; any other value does
		// nothing.
		if (pendingMenuItemId == R.id.take_photo) {
			takePhoto();
		} else if (pendingMenuItemId == R.id.choose_from_library) {
			chooseFromLibrary();
		}
	}

	@Override
	public void onPermissionDenied(PermissionDeniedResponse permissionDeniedResponse) {
		// A denial is only logged, and pendingMenuItemId stays set.
		logger.debug(logTag, "onPermissionDenied " + permissionDeniedResponse.getPermissionName());
	}

	@Override
	public void onSinglePermissionGranted(PermissionGrantedResponse permissionGrantedResponse) {
		logger.debug(logTag, "onPermissionDenied " + permissionGrantedResponse.getPermissionName());
		if (pendingMenuItemId == R.id.take_photo) {
			takePhoto();
		} else if (pendingMenuItemId == R.id.choose_from_library) {
			chooseFromLibrary();
		}
	}

	/**
	 * Pop fragment.
	 *
	 * @param tag the tag
	 */
	public void popFragment(String tag) {
		// Only acts when the back stack is not empty and a locker exists; in any case the
		// reference is cleared at the end.
		if (contentFragment.getFragmentManager().getBackStackEntryCount() > 0) {
			if (contentLockerFragment != null) {
				// remove the content locker and pop the back stack up to and including the tag
				contentFragment.getFragmentManager()
					.beginTransaction()
					.remove(contentLockerFragment)
					.commit();
				contentFragment.getFragmentManager()
					.popBackStackImmediate(tag, 1);
			}
		}
		// Cleared on every call, so getContentLockerFragment returns null afterward.
		contentLockerFragment = null;
	}

	/**
	 * The interface Delegate listener.
	 */
	public interface Delegate {
		/**
		 * Add content items to meeting.
		 *
		 * @param fuzeItems the fuze items
		 * @param source    the source
		 */
		void addContentItemsToMeeting(ArrayList<ContentItem> fuzeItems, String source);

		/**
		 * Upload file.
		 *
		 * @param controller the controller
		 * @param filename   the filename
		 * @param imagePath  the image path
		 * @param source     the source
		 */
		void uploadFile(AddFilesMenuController controller, String filename, String imagePath, String source);

		/**
		 * Pop fragment.
		 */
		void popFragment();
	}
}
