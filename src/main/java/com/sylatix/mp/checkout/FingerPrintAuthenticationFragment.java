/*
 * Shows a fingerprint dialog that cannot be cancelled and that unlocks a stored encrypted PIN and
 * private key. The result goes to the AuthenticationCallback given to newInstance, as either the
 * unlocked values or a request to use the password instead. onActivityCreated sets up the shared
 * AuthenticationManager singleton, then creates the presenter with this fragment as its view.
 * onResume and onPause start and stop the presenter's listening, and the two dialog buttons
 * forward to the presenter. The view methods update the dialog kept in the static dialog field,
 * close the fragment, and on some password paths clear the fingerprint fields of the SDK session.
 */
package com.sylatix.mp.checkout;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.security.keystore.KeyProperties;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.sylatix.mc.dla.AuthenticationManager;
import com.sylatix.mc.dla.AuthenticationManagerImpl;
import com.sylatix.mc.dla.FingerprintAuthenticationHandlerImpl;
import com.sylatix.mc.keystore.KeyStoreConfiguration;
import com.sylatix.mc.keystore.KeyStoreConfigurationBuilder;
import com.sylatix.mc.keystore.KeyStoreHelperImpl;
import com.sylatix.mp.checkout.merchant.R;

import java.security.PrivateKey;

public final class FingerPrintAuthenticationFragment extends DialogFragment implements FingerprintAuthView {

    private static final String TAG = "FingerPrintAuthenticationFragment";
    /**
     * Static, so every instance of this class shares it. Each onCreateDialog overwrites it, and
     * the success and failure methods find their views through it, so they act on the most
     * recently created dialog.
     */
    protected static AlertDialog dialog;

    AuthenticationCallback listener;
    /**
     * Built in onActivityCreated. The button handlers, onResume and onPause call it without a null
     * check, so they rely on that method having run first.
     */
    FingerprintAuthPresenter presenter;

    /**
     * onUserAuthenticated carries the encrypted PIN and private key after a successful touch.
     * onPasswordFallback asks for the password path, with isDisableFP passed on from the view
     * method that triggered it (false after too many attempts).
     */
    interface AuthenticationCallback {
        void onUserAuthenticated(String encryptedPin, PrivateKey privateKey);
        void onPasswordFallback(boolean isDisableFP);
    }

    /**
     * The listener is kept only in this field, not in the arguments Bundle. A fragment created any
     * other way, such as by the system after a rotation or process restore, has no listener and
     * dismisses itself in onActivityCreated.
     */
    static FingerPrintAuthenticationFragment newInstance(AuthenticationCallback listener) {
        FingerPrintAuthenticationFragment fragment = new FingerPrintAuthenticationFragment();
        fragment.listener =listener;
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // create AuthManager
        AuthenticationManager authenticationManager = AuthenticationManagerImpl.getInstance();

        // Create keystore configuration
        KeyStoreConfiguration keyStoreConfiguration = new KeyStoreConfigurationBuilder()
                .setAlgorithm(KeyProperties.KEY_ALGORITHM_RSA)
                .setKeystore("AndroidKeyStore")
                .setAlias("masterpass_mex")
                .setPurpose(KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockMode(KeyProperties.BLOCK_MODE_ECB)
                .setPaddingMode(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                .setUserAuthenticationRequired(false)
                .build();

        // Create keystore
        KeyStoreHelperImpl keyStoreHelper = new KeyStoreHelperImpl();

        // Initialise authentication with keystore and finger print fingerprintAuthenticationHandler
        FingerprintAuthenticationHandlerImpl fingerprintAuthenticationHandler = new FingerprintAuthenticationHandlerImpl();
        // init runs on every onActivityCreated with a newly built configuration, handler and
        // helper. The configuration describes an RSA key in AndroidKeyStore for encrypt and
        // decrypt, with ECB and PKCS#1 padding and no user authentication required on the key
        // itself.
        authenticationManager.init(keyStoreConfiguration, fingerprintAuthenticationHandler, keyStoreHelper);
        presenter = new FingerprintAuthPresenterImpl(this, authenticationManager);

        // Back presses cannot close the dialog. It ends only through its buttons or the presenter
        // callbacks below, or at once when it has no listener.
        this.setCancelable(false);

        // The presenter is created before this check, so onResume and onPause still find a
        // presenter if they run while the removal started by dismissAllowingStateLoss is pending.
        if (listener == null) {
            dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with no parent, so the dialog window lays the view out.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_finger_print_auth, null, false);

        ((TextView) view.findViewById(R.id.dialog_title)).setText(LocalizedStrings.getInstance().getString(R.string.textTitle_fingerprint_auth_dialog));
        ((TextView) view.findViewById(R.id.dialog_message)).setText(LocalizedStrings.getInstance().getString(R.string.textSubTitle_fingerprint_auth_dialog));

        TextView statusTextView = view.findViewById(R.id.textview_biometric_authentication_status);
        // Starts as the touch prompt. The success and failure methods later change this text, its
        // colour and the icon.
        statusTextView.setText(LocalizedStrings.getInstance().getString(R.string.text_fingerprint_touch_sensor));

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);
        builder.setCancelable(false);

        // The positive button carries the cancel label and the negative one the use-password
        // label. Each click only notifies the presenter, and AlertDialog closes itself after the
        // click.
        builder.setPositiveButton(LocalizedStrings.getInstance().getString(R.string.button_text_fingerprint_cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                presenter.onCancelClicked();
            }
        });

        builder.setNegativeButton(LocalizedStrings.getInstance().getString(R.string.button_text_fingerprint_usepassword),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        presenter.onUsePasswordClicked();
                    }
                });

        dialog = builder.create();
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Sets the same view again, with zero spacing on all four sides, before the dialog is
        // shown.
        dialog.setView(view, 0, 0, 0, 0);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Listening stops on every pause and starts again on every resume, so a return from the
        // background begins a new listen.
        presenter.stopListening();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.startListening();
    }

    @Override
    public void userAuthenticated(final String encryptedPin, final PrivateKey privateKey) {
        // Views are looked up through the static dialog field, not through this fragment's
        // getDialog().
        ImageView fingerPrintImage = dialog.findViewById(R.id.image_finger_print);
        fingerPrintImage.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_fingerprint_enrollment_success));

        TextView statusTextView = dialog.findViewById(R.id.textview_biometric_authentication_status);
        statusTextView.setText(LocalizedStrings.getInstance().getString(R.string.text_fingerprint_touch_sensor));
        statusTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_light_description_text));
        // The success icon shows for 1000 ms before the dialog closes and the listener gets the
        // PIN and key, also when the state was saved meanwhile (app sent to the background). A
        // dialog already removed or destroyed with its screen reports nothing. The no-argument
        // Handler binds to the calling thread's looper.
        new android.os.Handler().postDelayed(new Runnable() {
            public void run() {
                if (!isAdded()) {
                    return;
                }
                dismissAllowingStateLoss();
                // The dialog is dismissed first, so the listener runs while it is already closing.
                listener.onUserAuthenticated(encryptedPin, privateKey);
            }
        }, 1000);
    }

    /**
     * A failed touch leaves the dialog open. Only the icon and status change, to the error
     * drawable and the not-recognized text in the error colour.
     */
    @Override
    public void userAuthenticationFailed() {
        ImageView fingerPrintImage = dialog.findViewById(R.id.image_finger_print);
        fingerPrintImage.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_fingerprint_error));

        TextView statusTextView = dialog.findViewById(R.id.textview_biometric_authentication_status);
        statusTextView.setText(LocalizedStrings.getInstance().getString(R.string.text_fingerprint_not_recognized));
        statusTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_fp_error));
    }

    @Override
    public Context getAppContext() {
        // getContext() returns null while the fragment is not attached to an activity.
        return getContext();
    }

    @Override
    public void cancelFingerPrintAuthentication() {
        // Cancelling only closes the dialog; the listener is not told.
        dismiss();
    }

    @Override
    public void usePasswordAsAuthentication(boolean isDisableFP, boolean clearFingerPrint) {
        dismiss();

        // The session's fingerprint flag and stored PIN are wiped before the listener is called,
        // so the listener already sees the cleared session.
        if(clearFingerPrint) {
            MasterPassSdk.getInstance().sessionData.fingerprintEnabled = false;
            MasterPassSdk.getInstance().sessionData.fingerprintPin = null;
        }

        listener.onPasswordFallback(isDisableFP);
    }

    /**
     * Not an override. It falls back with isDisableFP false and leaves the session's fingerprint
     * fields as they are, unlike usePasswordAsAuthentication with clearFingerPrint true.
     */
    public void userAuthenticationExceeded() {
        dismiss();
        listener.onPasswordFallback(false);
    }
}
