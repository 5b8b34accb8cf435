/*
 * Shows the sign-in screen in a secure window and, on creation, chooses between a PIN sign-in
 * fragment and a login fragment. The choice reads the PIN lock state from MexPreferences, the
 * registration parcel from the launching intent and the PIN_AUTHENTICATION feature flag. Only when
 * all three allow it is a SignIn built from the parcel and preferences. Activity results with
 * request code 101 go to whichever sign-in fragment occupies R.id.content. Cancelling ends
 * checkout through cancelCheckout.
 */
package com.sylatix.mp.checkout;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

public final class MexRecognizedActivity extends BaseActivity {

    @Override
    public void onCancelled() {
        cancelCheckout();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE makes the system block screenshots and display on non-secure screens while
        // this window shows credentials.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        setContentView(R.layout.activity_mex_recognized);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        Context context = getApplicationContext();
        PreferenceStore preferences = new PreferenceStore(context);
        MexPreferences mexPreferences = new MexPreferences(preferences);
        BaseFragment signInFragment;
        // buildSignIn is reached only on this branch, after canUsePinAuthentication has confirmed
        // the registration extra is non-null. buildSignIn dereferences that parcel without its own
        // check.
        if (canUsePinAuthentication(mexPreferences)) {
            SignIn signIn = buildSignIn(mexPreferences);
            signInFragment = PinFragments.forSignIn(signIn);
        } else {
            signInFragment = LoginFragments.create(false);
        }

        // The saved state is not checked, so a recreated activity replaces any restored fragment
        // with a freshly chosen one.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.content, signInFragment)
                .commit();
    }

    /**
     * The authorization header, bearer token, checkout url, wallet access token, wallet name,
     * cookie builder and merchant id are copied from the intent's registration parcel. The client
     * id comes from MexPreferences. The partner id is the fixed "101", and its name and code are
     * looked up from WalletPartners with that same id. The network name is fixed.
     */
    private SignIn buildSignIn(MexPreferences mexPreferences) {
        Intent intent = getIntent();
        MexRegistrationInfo mexRegistrationInfo = intent.getParcelableExtra("REGISTRATION_BUNDLE_EXTRA");
        SignIn.Builder builder = new SignIn.Builder();
        builder.authorizationHeader(mexRegistrationInfo.authorizationHeader);
        builder.bearerToken(mexRegistrationInfo.bearerToken);
        builder.walletPartnerName(WalletPartners.nameOf("101"));
        builder.clientId(mexPreferences.getClientId());
        builder.checkoutUrl(mexRegistrationInfo.checkoutUrl);
        builder.walletAccessToken(mexRegistrationInfo.walletAccessToken);
        builder.walletName(mexRegistrationInfo.walletName);
        builder.walletPartnerId("101");
        builder.cookieBuilder(mexRegistrationInfo.cookieBuilder);
        builder.networkName("MasterCard");
        builder.merchantId(mexRegistrationInfo.merchantId);
        builder.walletPartnerCode(WalletPartners.codeOf("101"));
        return builder.build();
    }

    /**
     * The checks run in order and stop at the first failure. A locked PIN returns false even when
     * the feature flag is on. A missing registration parcel also returns false. Only after both
     * pass does the PIN_AUTHENTICATION flag decide.
     */
    private boolean canUsePinAuthentication(MexPreferences mexPreferences) {
        if (mexPreferences.isPinLocked()) {
            return false;
        }
        Intent intent = getIntent();
        MexRegistrationInfo mexRegistrationInfo = intent.getParcelableExtra("REGISTRATION_BUNDLE_EXTRA");
        if (mexRegistrationInfo == null) {
            return false;
        }
        boolean isPinAuthenticationEnabled = SdkContext.getInstance().getConfiguration().features
                .isEnabled(FeatureConfig.Feature.PIN_AUTHENTICATION);
        if (isPinAuthenticationEnabled) {
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content);

        // Only request code 101 is routed, and the result code is ignored. The fragment's
        // handleResult therefore gets data even for a cancelled result, where data can be null.
        // Any other fragment type in R.id.content receives nothing.
        if (requestCode == 101) {
            if (fragment instanceof SignInFragment) {
                ((SignInFragment)fragment).handleResult(data);
            } else if (fragment instanceof SignInFragmentCompat) {
                ((SignInFragmentCompat)fragment).handleResult(data);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        // The home (up) arrow behaves like back. super still runs afterwards, and its return value
        // is what this method returns.
        if (i == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void attachBaseContext(Context base) {
        // The wrapping happens here, before onCreate, so the layout and strings loaded in onCreate
        // are read through the LocaleContextWrapper.
        super.attachBaseContext(new LocaleContextWrapper(base));
    }
}
