/*
 * Five star TextViews are built in the constructor. Each star's click handler calls setRating with
 * its 1-based position. setRating stores the value, recolours the stars, then notifies the
 * listener if one is set.
 */
package com.example.sitekeywordblocker.ratingbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.rating.RatingChangedListener;

/**
 * Five stars in a row; tapping a star rates that many stars and tells the listener.
 */
public class NiceRatingBar extends LinearLayout {

    public static final int STAR_COUNT = 5;

    public RatingChangedListener listener;
    public float rating;

    public NiceRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        for (int i = 0; i < STAR_COUNT; i++) {
            TextView star = new TextView(context);
            star.setText("\u2605");
            star.setTextSize(36);
            star.setPadding(8, 0, 8, 0);
            // Copied into a final local so each lambda keeps its own count; the third star (i is
            // 2) rates 3.
            final int stars = i + 1;
            star.setOnClickListener(v -> setRating(stars));
            addView(star);
        }
        showRating();
    }

    public void setOnRatingChangedListener(RatingChangedListener listener) {
        this.listener = listener;
    }

    public void setRating(float rating) {
        this.rating = rating;
        showRating();
        if (listener != null) {
            listener.onRatingChanged(rating);
        }
    }

    /**
     * A star is lit when its index is below the rating. Rating 3 lights indexes 0 to 2, and 2.5
     * also lights 0 to 2, since 2 < 2.5. Called from the constructor with rating 0, so all stars
     * start grey.
     */
    public void showRating() {
        for (int i = 0; i < STAR_COUNT; i++) {
            ((TextView) getChildAt(i)).setTextColor(i < rating ? Color.parseColor("#FFB300") : Color.LTGRAY);
        }
    }
}
