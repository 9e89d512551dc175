package com.valrivio.fuzeapp.ui.widget.audio;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.audio.AudioOutputsViewModel;
import com.valrivio.fuzeapp.audio.BluetoothHandler;
import com.valrivio.fuzeapp.data.bus.BusProvider;
import com.valrivio.fuzeapp.data.bus.event.BluetoothInitializedEvent;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.squareup.otto.Subscribe;

/**
 * A convenience view package of an image button, that given the current bluetooth and earpiece state,
 * can toggle between speaker, bluetooth and off. All the flipping of the speaker state and important logic
 * is packaged inside this view, so it is suitable for placing into toolbars etc..
 */
public final class AutomaticAudioOutputsWidget extends AudioOutputsWidgetBase {
    private static final LogUtils logger = LogUtils.getInstance();
    private static final String logTag = LogUtils.makeLogTag(AutomaticAudioOutputsWidget.class);

    public AutomaticAudioOutputsWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    final AudioOutputsViewModel createViewModel() {
        final AudioOutputsViewModel viewModel;
        final AudioOutputsViewModel.MediaSource mediaSource;
        // if the starting audio state should be bluetooth
        if (BluetoothHandler.getInstance(getContext()).isBTconnected()) {
            logger.info(logTag, "Bluetooth is detected to be connected");
            mediaSource = AudioOutputsViewModel.MediaSource.BLUETOOTH;
            // if we can, choose bluetooth to start with
            viewModel = new AudioOutputsViewModel(getContext(), mediaSource);
            updateUIState(mediaSource);
        } else if (!getResources().getBoolean(R.bool.isTablet)) {
            // otherwise default behaviour
            viewModel = new AudioOutputsViewModel(getContext());
            mediaSource = viewModel.isSpeakerOn() ? AudioOutputsViewModel.MediaSource.SPEAKER : AudioOutputsViewModel.MediaSource.EARPIECE;
            updateUIState(mediaSource);
        } else {
            //use speaker as src media for tabs
            viewModel = new AudioOutputsViewModel(getContext(), AudioOutputsViewModel.MediaSource.SPEAKER);
            updateUIState(AudioOutputsViewModel.MediaSource.SPEAKER);
        }
        // Applied to every view model created here, whichever output was picked.
        viewModel.enableBluetoothForInputIfAvailable();
        return viewModel;
    }

    @Override
    protected void onAttachedToWindow() {
        logger.info(logTag, "attached to window");
        super.onAttachedToWindow();
        // The widget is registered only while attached. onDetachedFromWindow unregisters it and
        // stops the view model, so the bus does not keep holding the view.
        BusProvider.getInstance().register(this);
        ensureStarted();
    }

    @Subscribe
    public void onBluetoothInit(final BluetoothInitializedEvent busEvent) {
        // Posted to the main looper because the bus delivers events on the posting thread and this
        // code touches views.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                logger.info(logTag, "Bluetooth has been initialized, update mode");
                // Only refreshes the icon and the stored source. The view model and the callback
                // are not told.
                updateUIState(BluetoothHandler.getInstance(getContext()).isBTconnected() ? AudioOutputsViewModel.MediaSource.BLUETOOTH :
                        getResources().getBoolean(R.bool.isTablet) ? AudioOutputsViewModel.MediaSource.SPEAKER
                                : (!getViewModel().isSpeakerOn() ? AudioOutputsViewModel.MediaSource.EARPIECE : AudioOutputsViewModel.MediaSource.SPEAKER));
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        logger.info(logTag, "detached from window");
        super.onDetachedFromWindow();
        BusProvider.getInstance().unregister(this);
        getViewModel().stop();
    }
}
