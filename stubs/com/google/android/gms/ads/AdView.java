// Stand-in for the Google Mobile Ads SDK's banner view, which no registry here serves: a View
// that keeps its banner size and ad unit id, takes ad requests and shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * A plain View here, while the SDK's AdView is a ViewGroup that hosts the ad's own views; this one
 * never has children.
 */
public class AdView extends View {
    private g size;
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    /** Sets the banner size. */
    public void a(g size) {
        this.size = size;
        requestLayout();
    }

    /** Sets the ad unit id. */
    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Loads an ad: there is no ad service here, so nothing is shown. */
    public void a(f request) {
    }

    /** Destroys the banner. */
    public void b() {
    }

    /** Pauses the banner. */
    public void d() {
    }

    /** Resumes the banner. */
    public void e() {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (size == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // The banner keeps its slot at the chosen size, in dp.
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(Math.round(size.width * density), Math.round(size.height * density));
    }
}
