package app.callbacks;

import com.example.sitekeywordblocker.Activity.AppAndSiteActivity;

public class ActivityHolder implements g.d.f.e_2 {
    public final AppAndSiteActivity activity;

    public ActivityHolder(AppAndSiteActivity activity) {
        this.activity = activity;
    }
}
