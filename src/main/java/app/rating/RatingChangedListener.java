package app.rating;

/**
 * Told the new rating each time the user taps a star of a NiceRatingBar.
 */
public interface RatingChangedListener {

    void onRatingChanged(float rating);
}
