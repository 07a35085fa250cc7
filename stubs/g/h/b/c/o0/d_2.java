// Stand-in for the Material time picker (not linkable here with Debian's aapt), written from the
// app's callers. MaterialTimePickerDialog: an AlertDialog holding a framework TimePicker.
package g.h.b.c.o0;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;

import java.util.LinkedHashSet;
import java.util.Set;

public class d_2 extends DialogFragment {
    /** Listeners called when OK is pressed, after W0 holds the picked time. */
    public final Set<View.OnClickListener> H0 = new LinkedHashSet<>();
    /** The time: from the "TIME_PICKER_TIME_MODEL" argument, then as picked. */
    public g_2 W0;
    /** The picker shown in the dialog. */
    public TimePicker picker;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        W0 = getArguments().getParcelable("TIME_PICKER_TIME_MODEL");
        picker = new TimePicker(getActivity());
        picker.setIs24HourView(W0.format == 1);
        picker.setHour(W0.x);
        picker.setMinute(W0.y);
        return new AlertDialog.Builder(getActivity())
                .setView(picker)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    W0.x = picker.getHour();
                    W0.y = picker.getMinute();
                    W0.A = W0.x >= 12 ? 1 : 0;
                    for (View.OnClickListener listener : H0) {
                        listener.onClick(((AlertDialog) dialog).getButton(which));
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
