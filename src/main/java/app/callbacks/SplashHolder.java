/*
 * Stores a SplashActivity in a final field and implements h_2 without declaring further members.
 */
package app.callbacks;

import com.example.sitekeywordblocker.Activity.SplashActivity;

import g.c.a.a.h_2;

public class SplashHolder implements h_2 {
    public final SplashActivity activity;

    public SplashHolder(SplashActivity activity) {
        this.activity = activity;
    }
}
