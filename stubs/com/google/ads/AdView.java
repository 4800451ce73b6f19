package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the ad SDK's banner view: no ad service is rebuilt here. It sits in the layout like
 * the real banner, and a request is answered, on the view's next turn of the main loop, with no
 * ad (NO_FILL) to the listener. stopLoading drops a request that has not been answered yet;
 * destroy drops it and the listener.
 */
public class AdView extends FrameLayout implements Ad {
    private AdListener listener;

    private final Runnable noFill = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onFailedToReceiveAd(AdView.this, AdRequest.ErrorCode.NO_FILL);
            }
        }
    };

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        removeCallbacks(noFill);
        post(noFill);
    }

    public void stopLoading() {
        removeCallbacks(noFill);
    }

    public void destroy() {
        stopLoading();
        listener = null;
    }
}
