/*
 * Hosts one searchable fragment, chosen by the "FRAGMENT" intent extra, and wires the toolbar's
 * search field to it. The companion start methods set that extra. onCreate builds the fragment,
 * then setupToolbar configures the app bar for that fragment type; the main search variant also
 * gets a contact-sync banner. Typed text flows through searchTextWatcher, which strips quotes,
 * stores the cleaned query in searchQuery and pushes it to the fragment through setFragmentQuery.
 * The activity stays registered on the event bus from onCreate to onDestroy, receiving sync
 * progress events that show or hide the banner and contact events that hide the keyboard.
 */
package com.valrivio.fuzeapp.ui.base.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

import butterknife.BindView
import butterknife.ButterKnife

import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.capabilities.UserCapabilities
import com.valrivio.fuzeapp.data.bus.BusProvider
import com.valrivio.fuzeapp.data.bus.event.ContactActionEvent
import com.valrivio.fuzeapp.data.bus.event.synchronization.SyncProgressEvent
import com.valrivio.fuzeapp.data.preference.GlobalSettings
import com.valrivio.fuzeapp.data.preference.SettingManager
import com.valrivio.fuzeapp.databinding.ContainerActivityBinding
import com.valrivio.fuzeapp.domain.type.synchronization.SyncStage
import com.valrivio.fuzeapp.ui.base.boards.BoardType
import com.valrivio.fuzeapp.ui.base.fragments.SearchableFragment
import com.valrivio.fuzeapp.ui.main.coordinator.appbar.AppBarController
import com.valrivio.fuzeapp.ui.main.coordinator.appbar.SearchableContainerAppBarController
import com.valrivio.fuzeapp.ui.main.search.SearchableMainCallLogFragment
import com.valrivio.fuzeapp.ui.main.search.SearchableMeetingsFragment
import com.valrivio.fuzeapp.ui.queues.QueuesHomeFragment
import com.valrivio.fuzeapp.ui.search.MainSearchFragment
import com.valrivio.fuzeapp.ui.voicemail.VoicemailFragment
import com.valrivio.fuzeapp.ui.widget.FuzeEditText
import com.valrivio.fuzeapp.ui.widget.banner.FuzeSimpleSnackbar
import com.valrivio.fuzeapp.util.StringUtils
import com.valrivio.fuzeapp.util.UiUtil
import com.squareup.otto.Subscribe

class SearchableContainerActivity : NewMessageAwareActivity(), AppBarController.OnAppBarItemClickListener {

  // region Props
  private var currentFragment: Fragment? = null
  /**
   * Created in setupToolbar with this activity's three search listeners, so it is null until
   * onCreate reaches that call.
   */
  private var appBarController: SearchableContainerAppBarController? = null
  private var syncBanner: FuzeSimpleSnackbar? = null

  /**
   * Last cleaned query. New text is compared against it so an unchanged query does not reach the
   * fragment again, and redoSearchIfNeeded reapplies it.
   */
  private var searchQuery: String? = null

  @BindView(R.id.main_toolbar)
  lateinit var toolbar: Toolbar

  // endregion

  // region TextListeners

  private val searchTextWatcher = object : TextWatcher {
    override fun afterTextChanged(editable: Editable?) { }

    override fun beforeTextChanged(query: CharSequence?, start: Int, count: Int, after: Int) { }

    // Example: typing ab"c gives abc after quote stripping; if searchQuery already equals abc, the
    // call returns early, otherwise the query is cleaned further and stored.
    override fun onTextChanged(query: CharSequence?, start: Int, before: Int, count: Int) {
      val text = cleanQuery(query.toString())

      if (text == searchQuery) {
        return
      }

      searchQuery = cleanQuery(StringUtils.cleanStringSearch(text))
      // An empty or null result still reaches the fragment as an empty string, and in that case
      // the clear button is hidden.
      setFragmentQuery(searchQuery ?: "")

      if (searchQuery.isNullOrEmpty()) {
        appBarController?.showClearButton(false)
      } else {
        appBarController?.showClearButton()
      }
    }
  }

  /**
   * Routes editor actions to onEditorAction so the search key can finish the fragment's search.
   */
  private val editorActionListener: TextView.OnEditorActionListener =
      TextView.OnEditorActionListener { v, actionId, event -> onEditorAction(v, actionId, event) }

  /**
   * Forwards selection and raw text changes of the FuzeEditText to the fragment, separately from
   * the TextWatcher path that sets the query.
   */
  private val searchEditListener = object : FuzeEditText.FuzeEditTextListener {
    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
      notifySelectionChanged(selStart, selEnd)
    }

    override fun onTextChanged(newText: String, oldText: String, changeLengths: Int) {
      notifySearchTextChanged(newText, oldText, changeLengths)
    }
  }

  // endregion

  // region LifeCycle

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    val binding = ContainerActivityBinding.inflate(layoutInflater)
    setContentView(binding.root)

    // Registration happens before syncBanner is built. A sync event arriving earlier still stores
    // its stage, but the null-safe call shows nothing.
    BusProvider.getInstance().register(this)
    // Must run before setupToolbar, because it fills the lateinit toolbar field that setupToolbar
    // reads.
    ButterKnife.bind(this)

    // createInitialFragment never returns null, so the transaction below always runs.
    currentFragment = createInitialFragment()

    currentFragment?.let {
      supportFragmentManager.beginTransaction()
          .replace(R.id.fragment_container, it)
          .commit()
    }

    setupToolbar()

    // Only the main search variant builds a sync banner. In every other variant syncBanner stays
    // null and each banner call does nothing through the safe calls.
    if (intent.getStringExtra("FRAGMENT") == "MAIN_SEARCH") {
      // The snackbar callback turns the banner off in settings, which isSyncBannerNeeded checks on
      // every later show attempt.
      syncBanner = FuzeSimpleSnackbar.make(this, binding.root)
          .progressBar(true, R.drawable.syncing_contacts)
          .text(R.string.loading_contacts_banner)
          .callback { hideSyncBannerForever() }
      showSyncBannerIfNeeded()

      // Both keys must be present. Null extra values fall back to empty strings before reaching
      // the fragment.
      if (intent.hasExtra("CONVERSATION_ID") && intent.hasExtra("MESSAGES_IN_CONVERSATION")) {
        (currentFragment as? MainSearchFragment)?.showSearchForConversation(intent.getStringExtra("MESSAGES_IN_CONVERSATION") ?: "", intent.getStringExtra("CONVERSATION_ID") ?: "")
      }


    }
  }

  override fun onDestroy() {
    // Unregisters before super.onDestroy so no bus event is delivered during teardown.
    BusProvider.getInstance().unregister(this)
    super.onDestroy()
  }

  /**
   * A missing or unrecognised extra falls back to the call log fragment; for example, an intent
   * with no "FRAGMENT" extra yields SearchableMainCallLogFragment.
   */
  private fun createInitialFragment(): Fragment {
    when (intent.getStringExtra("FRAGMENT")) {
      "CALL_LOGS" -> return SearchableMainCallLogFragment()
      "QUEUES" -> return QueuesHomeFragment()
      "MEETING" -> return SearchableMeetingsFragment()
      "VOICEMAILS" -> return VoicemailFragment()
      "MAIN_SEARCH" -> return MainSearchFragment()
    }

    return SearchableMainCallLogFragment()
  }

  // endregion

  // region SyncBanner

  @Subscribe
  fun onSyncProgressEvent(event: SyncProgressEvent) {
    if (event.syncStage === SyncStage.SYNC_COMPLETED) {
      hideSyncBanner()
    } else {
      showSyncBannerIfNeeded()
      // Every stage other than SYNC_COMPLETED is persisted as the last stage, whether or not the
      // banner is shown.
      SettingManager.getInstance().globalSettings.setLastStage(event.syncStage)
    }
  }

  private fun showSyncBannerIfNeeded() {
    if (isSyncBannerNeeded()) syncBanner?.showUp()
  }

  private fun hideSyncBanner() {
    syncBanner?.hide()
  }

  private fun hideSyncBannerForever() {
    SettingManager.getInstance().globalSettings.setShouldShowSyncBanner(false)
  }

  /**
   * All three conditions must hold: the rolodex tweak is off, the first sync has not completed,
   * and the banner has not been turned off in settings.
   */
  private fun isSyncBannerNeeded(): Boolean {
    val globalSettings = GlobalSettings.getInstance()
    return !UserCapabilities.isRolodexTweakEnabled() &&
        !globalSettings.isFirstSyncCompleted &&
        globalSettings.shouldShowSyncBanner()
  }

  //endregion

  // region AppBar

  private fun setupToolbar() {
    // The toolbar becomes the support action bar before the controller is built around it.
    setSupportActionBar(toolbar)

    appBarController = SearchableContainerAppBarController(
        this,
        toolbar,
        searchTextWatcher, searchEditListener, editorActionListener)

    appBarController?.setupBoardToolbar(R.layout.toolbar_title_home)
    appBarController?.setOnAppBarItemClickListener(this)

    // The app bar mode depends on the fragment class. Voicemail gets a fixed title, main search
    // opens directly in search mode and shares the controller with its fragment, and the other
    // fragments get board-specific search hints.
    when (currentFragment) {
      is VoicemailFragment -> {
        appBarController?.onTitleMode(true)
        setTitle(R.string.voicemail_title)
      }

      is SearchableMainCallLogFragment -> {
        appBarController?.setSearchBarTextHint(getString(R.string.fuzeloc_search_inputlabelcalls))
        appBarController?.setHintEditSearchBar(BoardType.CALL_LOGS) ?: return
      }

      is QueuesHomeFragment -> {
        appBarController?.setSearchBarTextHint(getString(R.string.fuzeloc_search_inputlabelqueues))
        appBarController?.setHintEditSearchBar(BoardType.QUEUES) ?: return
      }

      is MainSearchFragment -> {
        (currentFragment as? MainSearchFragment)?.appBarController = appBarController
        appBarController?.onSearchMode() ?: return
      }

      is SearchableMeetingsFragment -> {
        appBarController?.setSearchBarTextHint(getString(R.string.fuzeloc_search_inputlabelmeetings))
        appBarController?.setHintEditSearchBar(BoardType.MEETINGS) ?: return
      }
    }
  }

  override fun onHomeClicked() {
    finish()
  }

  /**
   * The app bar switches to search mode first, then the fragment is told.
   */
  override fun onSearchClick() {
    appBarController?.onSearchMode()
    (currentFragment as? SearchableFragment)?.onSearchMode()
  }

  /**
   * For main search, exiting search leaves the activity through a back press; the other variants
   * return the app bar to their board mode.
   */
  override fun onExitSearchClick() {
    when (intent.getStringExtra("FRAGMENT")) {
      "CALL_LOGS" -> appBarController?.onBoardMode(BoardType.CALL_LOGS)
      "QUEUES" -> appBarController?.onBoardMode(BoardType.QUEUES)
      "MEETING" -> appBarController?.onBoardMode(BoardType.MEETINGS)
      "VOICEMAILS" -> appBarController?.onBoardMode(BoardType.VOICEMAIL)
      "MAIN_SEARCH" -> onBackPressed()
    }

    // Only the fragment's query is cleared here; searchQuery itself is assigned only in the text
    // watcher.
    setFragmentQuery("")
    (currentFragment as? SearchableFragment)?.onSearchDone()
    appBarController?.hideKeyboard()
  }

  private fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
      (currentFragment as? SearchableFragment)?.onSearchDone()
    }
    // Returning false leaves the action unconsumed, so the editor's default handling still runs.
    return false
  }

  /**
   * Does nothing when no query is stored; otherwise it reenters search mode and sends the stored
   * query to the fragment again.
   */
  fun redoSearchIfNeeded() {
    if (!searchQuery.isNullOrEmpty()) {
      searchQuery?.let{
        onSearchClick()
        setFragmentQuery(it)
      }

    }
  }

  // endregion

  // region Search

  private fun notifySelectionChanged(selStart: Int, selEnd: Int) {
    (currentFragment as? SearchableFragment)?.let {
      it.onSearchSelectionChanged(selStart, selEnd)
      // The fragment always receives the new selection, but it is invalidated only while added.
      // The same rule applies in setFragmentQuery.
      if(currentFragment?.isAdded == true)
        it.invalidate()
    }
  }

  private fun notifySearchTextChanged(newText: String, oldText: String, changeLengths: Int) {
    (currentFragment as? SearchableFragment)?.onSearchTextChanged(
        newText, oldText,changeLengths)
  }

  private fun setFragmentQuery(query: String) {
    (currentFragment as? SearchableFragment)?.let {
      it.setQueryString(query)
      if(currentFragment?.isAdded == true)
        it.invalidate()
    }

  }

  // Strips double quotes; falls back to the current query when the text is null
  private fun cleanQuery(cleanedText: String?): String? {
    return cleanedText?.replace("\"".toRegex(), "") ?: searchQuery
  }

  @Subscribe
  fun hideInputMethodWhenCalling(ev: ContactActionEvent ) {
    // Only CALL_CONTACT actions hide the keyboard; other contact actions are ignored.
    if (ev.contactAction == ContactActionEvent.ContactAction.CALL_CONTACT) {
      UiUtil.hideInputMethod(this)
    }
  }

  // endregion

  companion object {
    @JvmStatic
    @JvmOverloads
    fun startWithMainSearch(context: Context, messages_in_conversation: String? = null, conversation_id: String? = null) {
      val intent = Intent(context, SearchableContainerActivity::class.java)
      intent.putExtra("FRAGMENT", "MAIN_SEARCH")
      intent.putExtra("MESSAGES_IN_CONVERSATION", messages_in_conversation)
      intent.putExtra("CONVERSATION_ID", conversation_id)
      context.startActivity(intent)
    }

    /**
     * Each remaining start method sets only the "FRAGMENT" extra, and its value must match a
     * string checked in createInitialFragment and onExitSearchClick.
     */
    @JvmStatic
    fun startWithCallLogs(context: Context) {
      val intent = Intent(context, SearchableContainerActivity::class.java)
      intent.putExtra("FRAGMENT", "CALL_LOGS")
      context.startActivity(intent)
    }

    @JvmStatic
    fun startWithQueues(context: Context) {
      val intent = Intent(context, SearchableContainerActivity::class.java)
      intent.putExtra("FRAGMENT", "QUEUES")
      context.startActivity(intent)
    }

    @JvmStatic
    fun startWithMeetings(context: Context) {
      val intent = Intent(context, SearchableContainerActivity::class.java)
      intent.putExtra("FRAGMENT", "MEETING")
      context.startActivity(intent)
    }

    @JvmStatic
    fun startWithVoicemail(context: Context) {
      val intent = Intent(context, SearchableContainerActivity::class.java)
      intent.putExtra("FRAGMENT", "VOICEMAILS")
      context.startActivity(intent)
    }

  }
}
