/*
 * Shows a dimmed, screenshot-blocked screen that starts a checkout flow through CheckoutManager as
 * soon as it is created: the native flow when CheckoutConfiguration enables it, the web flow
 * otherwise. A progress dialog stays up while the flow runs. checkoutListener receives the
 * outcome: it dismisses the dialog, hands errors to the manager's resultListener and closes the
 * screen. The static shown reference and a saved isRecreated flag together keep a single flow
 * running across re-creation.
 */
package com.sylatix.mp.checkout;

import android.app.ProgressDialog;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

public final class WalletSelectorActivity extends BaseActivity {
    /**
     * Created in onCreate; the null checks in the show and dismiss helpers cover calls made before
     * that.
     */
    public ProgressDialog progressDialog;
    /**
     * Set true only on the native path, so the screen stays open after a web checkout succeeds.
     * Errors close it on either path.
     */
    public boolean finishOnSuccess;

    /**
     * The screen now shown. A running flow keeps the listener of the instance that started it, so
     * after a rotation re-created the screen, the listener acts on the new instance.
     */
    private static WalletSelectorActivity shown;

    public WebCheckoutCallback checkoutListener = new WebCheckoutCallback() {
        @Override
        public void onError(CheckoutError error) {
            // Falls back to the instance that built this listener when no screen is registered,
            // for example after onDestroy cleared shown.
            final WalletSelectorActivity screen = shown != null ? shown : WalletSelectorActivity.this;
            screen.dismissProgressDialog();
            // Errors go to the manager's resultListener before the screen closes; onSuccess makes
            // no such call.
            CheckoutManager.getInstance().resultListener.onCheckoutError(error);
            screen.finish();
        }

        @Override
        public void onSuccess() {
            final WalletSelectorActivity screen = shown != null ? shown : WalletSelectorActivity.this;
            screen.dismissProgressDialog();
            if (screen.finishOnSuccess)
                screen.finish();
        }
    };

    private void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Not cancelable, so back cannot dismiss it. The transparent window background leaves only the
     * small spinner visible.
     */
    private void createProgressDialog() {
        progressDialog = new ProgressDialog(this, R.style.ProgressDialogTheme);
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void showProgressDialog() {
        // Skips showing the dialog while the Activity is finishing, since its window is going
        // away.
        if (progressDialog != null && !isFinishing()) progressDialog.show();
    }

    /**
     * Picks the flow type. A recognized user without the paymentMethod flag gets
     * MEX_RECOGNIZED_CHECKOUT. Anything else, for example isUserRecognized true with paymentMethod
     * true, or any unrecognized user, gets MEX_UNRECOGNIZED_CHECKOUT. The bundle is passed on to
     * startFlow unchanged.
     */
    public void launchNativeCheckout(Bundle bundle) {
        showProgressDialog();
        boolean isPaymentMethod = bundle.getBoolean("paymentMethod", false);
        String checkoutType = (CheckoutManager.getInstance().isUserRecognized() && !isPaymentMethod) ? "MEX_RECOGNIZED_CHECKOUT" : "MEX_UNRECOGNIZED_CHECKOUT";
        CheckoutManager.getInstance().startFlow(checkoutType, checkoutListener, bundle);
    }

    /**
     * Asks for the web flow with a fixed wallet name and the programmatic flag set; nothing from
     * the Intent is sent.
     */
    public void launchWebCheckout() {
        showProgressDialog();
        Bundle checkoutBundle = new Bundle();
        checkoutBundle.putString("walletName", "masterpass");
        checkoutBundle.putBoolean("isProgrammaticWebCheckout", true);
        CheckoutManager.getInstance().startFlow("WEB_CHECKOUT", checkoutListener, checkoutBundle);
    }

    /**
     * Back closes the screen with the reverse animation instead of the default transition.
     */
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
        super.onCreate(savedInstanceState);
        // Registered before any flow starts, so the listener's callbacks find this instance.
        shown = this;
        // FLAG_SECURE blocks screenshots and keeps the window off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_wallet_selector);
        createProgressDialog();
        // Together with FLAG_DIM_BEHIND, this darkens the content behind the window by 75 percent.
        getWindow().getAttributes().dimAmount = 0.75f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        findViewById(R.id.activity_wallet_selector).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the backdrop closes the screen in any orientation except landscape; in
                // landscape, taps do nothing.
                if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
                    finish();
                }
            }
        });
        if (CheckoutConfiguration.isNativeCheckoutEnabled()) {
            // Set before the re-creation check, so a re-created screen also closes when the
            // earlier flow succeeds.
            finishOnSuccess = true;
            // After recreation the flow started earlier stays in charge and reports to this
            // instance through shown; starting it again would run a second checkout.
            if (savedInstanceState != null && savedInstanceState.getBoolean("isRecreated", false))
                return;
            Bundle bundle = new Bundle();
            bundle.putBoolean("paymentMethod", getIntent().getBooleanExtra("paymentMethod", false));
            launchNativeCheckout(bundle);
        } else if (savedInstanceState == null || !savedInstanceState.getBoolean("isRecreated", false)) {
            launchWebCheckout();
        }
    }

    @Override
    public void onDestroy() {
        // Clears shown only if it still points here, so an older instance destroyed after a newer
        // one registered does not unregister the newer one.
        if (shown == this)
            shown = null;
        // Dismissed before super.onDestroy, so the dialog's window does not outlive the Activity.
        dismissProgressDialog();
        super.onDestroy();
        overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Marks every saved state, so onCreate can tell a re-creation from a first start.
        outState.putBoolean("isRecreated", true);
    }
}
