/*
 * Lets the signed-in guest edit their own profile (first and last name, company, title, phone and
 * avatar), with the fields prefilled from the stored account config. onCreate binds the views,
 * fills the fields and then attaches one shared listener that marks the form as edited. An avatar
 * tap goes through ImagePickerHelper, and the chosen path is kept in imagePath. The toolbar menu
 * launches a coroutine on the Main scope that validates the input, shows a progress dialog and
 * calls save(). save() builds a RawContact from the fields, sends it to one of two remote services
 * on IO, then refreshes the local profile.
 */
package com.valrivio.fuzeapp.ui.guest

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.base.FuzeApplication
import com.valrivio.fuzeapp.capabilities.UserCapabilities
import com.valrivio.fuzeapp.contacts.rolodex.ContactFetcherHelper
import com.valrivio.fuzeapp.contacts.rolodex.ContactUploadHelper
import com.valrivio.fuzeapp.data.preference.SettingManager
import com.valrivio.fuzeapp.data.preference.UserAccountConfig
import com.valrivio.fuzeapp.data.service.NetworkManager
import com.valrivio.fuzeapp.data.util.ImageUtils
import com.valrivio.fuzeapp.data.util.LogUtils
import com.valrivio.fuzeapp.data.util.ParserUtils
import com.valrivio.fuzeapp.domain.model.contact.RawContact
import com.valrivio.fuzeapp.domain.model.contact.content.Name
import com.valrivio.fuzeapp.domain.model.contact.content.Phone
import com.valrivio.fuzeapp.domain.model.contact.content.Picture
import com.valrivio.fuzeapp.domain.model.contact.content.work.CompanyInfo
import com.valrivio.fuzeapp.domain.model.contact.content.work.Work
import com.valrivio.fuzeapp.domain.model.rolodex.RolodexContact
import com.valrivio.fuzeapp.domain.type.contact.PhoneType
import com.valrivio.fuzeapp.statusreporting.Toaster
import com.valrivio.fuzeapp.sync.RemoteContactiveDataFetcher
import com.valrivio.fuzeapp.ui.base.activities.BaseActivity
import com.valrivio.fuzeapp.ui.ngchat.util.NGChatUtil
import com.valrivio.fuzeapp.ui.widget.FuzeEditText
import com.valrivio.fuzeapp.ui.widget.FuzeTextView
import com.valrivio.fuzeapp.ui.widget.dialog.FuzeMaterialDialog
import com.valrivio.fuzeapp.util.ExecuteUtils
import com.valrivio.fuzeapp.util.ImagePickerHelper
import com.valrivio.fuzeapp.util.ResourceUtils
import com.valrivio.fuzeapp.util.StringUtils
import com.valrivio.fuzeapp.util.UiUtil
import com.valrivio.fuzeapp.util.image.ImageLoader

import java.io.File
import java.io.IOException
import java.util.ArrayList

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GuestProfileEditorActivity : BaseActivity(), ImagePickerHelper.ImagePickerCallback, CoroutineScope {
  @JvmField @BindView(R.id.toolbar) var mToolbar: Toolbar? = null
  @JvmField @BindView(R.id.avatar) var mProfilePicture: ImageView? = null
  @JvmField @BindView(R.id.first_name) var firstNameTextView: FuzeTextView? = null
  @JvmField @BindView(R.id.first_name_edittext) var firstNameEditText: FuzeEditText? = null
  @JvmField @BindView(R.id.last_name) var lastNameTextView: FuzeTextView? = null
  @JvmField @BindView(R.id.last_name_edittext) var lastNameEditText: FuzeEditText? = null
  @JvmField @BindView(R.id.company_edittext) var companyEditText: FuzeEditText? = null
  @JvmField @BindView(R.id.title_edittext) var titleEditText: FuzeEditText? = null
  @JvmField @BindView(R.id.email_edittext) var emailTextView: FuzeTextView? = null
  @JvmField @BindView(R.id.phone_edittext) var phoneEditText: FuzeEditText? = null

  /**
   * Every launch in this activity runs in this Main-dispatcher scope through coroutineContext, so
   * cancelling it in onDestroy stops every save still running.
   */
  private val coroutineScope = CoroutineScope(Dispatchers.Main)

  private var userAccountConfig: UserAccountConfig? = null
  private var imageLoader: ImageLoader? = null
  private var imagePickerHelper: ImagePickerHelper? = null
  /**
   * Stays null until the picker returns a path. A non-empty value counts as an unsaved change and
   * makes buildRawContact and save() attach a picture.
   */
  private var imagePath: String? = null
  /**
   * Set by any text change in the five editable fields and never reset, so once a field is edited
   * the back button always asks for confirmation.
   */
  private var hasEdits = false
  private var progressDialog: ProgressDialog? = null

  private val textChangeListener: FuzeEditText.FuzeEditTextListener =
    object : FuzeEditText.FuzeEditTextListener {
      override fun onSelectionChanged(selectionStart: Int, selectionEnd: Int) {}
      override fun onTextChanged(newText: String, oldText: String, changeLength: Int) {
        hasEdits = true
      }
    }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)

    // Picker results are forwarded only once the helper exists, which is after the first avatar
    // tap.
    imagePickerHelper?.onActivityResult(requestCode, resultCode, data)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setContentView(R.layout.guest_profile_editor_activity)
    ButterKnife.bind(this)
    setupToolbar()

    userAccountConfig = SettingManager.getInstance().userAccountConfig
    imageLoader = ImageLoader(this)

    // Only the name, company and title fields get the 40-character limit; the phone and the
    // read-only email do not.
    firstNameEditText?.setMaximumCharacterNumber(40)
    lastNameEditText?.setMaximumCharacterNumber(40)
    companyEditText?.setMaximumCharacterNumber(40)
    titleEditText?.setMaximumCharacterNumber(40)

    // Fields are filled before the change listener is attached, so the prefilled text is already
    // in place when the listener starts watching.
    populateFields()
    bindTextListeners()
    setupRequiredLabels()
  }

  override fun onDestroy() {
    // A save still running is cancelled here and its dialog dismissed, so neither outlives the screen.
    hideProgress()
    coroutineScope.cancel()
    super.onDestroy()
  }

  override fun onImagePickResult(path: String) {
    imagePath = path
    // The new image is only previewed here, with the placeholder as fallback. Nothing is sent
    // until the toolbar save runs.
    imageLoader?.loadImageViewAvatar(mProfilePicture, path, null, ContextCompat.getDrawable(this, R.drawable.default_avatar_placeholder))
  }

  @OnClick(R.id.avatar)
  fun onProfilePictureClick() {
    // Created on first use and reused for later taps.
    if (imagePickerHelper == null) {
      imagePickerHelper = ImagePickerHelper(this, this)
    }

    imagePickerHelper?.pick()
  }

  /**
   * Returns true only when the chosen service reports success and no exception was thrown along
   * the way.
   */
  suspend fun save(): Boolean {
    // Network calls run on IO, so the launching coroutine on Main suspends here. Failures are
    // logged and reach the caller as false.
    return withContext(Dispatchers.IO) {
      try {
        val rawContact = buildRawContact()

        // Update through the rolodex service when enabled, otherwise through the contactive service
        if (UserCapabilities.isRolodexTweakEnabled()) {
          val response = NetworkManager.getInstance().rolodexService
            .updateGuestContact(NGChatUtil.getNGUserEntityIdWithoutPrefix(), RolodexContact.fromRawContact(rawContact))
          if (!response.isSuccessful) {
            logger.error(logTag, "failed to update guest profile")
            return@withContext false
          }
          // The mutable property is copied to a local so the null check holds for the two uses
          // below.
          val tempImagePath = imagePath
          if (tempImagePath != null) {
            // On this path the picture goes in a separate upload after the contact update: its
            // path is stored in the account config, then the profile is fetched again.
            SettingManager.getInstance().userAccountConfig.pictureUriString = tempImagePath
            ContactUploadHelper.uploadPicture(NGChatUtil.getNGUserEntityIdWithoutPrefix(), tempImagePath)
          }
          ContactFetcherHelper.fetchUserProfile()
        } else {
          val result = NetworkManager.getInstance().contactiveService.editContact(rawContact)
          // A null data value counts as failure, the same as false.
          if (result.data == true) {
            if (!TextUtils.isEmpty(imagePath)) {
              // On this path the base64 pictures set by buildRawContact are replaced with a file
              // URI before the contact is passed to fetchUserInfo.
              val uri = Uri.fromFile(File(imagePath!!))

              val pictures = ArrayList<Picture>()
              val picture = Picture()
              picture.smallUrl = uri.toString()
              picture.largeUrl = uri.toString()
              pictures.add(picture)
              rawContact.pictures = pictures
            }
            RemoteContactiveDataFetcher(FuzeApplication.getContext()).fetchUserInfo(rawContact)
          } else {
            logger.error(logTag, "failed to update guest profile")
            return@withContext false
          }
        }
        true
      } catch (th: Throwable) {
        logger.error(logTag, "failed to update guest profile: $th")
        false
      }
    }
  }

  /**
   * Populate the text fields with existing contact information
   */
  private fun populateFields() {
    // The stored display name is split into its first word and the rest. The !! relies on onCreate
    // having loaded userAccountConfig first.
    firstNameEditText?.setText(StringUtils.getFirstWord(userAccountConfig!!.displayName))
    lastNameEditText?.setText(StringUtils.getStringAfterFirstWord(userAccountConfig!!.displayName))
    companyEditText?.setText(userAccountConfig!!.company)
    titleEditText?.setText(userAccountConfig!!.position)
    emailTextView?.setText(userAccountConfig!!.email)
    phoneEditText?.setText(userAccountConfig!!.phoneNumber)

    imageLoader?.loadImageViewAvatar(mProfilePicture, userAccountConfig?.pictureUriString, null,
      ContextCompat.getDrawable(this, R.drawable.default_avatar_placeholder))
  }

  /**
   * Marks the labels of required fields with an asterisk
   */
  private fun setupRequiredLabels() {
    // The asterisk matches the fields that validateMandatoryFields checks before saving.
    firstNameTextView?.setText(ResourceUtils.getString(R.string.first_name) + " *")
    lastNameTextView?.setText(ResourceUtils.getString(R.string.last_name) + " *")
  }

  override val coroutineContext: CoroutineContext
    get() = coroutineScope.coroutineContext

  private fun bindTextListeners() {
    firstNameEditText?.setListener(textChangeListener)
    lastNameEditText?.setListener(textChangeListener)
    companyEditText?.setListener(textChangeListener)
    titleEditText?.setListener(textChangeListener)
    phoneEditText?.setListener(textChangeListener)
  }

  protected fun setupToolbar() {
    (mToolbar?.findViewById<View>(R.id.actionbar_title) as FuzeTextView).text = resources.getText(R.string.lkid_profile)
    mToolbar?.findViewById<View>(R.id.backButton)?.setOnClickListener {
      // Leaving asks for confirmation only when hasUnsavedChanges is true; otherwise the screen
      // closes at once.
      if (hasUnsavedChanges()) {
        FuzeMaterialDialog.with(this)
          .setTitle(R.string.profilecancelalerttitle)
          .setMessage(R.string.profilecancelalert)
          .setOkText(R.string.lkid_confirm)
          .setCancelText(R.string.lkid_cancel)
          .setOnOkListener { finish() }
          .setOnCancelListener {}
          .show()
      } else {
        finish()
      }
    }

    mToolbar?.inflateMenu(R.menu.guest_edit_profile_menu)
    mToolbar?.setOnMenuItemClickListener {
      // The block runs on the Main thread, so the toasts and the dialog are touched on the UI
      // thread, and it suspends only inside save().
      launch {
        if (!UiUtil.validateMandatoryFields(firstNameEditText?.text.toString(), lastNameEditText?.text.toString())) {
          Toast.makeText(this@GuestProfileEditorActivity, R.string.guest_invite_mandatory_field_error, Toast.LENGTH_LONG)
            .show()
          // Here cancel() applies to this launched coroutine's own scope, so only this save
          // attempt ends; the return leaves the block.
          cancel()
          return@launch
        }

        // The phone number is optional and is checked only when it is non-empty.
        if (phoneEditText?.text != null && phoneEditText!!.text!!.isNotEmpty() &&
          !ParserUtils.isValidPhoneNumber(phoneEditText?.text.toString())) {
          Toast.makeText(this@GuestProfileEditorActivity, R.string.invalid_phone, Toast.LENGTH_LONG)
            .show()
          cancel()
          return@launch
        }

        showProgress()
        // The coroutine suspends here while save() works on IO, and the progress dialog stays up
        // until it returns.
        val saved = save()
        currentFocus?.let { curfocus -> UiUtil.hideInputMethod(curfocus) }
        hideProgress()

        // A failed save keeps the screen and its edits open for another try.
        if (!saved) {
          Toaster.failureToast(ResourceUtils.getString(R.string.lkid_e_failed))
          return@launch
        }

        val toastText = ResourceUtils.getString(R.string.lkid_saved)
        Toaster.successToast(toastText)

        // finish runs 100 ms after the success toast is posted.
        ExecuteUtils.execInMainThread(Runnable { finish() }, 100)
      }

      // Returning true consumes the click, so any item in this menu starts a save.
      true
    }
  }

  private fun buildRawContact(): RawContact {
    // The fields below are written onto the RawContact object returned by userRawContact: name
    // always, pictures only when an image was picked, and phones and works always.
    val rawContact = SettingManager.getInstance().userAccountConfig.userRawContact

    val name = Name()
    name.firstName = firstNameEditText!!.text.toString().trim()
    name.lastName = lastNameEditText!!.text.toString().trim()
    rawContact.name = name

    if (!TextUtils.isEmpty(imagePath)) {
      val uri = Uri.fromFile(File(imagePath!!))

      val pictures = ArrayList<Picture>()
      val picture = Picture()
      // If the base64 conversion throws an IOException, the stack trace is printed and the Picture
      // is still added with its URLs left unset.
      try {
        val base64Image = ImageUtils.convertImageToBase64String(this, uri)
        picture.smallUrl = base64Image
        picture.largeUrl = base64Image
      } catch (e: IOException) {
        e.printStackTrace()
      }

      pictures.add(picture)
      rawContact.pictures = pictures
    }

    // A non-empty phone replaces the whole phone list with a single entry of type other. An empty
    // field sets phones to null.
    if (!TextUtils.isEmpty(phoneEditText?.text.toString())) {
      val phones = ArrayList<Phone>()
      val phone = Phone()
      phone.source = "fuze"
      phone.original = phoneEditText?.text.toString()
      phone.type = PhoneType.other
      phones.add(phone)
      rawContact.phones = phones
    } else {
      rawContact.phones = null
    }

    // Work Profile
    val works = ArrayList<Work>()

    val company = companyEditText?.text.toString().trim()
    val title = titleEditText?.text.toString().trim()
    // A Work entry is made when either value is non-empty. For example, company "" and title
    // "Engineer" give a Work with company "", a CompanyInfo named "" and position "Engineer". When
    // both are empty, works becomes an empty list.
    if (!TextUtils.isEmpty(company) || !TextUtils.isEmpty(title)) {
      val work = Work()
      work.source = "fuze"
      work.company = company

      // company is a non-null String here, so this block always runs and always sets companyInfo.
      work.company?.let { companyName ->
        val companyInfo = CompanyInfo()
        companyInfo.name = companyName
        work.companyInfo = companyInfo
      }

      work.position = title
      works.add(work)
    }
    rawContact.works = works

    return rawContact
  }

  fun showProgress() {
    // The dialog is created once and reused, and it is shown only if it is not already on screen.
    if (progressDialog == null) {
      progressDialog = ProgressDialog(this, R.style.FuzeProgressDialog)
      progressDialog?.isIndeterminate = true
      progressDialog?.setMessage(ResourceUtils.getString(R.string.lkid_loading))
    }

    if (progressDialog?.isShowing == false) {
      progressDialog!!.show()
    }
  }

  fun hideProgress() {
    // Does nothing if the dialog was never created or is already hidden, which lets onDestroy call
    // it unconditionally.
    if (progressDialog?.isShowing == true) {
      progressDialog?.dismiss()
    }
  }

  private fun hasUnsavedChanges(): Boolean {
    // The form counts as changed if any text field fired a change or an avatar image was picked.
    return hasEdits || !TextUtils.isEmpty(imagePath)
  }

  companion object {
    private val logger = LogUtils.getInstance()
    private val logTag = LogUtils.makeLogTag(GuestProfileEditorActivity::class.java.simpleName)

    /**
     * Opens the GuestProfileEditorActivity
     */
    @JvmStatic
    fun open(context: Context) {
      // No extras are passed, because the screen reads everything it needs from SettingManager.
      context.startActivity(Intent(context, GuestProfileEditorActivity::class.java))
    }
  }
}
