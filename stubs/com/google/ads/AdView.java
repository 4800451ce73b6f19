package com.google.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the ad SDK's banner view: no ad service is rebuilt here. It sits in the layout like
 * the real banner, and a request is answered, on a later turn of the main loop, with no ad
 * (NO_FILL) to the listener. stopLoading drops a request that has not been answered yet;
 * destroy drops it and the listener.
 */
public class AdView extends FrameLayout implements Ad {
    private AdListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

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
        handler.removeCallbacks(noFill);
        handler.post(noFill);
    }

    public void stopLoading() {
        handler.removeCallbacks(noFill);
    }

    public void destroy() {
        stopLoading();
        listener = null;
    }
}
