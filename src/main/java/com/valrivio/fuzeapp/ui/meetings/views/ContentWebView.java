/*
 * Shows a meeting's shared content in a web page and keeps it in step with a native content
 * modality and its active content item. setContentModality subscribes to modality events, and
 * setupContentView loads a render URL. When the page posts a "Ready" message through the injected
 * JavaScript object, the view calls the page's Initialize function and loads the active item. The
 * item's initialization string, vCards and markup results then reach the page as Base64 strings
 * through javascript: URLs, while markup and vCard messages from the page go back to the current
 * item. Touches are also sorted here into single and double taps for the delegate.
 */
package com.valrivio.fuzeapp.ui.meetings.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.Log;
import android.view.MotionEvent;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valrivio.fuzeapp.util.LanguageUtils;
import com.valrivio.fuzeapp.util.UiUtil;
import com.valrivio.fuzemeeting.applayer.AppLayer;
import com.valrivio.fuzemeeting.applayer.model.ContentModality;
import com.valrivio.fuzemeeting.applayer.model.MeetingContentItem;
import com.valrivio.fuzemeeting.applayer.model.MeetingContentItemEvent;
import com.valrivio.fuzemeeting.dispatch.EventSink;
import com.valrivio.fuzemeeting.jni.meetings.CContentModalityEvent;
import com.valrivio.fuzemeeting.jni.meetings.CMeetingContentItemEvent;
import com.valrivio.fuzemeeting.jni.meetings.IContentModality;
import com.valrivio.fuzemeeting.jni.meetings.IMeetingContentItem;
import com.valrivio.fuzemeeting.log.FuzeLogger;
import com.valrivio.fuzemeeting.util.Utils;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class ContentWebView extends FuzeWebView {
    /**
     * Gets the tap results from processTouchEvent and answers isPresenter for updatePresenterMode.
     * It must be set before the first touch or presenter update, because getDelegate's result is
     * used directly.
     */
    public interface Delegate {
        boolean isPresenter();
        void onSurfaceViewTap(ContentWebView sender);
        void onSurfaceViewDoubleTap(ContentWebView sender);
    }

    /**
     * Both sinks ignore userData and pass the native event to this view through the static
     * forwarders. contentModalityEventSink is subscribed in setContentModality and
     * contentItemEventSink on each item loaded by loadContentItem; finalize unsubscribes both.
     */
    EventSink contentModalityEventSink = new EventSink() {
        @Override
        public void onEvent(long object, int eventType,
                            long propertyFlags, int errno, long pDescription, Object userData) {
            forwardContentModalityEvent(ContentWebView.this, object, eventType, propertyFlags, errno, pDescription);
        }
    };

    EventSink contentItemEventSink = new EventSink() {
        @Override
        public void onEvent(long object, int eventType,
                            long propertyFlags, int errno, long pDescription, Object userData) {
            forwardContentItemEvent(ContentWebView.this, object, eventType, propertyFlags, errno, pDescription);
        }
    };

    /**
     * Display density as rounded by FuzeSurfaceView.getDensity; it scales the 5-unit movement
     * threshold that tells a tap from a drag.
     */
    protected float mDensity;
    private ContentModality contentModality;
    /**
     * Wrapper that owns a handle detached from the modality's item array. It is null until the
     * first item loads, is replaced and released in loadContentItem, and is released last in
     * finalize.
     */
    private MeetingContentItem contentItem;

    private static final String logTag = ContentWebView.class.getName();


    private Delegate delegate;

    /**
     * Copy of the last ACTION_DOWN, compared with the ACTION_UP position to detect a drag.
     */
    private MotionEvent touchDownEvent;
    /**
     * Time of the previous ACTION_UP. It is set to the epoch after a double tap so that a third
     * quick tap starts a new pair.
     */
    private Date lastTapTime = new Date();
    private boolean hasMoved = false;

    public ContentWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = FuzeSurfaceView.getDensity(context);

        // Desktop Safari identity followed by an "Android/Tablet" or "Android/Phone" suffix,
        // chosen by UiUtil.isTablet.
        String UA = "Mozilla/5.0(Macintosh; Intel Mac OS X 10_7_4) AppleWebKit/534.57.2 (KHTML, like Gecko) Version/5.1.7 Safari/534.57.2 ";
        UA += "Android/" + (UiUtil.isTablet(context)? "Tablet" : "Phone");

        WebSettings settings = getSettings();
        settings.setUserAgentString(UA);
        // Lets the page start media playback without a user gesture.
        settings.setMediaPlaybackRequiresUserGesture(false);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Tap detection runs before the WebView's own handling, so scrolling and links still work.
        // Returning true keeps the whole gesture coming to this view.
        processTouchEvent(ev);

        super.onTouchEvent(ev);
        return(true);  // true - the event was handled, false - pass-thru
    }

    @SuppressWarnings("unused")
    public class JavaScriptObject {
        /**
         * Page script calls this as injectedObject.JavascriptInterfacePostEvent. The WebView
         * invokes it off the UI thread, so the value is posted to the main looper before any view
         * or native call. The name is only logged.
         */
        @JavascriptInterface
        public void JavascriptInterfacePostEvent(String name, final String value) {
            FuzeLogger.debug("JavascriptInterfacePostEvent " +  name + ' ' + value);
            new Handler(Looper.getMainLooper()).post(() -> dispatchMessage(value));
        }

        private void dispatchMessage(String message) {
            parseMessage(message);
        }

        /**
         * Keys are tested in the order Ready, vcard, ucapiOp, mediaState, so a message that
         * carries several keys is handled only by the first match. The whole raw message, not a
         * sub-object, is passed to the content item. Malformed JSON is logged and dropped.
         */
        private void parseMessage(String message)
        {
            try {
                JSONObject obj = new JSONObject(message);
                if (obj.has("Ready")) {
                    notifyReady();

                } else if (obj.has("vcard")) {
                    contentItem.sendVCard(message);

                } else if (obj.has("ucapiOp")) {
                    String op = (String) obj.get("ucapiOp");

                    // Only addEditMarkup and deleteMarkup are forwarded, matched without regard to
                    // case; any other operation is ignored.
                    if (op.compareToIgnoreCase("addEditMarkup") == 0) {
                        contentItem.addEditMarkup(message);

                    }else if (op.compareToIgnoreCase("deleteMarkup") == 0) {
                        contentItem.deleteMarkup(message);
                    }

                } else if (obj.has("mediaState")) {
                    // Only the "displayed" state triggers updatePresenterMode.
                    if ("displayed".equals(obj.get("mediaState"))) {
                        updatePresenterMode();
                    }
                }

            } catch (JSONException e) {
                FuzeLogger.error(Log.getStackTraceString(e));
            }
        }

        /**
         * Initialize runs first, then the active item is shown on the now-ready page.
         */
        private void notifyReady() {
            initialize(ContentWebView.this);
            refreshContentItem(ContentWebView.this);
        }
    }


    static private Delegate getDelegate(ContentWebView webview) {
        return (webview.delegate);
    }

    static MeetingContentItem getContentItem(ContentWebView webview) {
        return(webview.contentItem);
    }

    static void initialize(ContentWebView webview) {
        webview.initializeJs();
    }

    /**
     * These static bridges let the anonymous sinks and page callbacks reach private instance
     * methods; each one only delegates to the given view.
     */
    static void forwardContentModalityEvent(
            ContentWebView  contentWebView,
            long object, int eventType,
            long propertyFlags, int errno, long pDescription) {
        contentWebView.onContentModalityEvent(
                object, eventType,
                propertyFlags, errno, pDescription);
    }

    static void forwardContentItemEvent(
            ContentWebView  contentWebView,
            long object, int eventType,
            long propertyFlags, int errno, long pDescription) {
        contentWebView.onContentItemEvent(
                object, eventType,
                propertyFlags, errno, pDescription);
    }

    static void sendVCards(
            ContentWebView  contentWebView,
            String[] vcards) {
        contentWebView.sendVCards(vcards);
    }

    /**
     * "-1" or "-2" becomes null, which makes refreshContent skip loading; any other value is
     * returned unchanged.
     */
    private String getContentId() {
        String contentId = contentModality.getActiveContentId();

        if (contentId.equalsIgnoreCase("-2") ||
                contentId.equalsIgnoreCase("-1")) {
            contentId = null;
        }
        return(contentId);
    }

    static void refreshContentItem(ContentWebView  contentWebView) {
        contentWebView.refreshContent();
    }

    /**
     * Empty input returns "", which setupContentView treats as no render URL yet. Example:
     * "render?x=1" becomes "render?x=1&locale=en_US&bg=%232b353f", because appendQueryParameter
     * encodes the '#'.
     */
    private String buildRenderUrl(String renderUrl) {

        if( TextUtils.isEmpty(renderUrl)) {
            return("");
        }

        Uri.Builder uriBuilder = Uri.parse(renderUrl).buildUpon();
        uriBuilder
                .appendQueryParameter("locale", LanguageUtils.getLocale().toString())
                .appendQueryParameter("bg", "#2b353f");
        return(uriBuilder.build().toString());
    }

    /**
     * Base64 output uses only letters, digits, '+', '/' and '=', so it cannot end the '...'
     * literal it is placed in. After decoding, the page receives single quotes as "&#039;".
     * Example: "ab" encodes to "YWI=".
     */
    private String encodeForJs(String value)
    {
        value = value.replace("'", "&#039;");
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        String base64String = null;
        if (bytes != null) {
            // Base64.DEFAULT wraps long output and ends with a newline. Removing every "\n" keeps
            // the result inside a single-line JavaScript literal.
            base64String = Base64.encodeToString(bytes, Base64.DEFAULT).replace("\n", "");
        }
        return(base64String);
    }

    /**
     * Runs once the page reports Ready. The second argument is JSON text passed as a quoted
     * string, with three flags each set to the string "true".
     */
    private void initializeJs() {
        final String platform = "Android";

        String initSub = "{ \"redirectInfo\": \"true\", \"redirectWarnings\": \"true\", \"redirectErrors\": \"true\" }";
        String initFuncJs = String.format("javascript:Initialize('%s', '%s')", platform, initSub);
        loadUrl(initFuncJs);
    }

    private void loadContentItem(String contentId) {
        // The matching item's handle is detached so that it outlives AppLayer.releaseArray, which
        // frees the whole array after the loop. The first item whose id equals contentId, ignoring
        // case, is taken, and the search stops there.
        MeetingContentItem contentItems[] = contentModality.getMeetingContentItems();

        for (MeetingContentItem contentItem : contentItems) {
            if (contentItem.getId().equalsIgnoreCase(contentId)) {
                // take the handle of the wrapped AppLayer object and insert it into the local class instance
                long contentItemHandle = contentItem.detach();

                // release previous instance if it exists
                if (this.contentItem != null) {
                    // The old wrapper is unsubscribed before it is released, so no further event
                    // reaches it.
                    this.contentItem.unsubscribeForEvents(contentItemEventSink);
                    this.contentItem.release();
                }
                // The new wrapper owns the detached handle. It is subscribed so that a later
                // IsInitialized change can call refreshContent again.
                this.contentItem = new MeetingContentItem(contentItemHandle);
                this.contentItem.subscribeForEvents(contentItemEventSink);

                // before showing the item we need to make sure is initialized
                if (!this.contentItem.getIsInitialized()) {
                    // Nothing is shown yet. The later IsInitialized property change reaches
                    // onContentItemEvent, which calls refreshContent and comes back to this
                    // branch.
                    FuzeLogger.info("Meeting Content Item " + contentId + " is not initialized yet. Will skip content view showContent call until this time.");
                } else {
                    // encodeForJs turns the initialization string into Base64, so its quotes
                    // cannot end the generated literal. 'Full' is passed as the second argument.
                    final String initFuncJs = "AndroidShowContentJS('" + encodeForJs(this.contentItem.getInitializationString()) + "','Full')";

                    // post to webview
                    loadUrl("javascript:" + initFuncJs);

                    // This client replaces the one installed by setupContentView. Until that
                    // method runs again, a finished page load pushes the item's vCards instead of
                    // chaining about:blank to the render URL.
                    setWebViewClient(new WebViewClient() {
                        @Override
                        public void onPageFinished(WebView view, String url) {
                            super.onPageFinished(view, url);
                            // The check runs on every later page finish, so vCards are sent only
                            // while the current item wrapper reports itself valid.
                            if (getContentItem(ContentWebView.this).isValid()) {
                                String[] vcards = getContentItem(ContentWebView.this).getVCards();
                                sendVCards(ContentWebView.this, vcards);
                            }
                        }
                    });
                }
                // no need to search further
                break;
            }

        }
        // we must release the resource locally
        AppLayer.releaseArray(contentItems);
    }

    private void onContentModalityEvent(final long object,
                                        final int eventTypeId, final long propertyFlags, final int errno, final long pDescription) {

        Utils.logEventMsg(logTag, "onContentModalityEvent", object, eventTypeId, propertyFlags, errno, pDescription);

        CContentModalityEvent.EventType eventType = CContentModalityEvent.EventType.swigToEnum(eventTypeId);


        switch (eventType) {
            case PropertiesChanged: {
                // When one event flags both ActiveContentId and RenderUrl, only refreshContent
                // runs, because of the else-if.
                if (AppLayer.isFlagSet(propertyFlags, IContentModality.Properties.ActiveContentId.swigValue())) {
                    refreshContent();
                } else if (AppLayer.isFlagSet(propertyFlags, IContentModality.Properties.RenderUrl.swigValue())) {
                    // A new render URL reloads the page through setupContentView(true).
                    setupContentView(true);
                }
            }
            break;

            case VCardsCollectionChanged: {
                // The modality's own vCards go to the page one message per card.
                String[] vcards = contentModality.getVCards();
                sendVCards(vcards);
            }
            break;

            default:
                break;
        }
    }

    private void onContentItemEvent(final long object,
                                    final int eventTypeId, final long propertyFlags, final int errno, final long pDescription) {

        Utils.logEventMsg(logTag, "onMeetingContentItemEvent", object, eventTypeId, propertyFlags, errno, pDescription);
        CMeetingContentItemEvent.EventType eventType = CMeetingContentItemEvent.EventType.swigToEnum(eventTypeId);

        switch (eventType) {
            case PropertiesChanged: {
                // Reacts only to IsInitialized, which completes the show that loadContentItem put
                // off.
                if (AppLayer.isFlagSet(propertyFlags, IMeetingContentItem.Properties.IsInitialized.swigValue())) {
                    refreshContent();
                }
            }
            break;

            case ActionCompletion: {
                MeetingContentItemEvent evt = new MeetingContentItemEvent(object);
                String state = null;

                // For an action completion, errno carries the action id, not an error. Only the
                // two markup actions produce a state for the page; any other action leaves the
                // switch without posting.
                if (IMeetingContentItem.Action.swigToEnum(errno) == IMeetingContentItem.Action.AddEditMarkup) {
                    state = evt.getAddEditMarkupState();

                } else if (IMeetingContentItem.Action.swigToEnum(errno) == IMeetingContentItem.Action.DeleteMarkup) {
                    state = evt.getDeleteMarkupState();
                } else {
                    break;
                }
                postEventToJs(state);
                break;
            }

            case VCardsCollectionChanged: {
                String[] vcards = contentItem.getVCards();
                sendVCards(vcards);
            }
            break;

            default:
                break;
        }
    }


    /**
     * Handlers that hold a delayed singleTapRunnable. A double tap removes the runnable from each
     * and empties the list; entries whose runnable already ran stay until then.
     */
    private final ArrayList<Handler> pendingTapHandlers = new ArrayList<Handler>();
    /**
     * Sorts touches into drags, single taps and double taps. Example: at density 2.0, a release
     * more than 10 pixels from the down point in x or y counts as a drag and fires nothing. A
     * still release within 450 ms of the previous release cancels pending single taps and reports
     * a double tap; any other still release schedules a single tap 450 ms later.
     */
    private void processTouchEvent(final MotionEvent event) {

        writeLog("processTouchEvent(" + event.toString() + ")");

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            hasMoved = false;
            touchDownEvent = MotionEvent.obtain(event);
        }
        else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            hasMoved= true;
        }
        else if (event.getAction() == MotionEvent.ACTION_UP)
        {
            Date newTime = new Date();

            long distance = newTime.getTime() - lastTapTime.getTime();
            // This is updated on every release, drags included, so a still tap within 450 ms after
            // a drag counts as a double tap.
            lastTapTime = newTime;

            if (Math.abs(touchDownEvent.getX() - event.getX()) > 5 * mDensity
                    ||
                    Math.abs(touchDownEvent.getY() - event.getY()) > 5 * mDensity) {
                hasMoved = true;
            }

            // ignore any moves, fLing events
            if (hasMoved) {
                hasMoved = false;
            }else if (distance < 450) {

                for(Handler handler: pendingTapHandlers) {
                    handler.removeCallbacks(singleTapRunnable);
                }
                pendingTapHandlers.clear();

                getDelegate(ContentWebView.this).onSurfaceViewDoubleTap(this);
                // With the time reset to the epoch, the next gap is huge, so a third quick tap
                // starts a new single tap instead of a second double tap.
                lastTapTime = new Date(0);
            }
            else {
                // new Handler() binds to the calling thread's looper, which is the UI thread for
                // touch events.
                Handler singleTapHandler = new Handler();
                singleTapHandler.postDelayed(singleTapRunnable, 450);  // Determines sensitivity of double tap,higher the slower.
                pendingTapHandlers.add(singleTapHandler);
            }
        }

    }

    /**
     * Runs only if no second tap within 450 ms removed it from its handler.
     */
    private final Runnable singleTapRunnable = new Runnable() {
        public void run() {
            // If we did haven't received double tap request then this is just single tap up.
            getDelegate(ContentWebView.this).onSurfaceViewTap(ContentWebView.this);
        }
    };

    /**
     * Every message, whether JSON or a vCard, reaches the page function AndroidPostEventJS as a
     * Base64 literal.
     */
    private void postEventToJs(String message) {
        String postFuncJs = String.format("javascript:AndroidPostEventJS('%s')", encodeForJs(message));
        loadUrl(postFuncJs);
    }

    /**
     * Sends one page call per card; an empty array sends nothing.
     */
    private void sendVCards(String[] vcards) {
        for (String vcard : vcards) {
            postEventToJs(vcard);
        }
    }

    private void refreshContent() {
        String contentId = getContentId();

        if (contentId != null) {
            loadContentItem(contentId);
        }
    }


    /**
     * Returns without touching the page when the modality is invalid or has no render URL yet; a
     * later RenderUrl change calls it again with load set to true. Each call installs a fresh
     * JavaScript interface and fresh clients.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void setupContentView(boolean load) {

        if( !contentModality.isValid() ) {
            writeLog("setupContentView will abort since the content modality is NULL.");
            return;
        }

        final String renderUrl = buildRenderUrl(contentModality.getRenderUrl());
        if( renderUrl.length() ==0) {
            FuzeLogger.info("Will not initialize content webview since the render url is still not available");
            return;
        }

        FuzeLogger.info("Start setup of Content WebvVew (" + this.toString() + ") with render URL = " + renderUrl);

        // We will dispatch all the incoming messages to this class
        this.addJavascriptInterface(new JavaScriptObject(), "injectedObject");
        // Whenever a page whose URL ends in about:blank finishes, the render URL is loaded next.
        this.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                FuzeLogger.info("webview = " + view.toString() + " url=" + url);

                if( url.endsWith("about:blank") ) {
                    // on success we proceed with the next step
                    ContentWebView.this.loadUrl(renderUrl);
                }
            }
        });

        this.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                writeLog((consoleMessage.messageLevel().name() + ' '
                        + consoleMessage.message() + ' '
                        + consoleMessage.sourceId() + ' '
                        + consoleMessage.lineNumber()));
                // Returning false keeps the default console handling after logging.
                return(false);
            }
        });


        // With load set to false, only the interface and clients are installed and the page is not
        // reloaded.
        if( load ) {
            loadUrl("about:blank");
            loadUrl(renderUrl);
        }
    }

    /**
     * When the view is garbage collected, the native wrappers are unsubscribed before release, so
     * no sink fires on a released object.
     */
    @Override
    protected void finalize() throws Throwable {

        // handle content item object release
        if (contentItem != null) {
            // clear the object reference
            contentItem.unsubscribeForEvents(contentItemEventSink);
            contentItem.release();
        }

        // handle content modality object release
        if (contentModality != null) {
            // clear the object reference
            contentModality.unsubscribeForEvents(contentModalityEventSink);
            contentModality.release();
        }

        super.finalize();
    }

    /**
     * This must run before any event or page message arrives, since those read contentModality.
     * The sink is subscribed again on each call.
     */
    public void setContentModality(ContentModality contentModality, boolean load) {
        this.contentModality = contentModality;
        this.contentModality.subscribeForEvents(contentModalityEventSink);
        setupContentView(load);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    protected void writeLog(String message)
    {
        FuzeLogger.info("WebView " +  message);
    }


    public void updatePresenterMode() {
        // Example: with a presenter delegate, the page receives { "PresentationMode": { "enabled":
        // true } }, Base64-encoded.
        postEventToJs("{ \"PresentationMode\": { \"enabled\": " + (getDelegate(this).isPresenter() ? "true" : "false") + " } }");
    }

}
