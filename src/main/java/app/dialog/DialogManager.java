/*
 * Builds the app's modal dialogs as fragments that all read one set of static state, which init
 * fills in: a context, a fragment manager, a PreferenceStore and a focus-mode flag. init must run
 * before any button is tapped, because the click handlers use those statics to start screens, save
 * flags and show follow-up dialogs. Several dialogs chain together. A rating below five leads to
 * feedback. In focus mode, closing the rating sheet opens feedback and closing feedback opens the
 * exit prompt. Every dialog is non-cancelable and draws on a transparent window dimmed to 0.8.
 */
package app.dialog;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.sitekeywordblocker.Activity.PurchasePopupActivity;
import com.example.sitekeywordblocker.Activity.SelectionActivity;
import com.example.sitekeywordblocker.ratingbar.NiceRatingBar;
import com.google.android.material.button.MaterialButton;
import com.stayfocused.apps.sites.blocker.R;

import app.rating.RatingChangedListener;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.DialogFragment;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import g.e.a.s.k.ActivityUtils;

public class DialogManager {

    /**
     * Used by the dialogs to show the next dialog in a chain; only init sets it.
     */
    public static FragmentManager fragmentManager;
    /**
     * Used inside click handlers to build intents, start activities and read string resources.
     */
    public static Context appContext;
    /**
     * Recreated on each init call and null until then; handlers use it to save the 'is_Rating'
     * flag.
     */
    public static PreferenceStore preferences;
    /**
     * When true, closing the rating sheet opens feedback and closing feedback opens the exit
     * prompt; when false, both only close.
     */
    public static boolean isFocusMode;
    /**
     * Last star value tapped in any RateUsDialog. It starts at 0, so pressing the button without
     * touching the stars goes to feedback. A value also carries over from one showing to the next.
     */
    public static float rating;
    public static DialogManager instance;

    /**
     * Creates the manager on first call and returns the same object afterward; all state is
     * static, so the object only gives access to init.
     */
    public static DialogManager getInstance() {

        if (instance == null) {
            instance = new DialogManager();
        }
        return instance;
    }

    /**
     * Replaces all shared state. A later call swaps in the new context and manager, and its new
     * PreferenceStore also resets that class's static handles.
     */
    public void init(Context appContext, FragmentManager fragmentManager, boolean isFocusMode) {

        DialogManager.appContext = appContext;
        DialogManager.isFocusMode = isFocusMode;
        DialogManager.fragmentManager = fragmentManager;
        preferences = new PreferenceStore(appContext);
    }

    // Define the callback interface
    public interface ConfirmListener {
        /**
         * Called by DeleteDialog after it dismisses itself on a delete tap.
         */
        void onConfirm();
    }

    /**
     * Shows the custom-time layout. The 'later' text only closes it; the other button opens
     * PurchasePopupActivity and then closes.
     */
    public static class CustomTimeDialog extends DialogFragment {
        public MaterialButton unlimitedButton;
        public TextView laterText;


        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            // Inflated before the try, so the view is still returned when wiring the buttons
            // throws and the error is only logged.
            View view = inflater.inflate(R.layout.dialog_customtime, container, false);
            try {
                getActivity().getLayoutInflater();

                laterText = view.findViewById(R.id.mTxt_MayBeLater);
                unlimitedButton = view.findViewById(R.id.mBtn_GoUnlimited);

                laterText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });


                unlimitedButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Fragment.startActivity launches through the host activity; appContext
                        // only names the package for the explicit target.
                        startActivity(new Intent(appContext, PurchasePopupActivity.class));
                        dismiss();
                    }
                });
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            // getDialog() is used outside the try block, so a failure there is not caught.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getDialog().getWindow().setDimAmount(0.8f);
            return view;
        }

        @Override
        public void onPause() {
            super.onPause();
        }

        @Override
        public void onResume() {
            super.onResume();
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Back presses and outside touches are ignored, so the two controls are the only ways
            // to close it.
            setCancelable(false);
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            super.onDismiss(dialog);
        }

    }

    /**
     * Same flow as CustomTimeDialog with the limit-reached layout, but its purchase intent is
     * built from the host activity instead of appContext.
     */
    public static class LimitReachedDialog extends DialogFragment {
        public MaterialButton unlimitedButton;
        public TextView laterText;


        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            View view = inflater.inflate(R.layout.dialog_limit_reached, container, false);
            try {
                getActivity().getLayoutInflater();

                laterText = view.findViewById(R.id.mTxt_MayBeLater);
                unlimitedButton = view.findViewById(R.id.mBtn_GoUnlimited);

                laterText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });


                unlimitedButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        startActivity(new Intent(getActivity(), PurchasePopupActivity.class));
                        dismiss();
                    }
                });
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getDialog().getWindow().setDimAmount(0.8f);
            return view;
        }

        @Override
        public void onPause() {
            super.onPause();
        }

        @Override
        public void onResume() {
            super.onResume();
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setCancelable(false);
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            super.onDismiss(dialog);
        }

    }

    /**
     * Same flow as CustomTimeDialog, inflating the focused layout instead.
     */
    public static class FocusedDialog extends DialogFragment {
        public MaterialButton unlimitedButton;
        public TextView laterText;


        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            View view = inflater.inflate(R.layout.dialog_focused, container, false);
            try {
                getActivity().getLayoutInflater();

                laterText = view.findViewById(R.id.mTxt_MayBeLater);
                unlimitedButton = view.findViewById(R.id.mBtn_GoUnlimited);

                laterText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });


                unlimitedButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        startActivity(new Intent(appContext, PurchasePopupActivity.class));
                        dismiss();
                    }
                });
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getDialog().getWindow().setDimAmount(0.8f);
            return view;
        }

        @Override
        public void onPause() {
            super.onPause();
        }

        @Override
        public void onResume() {
            super.onResume();
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setCancelable(false);
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            super.onDismiss(dialog);
        }

    }

    /**
     * Asks the user to proceed. Yes closes the dialog and opens SelectionActivity; no only closes
     * it.
     */
    public static class PermissionDialog extends DialogFragment {
        public MaterialButton yesButton;
        public TextView noText;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            View view = inflater.inflate(R.layout.dialog_permission, container, false);

            // These lookups sit outside any try, so an id missing from the layout throws out of
            // onCreateView instead of being logged.
            yesButton = view.findViewById(R.id.mBtn_Yes);
            noText = view.findViewById(R.id.mTxt_No);

            yesButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    Intent intent = new Intent(appContext, SelectionActivity.class);

                    startActivity(intent);
                }
            });

            noText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            try {
                getActivity().getLayoutInflater();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getDialog().getWindow().setDimAmount(0.8f);
            return view;
        }

        @Override
        public void onPause() {
            super.onPause();
        }

        @Override
        public void onResume() {
            super.onResume();
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setCancelable(false);
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            super.onDismiss(dialog);
        }

    }

    /**
     * Bottom sheet asking for a star rating. Its button routes by the stored rating, and its close
     * icon may chain to feedback.
     */
    public static class RateUsDialog extends BottomSheetDialogFragment {

        public MaterialButton rateUsButton;
        public ImageView closeIcon;
        public NiceRatingBar ratingBar;


        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            View view = inflater.inflate(R.layout.dialog_rateus, container, false);
            try {
                getActivity().getLayoutInflater();

                ratingBar = view.findViewById(R.id.mNRatingBar);
                rateUsButton = view.findViewById(R.id.mBtn_RateUs);
                closeIcon = view.findViewById(R.id.mIv_Cancel);

                // Keeps the shared static rating in step with the stars the user taps.
                ratingBar.setOnRatingChangedListener(new RatingChangedListener() {
                    @Override
                    public void onRatingChanged(float newRating) {
                        rating = newRating;
                    }
                });

                rateUsButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        dismiss();

                        // Routes by the last tapped stars: 4.5 opens FeedbackDialog, while 5.0
                        // saves the flag and opens the store page.
                        if (rating < 5F) {
                            FeedbackDialog feedBackDialog = new FeedbackDialog();
                            // Shown through the static fragmentManager from init, not through this
                            // fragment's own manager.
                            feedBackDialog.show(fragmentManager, feedBackDialog.getTag());
                        } else {
                            // Saved before leaving for the store; the store's commit writes it to
                            // disk right away.
                            preferences.putBoolean("is_Rating", true);
                            // The market scheme opens the installed store app; if no app handles
                            // it, the failure is only logged.
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(new StringBuilder("market://details?id=").append(appContext.getPackageName()).toString()));
                            try {
                                appContext.startActivity(intent);
                            } catch (ActivityNotFoundException exception) {
                                exception.printStackTrace();
                            }
                        }

                    }
                });

                closeIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        dismiss();

                        // Outside focus mode, the close icon only dismisses the sheet.
                        if (isFocusMode) {
                            FeedbackDialog feedBackDialog = new FeedbackDialog();
                            feedBackDialog.show(fragmentManager, feedBackDialog.getTag());
                        }
                    }
                });

            } catch (Exception exception) {
                exception.printStackTrace();
            }
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getDialog().getWindow().setDimAmount(0.8f);
            return view;
        }

        @Override
        public void onPause() {
            super.onPause();
        }

        @Override
        public void onResume() {
            super.onResume();
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Style 0 is STYLE_NORMAL. setStyle has to run before the dialog is built, which is
            // why it sits in onCreate.
            setStyle(0, R.style.AppBottomSheetDialogTheme);
            setCancelable(false);
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            super.onDismiss(dialog);
        }
    }

    /**
     * Bottom sheet that collects free text and hands it to an email app through a chooser.
     */
    public static class FeedbackDialog extends BottomSheetDialogFragment {
        public MaterialButton sendButton;
        public ImageView closeIcon;
        public EditText feedbackEditText;
        /**
         * Holds the text read on the last send tap; it is read again from the field on every tap.
         */
        public String feedbackText;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            View view = inflater.inflate(R.layout.dialog_feedback, container, false);

            try {
                getActivity().getLayoutInflater();

                feedbackEditText = view.findViewById(R.id.mEdt_Feedback);
                sendButton = view.findViewById(R.id.mBtn_Feedback);
                closeIcon = view.findViewById(R.id.mIv_Cancel);


                sendButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        feedbackText = feedbackEditText.getText().toString();

                        // Only an empty field is refused: it shows the feedback_toast text and
                        // keeps the sheet open. Text of even a single space goes through.
                        if (feedbackText != null && feedbackText.length() != 0) {
                            // Marks 'is_Rating' just as the five-star path does, before the
                            // chooser opens.
                            preferences.putBoolean("is_Rating", true);
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            // The recipient goes in as an array because EXTRA_EMAIL takes a String
                            // array.
                            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@app.example"});
                            intent.putExtra(Intent.EXTRA_SUBJECT, appContext.getResources().getString(R.string.app_name));
                            intent.putExtra(Intent.EXTRA_TEXT, feedbackText);
                            // The message/rfc822 type limits matches to apps that handle email
                            // messages.
                            intent.setType("message/rfc822");
                            // The chooser lists the matching email apps each time instead of using
                            // a saved default.
                            appContext.startActivity(Intent.createChooser(intent, "Choose an Email client :"));
                            dismiss();

                            // The toast uses appContext, so it still shows after the sheet is
                            // dismissed.
                            ActivityUtils.showToast(appContext, appContext.getResources().getString(R.string.feedback_message), Toast.LENGTH_LONG);
                        } else {
                            ActivityUtils.showToast(appContext, appContext.getResources().getString(R.string.feedback_toast), Toast.LENGTH_LONG);
                        }
                    }
                });

                closeIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        dismiss();

                        // Focus mode continues the chain to ExitDialog; otherwise closing ends
                        // here.
                        if (isFocusMode) {
                            ExitDialog exitDialog = new ExitDialog();
                            exitDialog.show(fragmentManager, exitDialog.getTag());
                        }

                    }
                });

            } catch (Exception exception) {
                exception.printStackTrace();
            }
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getDialog().getWindow().setDimAmount(0.8f);
            return view;
        }

        @Override
        public void onPause() {
            super.onPause();
        }

        @Override
        public void onResume() {
            super.onResume();
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setStyle(0, R.style.AppBottomSheetDialogTheme);
            setCancelable(false);
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            super.onDismiss(dialog);
        }
    }

    /**
     * Asks whether to quit. No closes the dialog; yes ends the process.
     */
    public static class ExitDialog extends DialogFragment {
        public MaterialButton yesButton;
        public MaterialButton noButton;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            View view = inflater.inflate(R.layout.dialog_exit, container, false);

            try {
                getActivity().getLayoutInflater();

                yesButton = view.findViewById(R.id.mBtn_YesExit);
                noButton = view.findViewById(R.id.mBtn_NoExit);

                noButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });

                yesButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        // Ends the process at once; activity lifecycle callbacks such as onDestroy
                        // do not run after this.
                        System.exit(0);
                    }
                });
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getDialog().getWindow().setDimAmount(0.8f);
            return view;
        }

        @Override
        public void onPause() {
            super.onPause();
        }

        @Override
        public void onResume() {
            super.onResume();
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setCancelable(false);
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            super.onDismiss(dialog);
        }
    }

    /**
     * The listener is passed through the constructor and is not saved, so a dialog recreated by
     * the system gets the no-argument path and this field stays null; that dialog closes at once.
     */
    public static class DeleteDialog extends DialogFragment {
        public MaterialButton deleteButton;
        public MaterialButton cancelButton;
        public ConfirmListener listener;

        public DeleteDialog() {
        }

        /**
         * The normal way to create it; the listener is held only in memory.
         */
        public DeleteDialog(ConfirmListener listener){

            this.listener = listener;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            View view = inflater.inflate(R.layout.dialog_delete, container, false);

            try {
                getActivity().getLayoutInflater();

                deleteButton = view.findViewById(R.id.mBtn_Delete);
                cancelButton = view.findViewById(R.id.mBtn_Cancel);

                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });

                deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismisses first and then reports, so onConfirm runs after the dialog has
                        // been asked to close.
                        dismiss();
                        DeleteDialog.this.listener.onConfirm();
                    }
                });
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getDialog().getWindow().setDimAmount(0.8f);
            return view;
        }

        @Override
        public void onPause() {
            super.onPause();
        }

        @Override
        public void onResume() {
            super.onResume();
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setCancelable(false);
            if (listener == null) {
                dismiss();
            }
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            super.onDismiss(dialog);
        }
    }
}
