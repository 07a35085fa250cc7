/*
 * Base for activities that show a layout chosen by the subclass, bind its views with ButterKnife,
 * then hand setup to initViews.
 */
package app.base;

import android.os.Bundle;

import butterknife.ButterKnife;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(getLayoutResId());
        // If binding fails, only the stack trace is printed, so initViews still runs.
        try {
            ButterKnife.bind(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        initViews(savedInstanceState);

    }

    public abstract int getLayoutResId();

    public abstract void initViews(Bundle savedInstanceState);

}
