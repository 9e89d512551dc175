/*
 * Shows a network-signal icon picked from five levels by setSignalState. Only the one-argument
 * constructor inflates network_status_layout, binds mNetworkStatus and stores the context used to
 * load the drawables.
 */
package com.valrivio.fuzeapp.ui.calls.views.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrivio.fuzeapp.R;

public class CallStatusView extends LinearLayout {

    private Context context;

    @BindView(R.id.network_status)
    ImageView mNetworkStatus;

    public CallStatusView(Context context) {
        super(context);

        // Attaching to the root puts the layout's children inside this LinearLayout, so
        // ButterKnife.bind(this, this) can find network_status under it.
        LayoutInflater.from(context).inflate(R.layout.network_status_layout, this, true);
        ButterKnife.bind(this, this);

        this.context = context;

        setGravity(Gravity.CENTER);
    }

    public CallStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CallStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CallStatusView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Clamps the level so that every int lands in one branch: 0 or less shows network_status_1, 1
     * to 3 show network_status_2 to network_status_4, and 4 or more shows network_status_5.
     * Examples: -2 gives network_status_1, 2 gives network_status_3 and 9 gives network_status_5.
     * It uses the mNetworkStatus and context set by the one-argument constructor.
     */
    public void setSignalState(int signalState) {
        if(signalState <= 0) {
            mNetworkStatus.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.network_status_1));
        }
        else if(signalState == 1) {
            mNetworkStatus.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.network_status_2));
        }
        else if(signalState == 2) {
            mNetworkStatus.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.network_status_3));
        }
        else if(signalState == 3) {
            mNetworkStatus.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.network_status_4));
        }
        else if(signalState >= 4) {
            mNetworkStatus.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.network_status_5));
        }
    }
}
