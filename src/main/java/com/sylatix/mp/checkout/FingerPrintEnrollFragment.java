/*
 * Shows a fingerprint dialog that cannot be cancelled and that enrols the user for fingerprint
 * sign-in; its message is the opt-in text formatted with the merchant name from the session.
 * onActivityCreated sets up the shared AuthenticationManager singleton with the same RSA key
 * configuration as the authentication dialog, then creates the presenter with this fragment as its
 * view. onResume and onPause start and stop listening, and the buttons forward to the presenter.
 * On success, enableFingerprint writes the encrypted PIN into the SDK session and the PIN is then
 * passed to the EnrollCallback. Cancel and password fallback each report to the callback, and
 * fallback can also clear the session's fingerprint fields.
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

public final class FingerPrintEnrollFragment extends DialogFragment implements FingerprintEnrollView {

    private static final String TAG = "FingerPrintEnrollFragment";
    /**
     * Static, and separate from the authentication fragment's field. Each onCreateDialog here
     * overwrites it, and the success and failure methods find their views through it.
     */
    protected static AlertDialog dialog;

    /**
     * Set only by newInstance. The success, cancel and fallback paths call it without a null
     * check.
     */
    private EnrollCallback listener;
    /**
     * Assigned in onActivityCreated before the null-listener check, so onResume and onPause can
     * still call it while a dismissal is pending.
     */
    private FingerprintEnrollPresenter presenter;

    /**
     * onEnrolled gets the encrypted PIN after a successful touch, onCancel follows the cancel
     * path, and onPasswordFallback follows the use-password path.
     */
    interface EnrollCallback {
        void onPasswordFallback();
        void onEnrolled(String encryptedPin);
        void onCancel();
    }

    /**
     * The listener is kept only in this field, not in the arguments Bundle. A fragment created any
     * other way, such as by the system after a rotation or process restore, has no listener and
     * dismisses itself in onActivityCreated.
     */
    static FingerPrintEnrollFragment newInstance(EnrollCallback listener) {
        FingerPrintEnrollFragment fragment = new FingerPrintEnrollFragment();
        fragment.listener = listener;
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
        // Called again on every onActivityCreated with a newly built configuration, handler and
        // helper. The key is RSA for encrypt and decrypt, with ECB and PKCS#1 padding and no user
        // authentication required on the key.
        authenticationManager.init(keyStoreConfiguration, fingerprintAuthenticationHandler, keyStoreHelper);

        //init presenter
        presenter = new FingerprintEnrollPresenterImpl(this, authenticationManager);

        //not cancelable
        this.setCancelable(false);

        if (listener == null) {
            dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with no parent view, so the dialog window lays it out.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_finger_print_enroll, null, false);

        TextView statusTextView = view.findViewById(R.id.textview_biometric_authentication_status);
        // This is the first prompt; userAuthenticated and userAuthenticationFailed later change
        // this text and its colour.
        statusTextView.setText(LocalizedStrings.getInstance().getString(R.string.text_fingerprint_touch_sensor));

        ((TextView) view.findViewById(R.id.dialog_title)).setText(LocalizedStrings.getInstance().getString(R.string.text_fingerprint_optin_title));
        ((TextView) view.findViewById(R.id.dialog_message)).setText(String.format(LocalizedStrings.getInstance().getString(R.string.text_fingerprint_optin_desc), MasterPassSdk.getInstance().sessionData.merchantConfiguration.getMerchantName()));

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);
        builder.setCancelable(false);

        // The positive button is cancel and the negative button is use password. Both only notify
        // the presenter, and AlertDialog closes itself after either click.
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
        // Sets the same view again with zero spacing on every side, before the dialog is shown.
        dialog.setView(view, 0, 0, 0, 0);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping on pause and starting on resume means the sensor is listened to only while the
        // dialog is in the foreground.
        presenter.stopListening();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.startListening();
    }

    @Override
    public void userAuthenticated(final String encryptedPin) {
        // The session is updated at once, before the 1000 ms delay. If the fragment is removed in
        // the meantime, the delayed task returns early and onEnrolled never runs, yet
        // fingerprintEnabled is already true and fingerprintPin holds this PIN.
        enableFingerprint(encryptedPin);
        ImageView fingerPrintImage = dialog.findViewById(R.id.image_finger_print);
        fingerPrintImage.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_fingerprint_enrollment_success));

        TextView statusTextView = dialog.findViewById(R.id.textview_biometric_authentication_status);
        statusTextView.setText(LocalizedStrings.getInstance().getString(R.string.text_fingerprint_touch_sensor));
        statusTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_light_description_text));
        // The success icon shows for 1000 ms before closing, also when the state was saved
        // meanwhile (app sent to the background). A dialog already removed or destroyed with its
        // screen reports nothing. The Handler binds to the calling thread's looper.
        new android.os.Handler().postDelayed(new Runnable() {
            public void run() {
                if (!isAdded()) {
                    return;
                }
                dismissAllowingStateLoss();
                listener.onEnrolled(encryptedPin);
            }
        }, 1000);
    }

    @Override
    public void userAuthenticationFailed() {
        // A failed touch keeps the dialog open and only shows the error icon and the
        // not-recognized text in the error colour.
        ImageView fingerPrintImage = dialog.findViewById(R.id.image_finger_print);
        fingerPrintImage.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_fingerprint_error));

        TextView statusTextView = dialog.findViewById(R.id.textview_biometric_authentication_status);
        statusTextView.setText(LocalizedStrings.getInstance().getString(R.string.text_fingerprint_not_recognized));
        statusTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_fp_error));
    }

    @Override
    public Context getAppContext() {
        // Returns null while the fragment is detached.
        return getContext();
    }

    @Override
    public void cancelFingerPrintAuthentication() {
        // Unlike the authentication dialog, cancelling here tells the listener through onCancel
        // after dismissing.
        dismiss();
        listener.onCancel();
    }

    @Override
    public void usePasswordAsAuthentication(boolean clearFingerPrint) {
        dismiss();

        // enableFingerprint(null) sets fingerprintEnabled to false and fingerprintPin to null.
        // Without clearFingerPrint, both keep their values.
        if(clearFingerPrint) {
            enableFingerprint(null);
        }

        listener.onPasswordFallback();
    }

    /**
     * Sets both session fields together: fingerprint is enabled only with a PIN, so a null PIN
     * turns it off. It is static because it touches only the shared SDK session.
     */
    private static void enableFingerprint(String encryptedPin) {
        MasterPassSdk.getInstance().sessionData.fingerprintEnabled = encryptedPin != null;
        MasterPassSdk.getInstance().sessionData.fingerprintPin = encryptedPin;
    }
}
