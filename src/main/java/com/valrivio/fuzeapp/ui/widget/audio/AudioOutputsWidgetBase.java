/*
 * Image button base class that routes call audio to Bluetooth, speaker or earpiece. The
 * constructor reads icon and background resources from layout attributes, gets its view model from
 * the subclass's createViewModel and registers as that model's media source listener. A tap opens
 * a choice dialog when a Bluetooth headset is connected and otherwise toggles the speaker. Both
 * paths end in setMediaSource, which filters the request and applies it through setSource to the
 * view model, the icon and the optional callback. Changes reported by the view model come back
 * through onMediaSourceChanged.
 */
package com.valrivio.fuzeapp.ui.widget.audio;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.audio.AudioHandler;
import com.valrivio.fuzeapp.audio.AudioOutputsViewModel;
import com.valrivio.fuzeapp.audio.BluetoothHandler;
import com.valrivio.fuzeapp.base.FuzeApplication;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.ui.widget.dialog.FuzeMaterialDialog;
import com.valrivio.fuzeapp.ui.widget.listdialog.SingleChoiceListItem;
import com.valrivio.fuzeapp.ui.widget.listdialog.SingleChoiceMaterialDialogListAdapter;
import com.valrivio.fuzeapp.util.ExecuteUtils;
import com.valrivio.fuzeapp.util.LoggerUtil;
import com.valrivio.fuzeapp.util.SdkUtils;
import com.valrivio.fuzeapp.util.mixpanels.MixPanelEventsHelper;

/**
 * A audio outputs UI widget for use in the top menu bar of the MainActivity to
 * choose from bluetooth, speaker or earpiece for a in-call media amplification.
 *
 */
public abstract class AudioOutputsWidgetBase extends AppCompatImageButton implements AudioOutputsViewModel.MediaSourceListener {
    private static final LogUtils logger = LogUtils.getInstance();
    private static final String logTag = LogUtils.makeLogTag(AudioOutputsWidgetBase.class);

    /**
     * Drawable and background resource ids are resolved once at construction; a background id of 0
     * means the attribute was not set, and the background is then left unchanged.
     */
    private final int bluetoothIconRes;
    private final int speakerOnIconRes;
    private final int speakerOffIconRes;
    private final int earpieceBackgroundRes;
    private final int defaultBackgroundRes;
    private final Context context;
    @NonNull
    private final AudioOutputsViewModel viewModel;
    @Nullable
    private AudioOutputCallback callback;
    /**
     * The current output as this widget sees it; it stays UNKNOWN until a source is applied,
     * received or set through setDefault.
     */
    private AudioOutputsViewModel.MediaSource mediaSource;

    public AudioOutputsWidgetBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // read attributes
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AutomaticAudioOutputsWidget);
        // Each attribute falls back to a built-in drawable, or to 0 for the two backgrounds; the
        // finally block recycles the TypedArray even if a lookup throws.
        try {
            bluetoothIconRes = a.getResourceId(R.styleable.AutomaticAudioOutputsWidget_audioIconBluetooth, R.drawable.dummy_bluetooth_connect_blue);
            speakerOnIconRes = a.getResourceId(R.styleable.AutomaticAudioOutputsWidget_audioIconSpeakerOn, R.drawable.speaker_on_circle);
            speakerOffIconRes = a.getResourceId(R.styleable.AutomaticAudioOutputsWidget_audioIconSpeakerOff, R.drawable.speaker_off_circle);
            earpieceBackgroundRes = a.getResourceId(R.styleable.AutomaticAudioOutputsWidget_audioEarpieceBackground, 0);
            defaultBackgroundRes = a.getResourceId(R.styleable.AutomaticAudioOutputsWidget_audioDefaultBackground, 0);
        } finally {
            a.recycle();
        }
        // This call comes after the resource fields are assigned, because a subclass may call
        // updateUIState from createViewModel and needs the icon ids in place.
        viewModel = createViewModel();
        viewModel.addMediaSourceListener(this);
        // This is assigned after createViewModel, so a source that updateUIState records during
        // that call is replaced with UNKNOWN, while the icon it set stays.
        mediaSource = AudioOutputsViewModel.MediaSource.UNKNOWN;
        setOnClickListener(this::onClick);
    }

    /**
     * With a Bluetooth headset connected, the user picks from a dialog of the available outputs;
     * otherwise a tap toggles between speaker and earpiece.
     */
    private void onClick(View v) {
        // if bluetooth available, show a dialog to choose from
        if (viewModel != null && viewModel.isBluetoothHeadsetConnected()) {
            showChoiceDialog();
        } else {
            // otherwise just toggle the mode
            toggleSpeaker();
        }
    }

    private void setMediaSourceAndTrack(AudioOutputsViewModel.MediaSource source) {
        setMediaSource(source);
        MixPanelEventsHelper.trackInCall("audio", "app");
    }

    /**
     * Handles a dialog pick: it marks the tapped row selected, clears every other row, refreshes
     * the list and hands the row's MediaSource to onMediaSourceChosen. The dialog is dismissed
     * after a short ExecuteUtils delay even when the row is null.
     */
    private void onChoiceItemSelected(SingleChoiceMaterialDialogListAdapter dialogAdapter,
                                      final MaterialDialog dialog, View view, int i,
                                      CharSequence charSequence) {

        SingleChoiceListItem listItem = (SingleChoiceListItem) dialogAdapter.getItem(i);

        if(listItem != null) {
            listItem.setSelected(true);
            int count = dialogAdapter.getCount();

            for (int pos = 0; pos < count; ++pos) {
                if(pos != i && dialogAdapter.getItem(pos) != null) {
                    ((SingleChoiceListItem) dialogAdapter.getItem(pos)).setSelected(false);
                }
            }
            dialogAdapter.notifyDataSetChanged();
            final AudioOutputsViewModel.MediaSource mediaSource = (AudioOutputsViewModel.MediaSource) listItem.getChoice();
            onMediaSourceChosen(mediaSource);
        }
        ExecuteUtils.exec(dialog::dismiss, 100);
    }

    /**
     * Applies a source that setMediaSource has already approved: it records the source, pushes it
     * to the view model, redraws the icon and reports it to the callback with the wired headset
     * state.
     */
    private void setSource(AudioOutputsViewModel.MediaSource mediaSource) {
        logger.info(logTag, "Setting MediaSource from " + LoggerUtil.valueOfMediaSource(this.mediaSource) + " into: " + LoggerUtil.valueOfMediaSource(mediaSource));
        this.mediaSource = mediaSource;
        viewModel.setMediaSource(mediaSource);
        updateUIState(mediaSource);
        if (callback != null) {
            callback.onModeChanged(mediaSource, isWiredHeadsetOn());
        }
    }

    // Concrete implementations of this base class are provided with a different viewModel
    // so they can configure it as needed.
    abstract AudioOutputsViewModel createViewModel();

    public String getBluetoothName() {
        return (!TextUtils.isEmpty(viewModel.getBluetoothHeadsetName()) ? viewModel.getBluetoothHeadsetName() : getResources().getString(R.string.menu_select_bluetooth));
    }

    /**
     * Never returns UNKNOWN, because before any source is known the earpiece is reported instead.
     */
    public AudioOutputsViewModel.MediaSource getLastChosenMediaSrc() {
        if (mediaSource == AudioOutputsViewModel.MediaSource.UNKNOWN) {
            return AudioOutputsViewModel.MediaSource.EARPIECE;
        } else {
            return mediaSource;
        }
    }

    public AudioOutputsViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Starts the view model only if it is not already started, so it can be called on every play
     * or attach.
     */
    void ensureStarted() {
        if (!viewModel.isStarted()) {
            viewModel.start();
        }
    }

    public boolean isBluetoothHeadsetConnected() {
        return viewModel != null && viewModel.isBluetoothHeadsetConnected();
    }

    public boolean isWiredHeadsetOn() {
        return viewModel.isWiredHeadsetOn();
    }

    /**
     * Listener callback from the view model. It updates the field, the icon and the callback like
     * setSource does, but it does not call viewModel.setMediaSource.
     */
    @Override
    public void onMediaSourceChanged(AudioOutputsViewModel.MediaSource mediaSource) {
        this.mediaSource = mediaSource;
        updateUIState(mediaSource);
        if (callback != null) {
            callback.onModeChanged(mediaSource, isWiredHeadsetOn());
        }
    }

    /**
     * Posts to the main looper, so the icon and the view model are updated on the UI thread
     * whichever thread calls this; the change is then tracked for analytics.
     */
    public void onMediaSourceChosen(final AudioOutputsViewModel.MediaSource mediaSource) {
        new Handler(FuzeApplication.getContext().getMainLooper()).post(() -> setMediaSourceAndTrack(mediaSource));
    }

    public void setCallback(@Nullable AudioOutputCallback callback) {
        this.callback = callback;
    }

    /**
     * Only records the source and leaves the view model, the icon and the callback untouched; it
     * changes what getLastChosenMediaSrc and the dialog preselection report.
     */
    public void setDefault(AudioOutputsViewModel.MediaSource mediaSource) {
        this.mediaSource = mediaSource;
    }

    /**
     * Converts the ordinal with ordinalToMediaSource and applies it like the enum overload;
     * setMediaSourceOrdinal does the same.
     */
    public void setMediaSource(int ordinal) {
        setMediaSource(AudioOutputsViewModel.MediaSource.ordinalToMediaSource(ordinal));
    }

    public void setMediaSource(AudioOutputsViewModel.MediaSource mediaSource) {
        if (viewModel != null) {
            logger.info(logTag, "Attempting to set MediaSource from " + LoggerUtil.valueOfMediaSource(this.mediaSource) + " into: " + LoggerUtil.valueOfMediaSource(mediaSource));
            // Filters the request: BLUETOOTH only while a headset is connected, SPEAKER only when
            // the speaker is not already on, EARPIECE always and UNKNOWN never. A null source
            // throws NullPointerException from the switch.
            switch (mediaSource) {
                case BLUETOOTH:
                    if (viewModel.isBluetoothHeadsetConnected()) {
                        setSource(mediaSource);
                    }
                    break;
                case SPEAKER:
                    // turn on the speaker
                    if (!viewModel.isSpeakerOn()) {
                        setSource(mediaSource);
                    }
                    break;
                case EARPIECE:
                    setSource(mediaSource);
                    break;
                // ignore UNKNOWN
                default:
                    break;
            }
        }
    }

    public void setMediaSourceOrdinal(int mediaSrcOrdinal) {
        setMediaSource(AudioOutputsViewModel.MediaSource.ordinalToMediaSource(mediaSrcOrdinal));
    }

    /**
     * Builds the choice list from the outputs the device reports, preselecting the row that
     * matches mediaSource. Picking a row applies the choice, so the OK button is hidden.
     */
    protected void showChoiceDialog() {
        if (viewModel == null) {
            return;
        }
        SingleChoiceMaterialDialogListAdapter adapter = new SingleChoiceMaterialDialogListAdapter(getContext());

        SingleChoiceListItem item;

        // When hasMarshmallow is true, rows appear only for hardware that AudioHandler reports:
        // the earpiece row, labeled with the USB headset name when one is present, and the speaker
        // row. Otherwise both rows are always listed.
        if (SdkUtils.hasMarshmallow()) {
            AudioHandler mAudioHandler = AudioHandler.getInstance();
            if (mAudioHandler.hasEarpiece() ||  mAudioHandler.hasUsbHeadset(getContext())) {

                //Earpiece or wired headset
                String name = mAudioHandler.hasUsbHeadset(getContext()) ?
                        mAudioHandler.getUsbHeadsetName(getContext())
                        : getResources().getString(R.string.menu_select_earpiece);

                item = new SingleChoiceListItem();
                adapter.add(item.setChoice(AudioOutputsViewModel.MediaSource.EARPIECE)
                        .setText(name)
                        .setSelected(mediaSource == AudioOutputsViewModel.MediaSource.EARPIECE));
            }

            //Speaker
            if (mAudioHandler.hasSpeaker()) {
                item = new SingleChoiceListItem();
                adapter.add(item.setChoice(AudioOutputsViewModel.MediaSource.SPEAKER)
                        .setText(getResources().getString(R.string.kspeakerbuttonlabel))
                        .setSelected(mediaSource == AudioOutputsViewModel.MediaSource.SPEAKER));
            }
        } else {
            //Earpiece
            item = new SingleChoiceListItem();
            adapter.add(item.setChoice(AudioOutputsViewModel.MediaSource.EARPIECE)
                    .setText(getResources().getString(R.string.menu_select_earpiece))
                    .setSelected(mediaSource == AudioOutputsViewModel.MediaSource.EARPIECE));

            //Speaker
            item = new SingleChoiceListItem();
            adapter.add(item.setChoice(AudioOutputsViewModel.MediaSource.SPEAKER)
                    .setText(getResources().getString(R.string.kspeakerbuttonlabel))
                    .setSelected(mediaSource == AudioOutputsViewModel.MediaSource.SPEAKER));
        }


        //Bluetooth
        if (BluetoothHandler.getInstance(context).isBTconnected()) {
            // This row depends on BluetoothHandler's connection check, not the view model's
            // headset check that onClick uses, and falls back to a generic label when the headset
            // has no name.
            String name = (!TextUtils.isEmpty(viewModel.getBluetoothHeadsetName()) ? viewModel.getBluetoothHeadsetName() : getResources().getString(R.string.menu_select_bluetooth));

            item = new SingleChoiceListItem();
            adapter.add(item.setChoice(AudioOutputsViewModel.MediaSource.BLUETOOTH)
                    .setText(name)
                    .setSelected(mediaSource == AudioOutputsViewModel.MediaSource.BLUETOOTH));
        }

        FuzeMaterialDialog.with(getContext())
                .setAdapter(adapter, (dialog, view, i, charSequence) -> onChoiceItemSelected(adapter, dialog, view, i, charSequence))
                .setOkButtonVisibility(false)
                .setOkText("")
                .show();
    }

    /**
     * Switches between speaker and earpiece. When hasMarshmallow is true, it turns the speaker off
     * only if an earpiece or USB headset exists, and turns it on only if a speaker exists; for
     * example, a speaker that is on with neither earpiece nor USB headset leaves the output
     * unchanged. Otherwise it flips unconditionally. The analytics event is sent in every case.
     */
    public void toggleSpeaker() {
        boolean speakerOn = viewModel != null && viewModel.isSpeakerOn();

        if (SdkUtils.hasMarshmallow()) {
            AudioHandler mAudioHandler = AudioHandler.getInstance();
            if ((mAudioHandler.hasEarpiece() || mAudioHandler.hasUsbHeadset(getContext())) && speakerOn) {
                setMediaSource(AudioOutputsViewModel.MediaSource.EARPIECE);
            } else {
                if (mAudioHandler.hasSpeaker() && !speakerOn) {
                    setMediaSource(AudioOutputsViewModel.MediaSource.SPEAKER);
                }
            }
        } else {
            setMediaSource(speakerOn ? AudioOutputsViewModel.MediaSource.EARPIECE : AudioOutputsViewModel.MediaSource.SPEAKER);
        }
        MixPanelEventsHelper.trackInCall("audio", "app");
    }

    public void updateUIState(AudioOutputsViewModel.MediaSource source) {
        // update the image based on the current state
        mediaSource = source;
        // Earpiece shows the speaker-off icon with its own background, while Bluetooth and speaker
        // share the default background; UNKNOWN leaves the icon and background as they are.
        switch (source) {
            case BLUETOOTH:
                setImageResource(bluetoothIconRes);
                if (defaultBackgroundRes != 0) {
                    setBackgroundDrawable(getResources().getDrawable(defaultBackgroundRes));
                }
                break;
            case SPEAKER:
                setImageResource(speakerOnIconRes);
                if (defaultBackgroundRes != 0) {
                    setBackgroundDrawable(getResources().getDrawable(defaultBackgroundRes));
                }
                break;
            case EARPIECE:
                setImageResource(speakerOffIconRes);
                if (earpieceBackgroundRes != 0) {
                    setBackgroundDrawable(getResources().getDrawable(earpieceBackgroundRes));
                }
                break;
            default:
                // ignore UNKNOWN
                break;
        }
        // The content description is filled only when it is empty, so after the first call it
        // keeps the first source's enum name, such as BLUETOOTH, unless it is cleared elsewhere.
        if (TextUtils.isEmpty(getContentDescription())) {
            setContentDescription(source.name());
        }
    }

    /**
     * Both setSource and onMediaSourceChanged notify this with the new source and whether a wired
     * headset is on.
     */
    public interface AudioOutputCallback {
        void onModeChanged(AudioOutputsViewModel.MediaSource mediaSource, boolean wiredHeadsetOn);
    }
}
