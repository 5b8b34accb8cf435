/*
 * Runs the registration path in a secure window. On creation it builds a MexPresenter with this
 * activity as its MexView, resets MexSession, reads the registration parcel from the intent and
 * then starts the presenter. When the presenter calls showSignIn, a SignIn built from that parcel
 * and the session client id is given to a PIN registration fragment in R.id.content. The presenter
 * is released in onDestroy. Results with request code 101 are forwarded to the sign-in fragment.
 */
package com.sylatix.mp.checkout;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public final class MexUnrecognizedActivity extends BaseActivity implements MexView {

    public MexPresenter presenter;

    /**
     * This may be null if the intent lacks the extra, and showSignIn dereferences it.
     */
    public MexRegistrationInfo registrationInfo;

    @Override
    public void onCancelled() {
        cancelCheckout();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE
                , WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_mex);
        // presenter.start() is deliberately the last step of onCreate, so the toolbar, session
        // reset and registrationInfo are all in place before the presenter can drive the view.
        presenter = new MexPresenter(this);
        MexSession.reset();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        Intent intent = getIntent();
        // This must be assigned before presenter.start(), because showSignIn reads
        // registrationInfo and is reachable through the presenter.
        registrationInfo = intent.getParcelableExtra("REGISTRATION_BUNDLE_EXTRA");
        presenter.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with presenter.start() in onCreate and runs on every destroy, including
        // configuration changes.
        presenter.release();
    }

    @Override
    public void showSignIn() {
        // Unlike the recognized flow, the client id comes from the SdkContext session rather than
        // MexPreferences. No authorization header or bearer token is set, and the cookie builder
        // is explicitly null. The partner id "101", its WalletPartners name and code, and the
        // network name are fixed the same way.
        FragmentManager fragmentManager = getSupportFragmentManager();
        SignIn.Builder builder = new SignIn.Builder();
        builder.walletPartnerName(WalletPartners.nameOf("101"));
        builder.clientId(SdkContext.getInstance().session.clientId);
        builder.checkoutUrl(registrationInfo.checkoutUrl);
        builder.walletAccessToken(registrationInfo.walletAccessToken);
        builder.walletName(registrationInfo.walletName);
        builder.walletPartnerId("101");
        builder.cookieBuilder(null);
        builder.networkName("MasterCard");
        builder.merchantId(registrationInfo.merchantId);
        builder.walletPartnerCode(WalletPartners.codeOf("101"));
        SignIn signIn = builder.build();
        // replace discards whatever R.id.content held, so repeated showSignIn calls leave only the
        // latest registration fragment.
        fragmentManager.beginTransaction()
                .replace(
                        R.id.content,
                        PinFragments.forRegistration(signIn))
                .commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        if (i == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content);

        // Only request code 101 reaches the sign-in fragment. The result code is not checked, and
        // data may be null on cancellation.
        if (requestCode == 101) {
            if (fragment instanceof SignInFragment) {
                ((SignInFragment)fragment).handleResult(data);
            } else if (fragment instanceof SignInFragmentCompat) {
                ((SignInFragmentCompat)fragment).handleResult(data);
            }
        }
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(new LocaleContextWrapper(base));
    }
}
