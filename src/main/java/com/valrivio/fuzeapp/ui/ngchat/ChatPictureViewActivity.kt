/*
 * Shows one chat image full screen, with pinch zoom, tap-to-toggle chrome and drag-to-dismiss.
 * onCreate reads an optional JSON Message and a path from the intent and shows that path at once.
 * It then downloads the message's first upload and swaps in the downloaded file when it arrives.
 * filePath is shared state: it decides which image is shown and whether the share item is visible,
 * so the menu is invalidated after a download. Taps alternate hideUi and showUi, which post
 * delayed runnables on one main-thread handler and cancel each other's pending step.
 */
package com.valrivio.fuzeapp.ui.ngchat

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar

import androidx.appcompat.widget.Toolbar

import app.futured.hauler.DragDirection
import app.futured.hauler.HaulerView
import app.futured.hauler.OnDragDismissedListener

import butterknife.BindView
import butterknife.ButterKnife

import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.data.provider.FuzeFileProvider
import com.valrivio.fuzeapp.data.util.ChatDownloadManager
import com.valrivio.fuzeapp.data.util.LogUtils
import com.valrivio.fuzeapp.domain.model.chat.message.Message
import com.valrivio.fuzeapp.domain.model.chat.message.Upload
import com.valrivio.fuzeapp.ui.base.activities.BaseActivity
import com.valrivio.fuzeapp.util.FuzeGsonUtil
import com.valrivio.fuzeapp.util.UiUtil
import com.valrivio.fuzeapp.util.image.ImageLoader
import com.github.chrisbanes.photoview.PhotoView

import com.github.chrisbanes.photoview.PhotoViewAttacher

class ChatPictureViewActivity : BaseActivity() {
	@JvmField
	@BindView(R.id.chat_view_photo)
	var mImageView: PhotoView? = null

	@JvmField
	@BindView(R.id.chat_view_toolbar)
	var mToolbar: Toolbar? = null

	@JvmField
	@BindView(R.id.progress)
    var mProgressBar: ProgressBar? = null

	@JvmField
	@BindView(R.id.content_view)
	var mContentView: HaulerView? = null

	/**
	 * Created in onCreate after binding; its view-tap listener drives toggleUi.
	 */
	private var zoomHelper: PhotoViewAttacher? = null
	private val handler: Handler = Handler(Looper.getMainLooper())
	/**
	 * Records whether the chrome was last shown or hidden; toggleUi reads it to choose the next
	 * action.
	 */
	private var uiVisible = true
	/**
	 * Path or URL of the image on screen; a successful download replaces it with the destination
	 * path.
	 */
	private var filePath: String? = null
	private var message: Message? = null
	private var downloadManager: ChatDownloadManager? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.chat_pictureview_activity)
		// Binding must come before setupToolbar and the image loading, since both use the bound
		// fields.
		ButterKnife.bind(this)
		setupToolbar()
        message = intent.getStringExtra(MESSAGE)?.let { FuzeGsonUtil.getInstance().fromJson(it, Message::class.java) }
        // FILE_PATH wins over URL_IMAGE when both are present; if neither is set, nothing is
        // loaded until the download finishes.
        filePath = intent.getStringExtra(FILE_PATH) ?: intent.getStringExtra(URL_IMAGE)
        filePath?.let {
            ImageLoader(this).loadImageView(mImageView, it, R.color.black)
        }
        downloadImage()
        zoomHelper = PhotoViewAttacher(mImageView).apply {
            setOnViewTapListener { view, x, y ->  onPhotoTap(view, x, y) }
        }
        mContentView?.setOnDragDismissedListener(object : OnDragDismissedListener {
				override fun onDismissed(direction: DragDirection) {
					finish()
				}
			})
    }

	override fun onCreateOptionsMenu(menu: Menu): Boolean {
		val inflater = menuInflater
		inflater.inflate(R.menu.chat_picture_option, menu)
		// Sharing needs a path, so the item stays hidden while filePath is null or empty;
		// invalidateOptionsMenu after a download runs this again.
		menu.findItem(R.id.menu_picture_share).isVisible = !TextUtils.isEmpty(filePath)
		return true
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		val id = item.itemId
		when (id) {
			android.R.id.home -> finish()
            R.id.menu_picture_share -> shareImage()
			else -> {
			}
		}
		return super.onOptionsItemSelected(item)
	}

    /**
     * Share the image
     */
	private fun shareImage() {
		val image = Intent(Intent.ACTION_SEND)
		// filePath is turned into a Uri for the share intent; if that yields null, the failure is
		// only logged and nothing is shared.
		val uri: Uri? = FuzeFileProvider.getUriForFile(this, filePath)
		if (uri == null) {
			logUtils.error(logTag, "failed to share image")
		} else {
            // The MIME type is always image/jpeg, whatever the file's real format.
            image.type ="image/jpeg"
            image.putExtra(Intent.EXTRA_STREAM, uri)
			startActivity(Intent.createChooser(image, getString(R.string.share_image)))
		}
	}

    /**
     * Show the system UI and action bar
     */
	private fun showUi() {
		// Show the system bar
        mContentView?.systemUiVisibility =
				View.SYSTEM_UI_FLAG_VISIBLE
		uiVisible = true
		// Dropping the pending hide step keeps a quick hide-then-show from hiding the system bars
		// again after they were just shown.
		handler.removeCallbacks(hideSystemUiRunnable)
		// The system bars appear at once and the action bar follows UI_ANIMATION_DELAY (300 ms)
		// later; hideUi runs the same steps in the opposite order.
		handler.postDelayed(showActionBarRunnable, UI_ANIMATION_DELAY.toLong())
    }

    /**
     * Hide the action bar and the system UI
     */
	private fun hideUi() {
		// Hide the action bar
        val actionBar = supportActionBar
        actionBar?.hide()
		uiVisible = false
		// Dropping the pending show step keeps the action bar from reappearing after a quick
		// show-then-hide.
		handler.removeCallbacks(showActionBarRunnable)
		handler.postDelayed(hideSystemUiRunnable, UI_ANIMATION_DELAY.toLong())
	}

	/* ******************** */
	/* Runnables            */
	/* ******************** */
	private val hideSystemUiRunnable = Runnable { hideSystemUi() }
    private val showActionBarRunnable = Runnable { showActionBar() }
    private val hideUiRunnable = Runnable { hideUi() }
	private fun onPhotoTap(view: View?, x: Float, y: Float) {
		toggleUi()
	}

	private fun toggleUi() {
		if (uiVisible) hideUi() else showUi()
	}

	private fun hideSystemUi() {
		// Hide all the system bars
        mContentView!!.systemUiVisibility = View.SYSTEM_UI_FLAG_LOW_PROFILE or
				View.SYSTEM_UI_FLAG_FULLSCREEN or
				View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
				View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
				View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
				View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
	}

	private fun showActionBar() {
		val actionBar = supportActionBar
		actionBar?.show()
	}

	private fun setupToolbar() {
		setSupportActionBar(mToolbar)
		var actionBar = supportActionBar
		actionBar?.setDisplayShowHomeEnabled(true)
		actionBar = supportActionBar
		actionBar?.setDisplayHomeAsUpEnabled(true)
        actionBar = supportActionBar
        actionBar?.setTitle("")
	}

    /**
     * Download an image
     */
	private fun downloadImage() {
        // Only the first upload is fetched; with no message or no uploads this returns, and the
        // intent's path stays on screen.
        val upload = message?.upload?.firstOrNull() ?:  return

        UiUtil.showView(mProgressBar)
        downloadManager = ChatDownloadManager(object : ChatDownloadManager.ChatDownloadManagerCallback {
            override fun onProgress(progress: Int) {}
            override fun onFailure() {
                UiUtil.hideView(mProgressBar)
            }

            override fun onSuccess() {
                filePath = downloadManager?.destinationPath

                filePath?.let {
                    // The callback can arrive after the user has left, so the image is loaded only
                    // into a live activity, while filePath is still updated.
                    if (!isFinishing && !isDestroyed) {
                        ImageLoader(this@ChatPictureViewActivity).loadImageView(mImageView, it, R.color.black)
                        invalidateOptionsMenu()
                        UiUtil.hideView(mProgressBar)
                    }
                }
            }
        })
        // message is non-null here, since the early return above needed message.upload to exist.
        downloadManager?.download(upload.id, message!!.id, upload.name, message?.conversationId)
	}

	companion object {
		/**
		 * Intent extra keys read in onCreate; MESSAGE holds a Message serialized as JSON.
		 */
		const val FILE_PATH = "filePathImage"
		const val MESSAGE = "message"
        const val URL_IMAGE = "urlImage"
        private const val UI_ANIMATION_DELAY = 300
        private val logUtils = LogUtils.getInstance()
		private val logTag = LogUtils.makeLogTag(ChatPictureViewActivity::class.java)
	}
}
