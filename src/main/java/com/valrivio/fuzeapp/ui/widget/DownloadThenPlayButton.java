/*
 * A play button for a media file whose icon and progress ring follow a small State enum. On
 * construction it inflates its child layout and binds the icon and progress views. It registers on
 * the shared event bus only while attached to a window. Media player events for the filename set
 * on it show the stop icon while the player is playing and the play icon otherwise; other states
 * are set by callers. When the listened flag is set, it turns the ring grey in the initial, play
 * and read states.
 */
package com.valrivio.fuzeapp.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.data.bus.BusProvider;
import com.valrivio.fuzeapp.data.bus.event.MediaPlayerEvent;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.ui.voicemail.mediaplayer.MediaPlayerManager;
import com.squareup.otto.Subscribe;

public final class DownloadThenPlayButton extends FrameLayout
{
    private static final LogUtils logger = LogUtils.getInstance();
    private static final String logTag = LogUtils.makeLogTag("DownloadThenPlayButton");


    public enum State
    {
        INITIAL, PLAY, LOADING, STOP, READ, UNREAD, LISTENED
    }

    /**
     * Events are matched against this name with equals, so while it is null no event matches.
     */
    private String filenameBeingPlayed;
    private State state = State.INITIAL;
    private boolean listened = false;

    @BindView(R.id.icon)
    ImageView icon;

    @BindView(R.id.progressBar)
    FuzeCircularProgress fuzeCircularProgress;

    public DownloadThenPlayButton(Context context)
    {
        super(context);
        initView();
    }
    public DownloadThenPlayButton(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView();
    }

    public DownloadThenPlayButton(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DownloadThenPlayButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView()
    {
        // Inflates into this view, so ButterKnife.bind can find icon and progressBar among its
        // children.
        inflate(getContext(), R.layout.play_progress_view, this);
        ButterKnife.bind(this);
    }

    public boolean isListened()
    {
        return listened;
    }

    @Override
    protected void onAttachedToWindow()
    {
        logger.info(logTag,"attached to window");
        super.onAttachedToWindow();
        // Registration is paired with attach and detach, so a detached button receives no events.
        BusProvider.getInstance().register(this);
    }

    @Override
    protected void onDetachedFromWindow()
    {
        logger.info(logTag, "detached from window");
        super.onDetachedFromWindow();
        BusProvider.getInstance().unregister(this);
    }

    /**
     * Listens for events about the state of the MediaPlayer
     * and configures the overall state of this button accordingly so it is showing the proper icon
     * @param mediaPlayerEvent the event about the state of the MediaPlayer
     */
    @Subscribe
    public void onMediaPlayerEvent(MediaPlayerEvent mediaPlayerEvent)
    {
        if (!mediaPlayerEvent.getFilenameBeingPlayed().equals(filenameBeingPlayed))
        {
            return;
        }

        // The icon follows the shared player's current state rather than the event's contents. The
        // state checks skip redrawing when the button is already in the matching state.
        if (MediaPlayerManager.getInstance().isPlaying())
        {
            if (state != State.STOP)
            {
                setInStopState();
            }
        }
        else
        {
            if (state != State.PLAY)
            {
                setInPlayState();
            }
        }
    }

    public void setFilenameBeingPlayed(String filenameBeingPlayed)
    {
        this.filenameBeingPlayed = filenameBeingPlayed;
    }

    public void setInInitialState()
    {
        icon.setImageResource(R.drawable.play_voicemail);

        if (listened)
        {
            setListened();
        }
        fuzeCircularProgress.setFilled();
        state = State.INITIAL;
    }

    public void setInLoadingState()
    {
        icon.setImageResource(R.drawable.loading_voicemail);
        fuzeCircularProgress.start();
        state = State.LOADING;
    }

    public void setInPlayState()
    {
        icon.setImageResource(R.drawable.play_voicemail);
        fuzeCircularProgress.setFilled();
        state = State.PLAY;

        if (listened)
        {
            setListened();
        }
    }

    public void setInReadState()
    {
        // The read state only recolors the ring, grey if listened and blue otherwise; the icon is
        // left unchanged.
        if (listened)
        {
            setListened();
        }
        else
        {
            fuzeCircularProgress.setFrontColor(getContext().getResources().getColor(R.color.blue3));
        }
        state = State.READ;
    }

    public void setInStopState()
    {
        icon.setImageResource(R.drawable.stop_voicemail);
        fuzeCircularProgress.setFilled();
        state = State.STOP;
    }

    public void setInUnreadState()
    {
        // Red ring for unread, without checking listened.
        fuzeCircularProgress.setFrontColor(getContext().getResources().getColor(R.color.red));
        state = State.UNREAD;
    }

    /**
     * Recolors the ring only; the listened flag changes only through setListened(boolean).
     */
    public void setListened()
    {
        fuzeCircularProgress.setFrontColor(getContext().getResources().getColor(R.color.grey3));
    }

    public void setListened(boolean listened)
    {
        this.listened = listened;
    }
}
