// Stand-in for Facebook Audience Network's banner AdView. There is no ad network here, so
// loadAd reports a no-fill error to the listener and the view stays empty, zero in size.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View implements Ad {
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize size) {
        // Placement id and size are ignored.
        super(context);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadAd() {
        if (listener != null) listener.onError(this, new AdError("No fill: no ad network"));
    }

    @Override
    public void destroy() {
        listener = null;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        setMeasuredDimension(0, 0);
    }
}
