// Stand-in for the Google Mobile Ads SDK, which no registry serves here (see README).
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import b4.c_2;
import b4.e_2;
import b4.k_2;
import i4.k0_2;
import i4.p2_2;

/** Banner view. No ad server is reachable, so every load ends in a no-fill failure. */
public class AdView extends View {
    public final p2_2 g = new p2_2();
    private c_2 adListener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        g.i = new k0_2();
    }

    /** Starts a load; its result reaches the listener once this call has returned. */
    public void a(e_2 request) {
        g.i.loading = true;
        post(() -> {
            g.i.loading = false;
            if (adListener != null) {
                adListener.b(new k_2(3, "No fill."));
            }
        });
    }

    public c_2 getAdListener() {
        return adListener;
    }

    public void setAdListener(c_2 listener) {
        adListener = listener;
    }
}
