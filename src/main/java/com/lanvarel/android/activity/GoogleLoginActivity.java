/*
 * Runs Google Sign-In as a one-shot activity and hands the outcome back to the caller as a
 * parcelable response inside the result intent. onCreate warns about a malformed server client ID,
 * builds sign-in options asking for an ID token, email and profile, and launches the sign-in
 * screen only on first creation. onActivityResult sends the matching request code to
 * handleSignInResult, which turns the account or the ApiException into a GoogleLoginResponse.
 * finishWithResponse stores that response under the "response" extra, and callers read it back
 * with getResponse.
 */
package com.lanvarel.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

import java.util.Objects;

public class GoogleLoginActivity extends AppCompatActivity {

    private static final String TAG = GoogleLoginActivity.class.getSimpleName();
    /**
     * Request code attached to the sign-in launch; onActivityResult ignores results that carry any
     * other code.
     */
    private static final int RC_SIGN_IN = 9002;

    /**
     * Call this to retrieve the result from the returned intent.
     *
     * @param intent the result intent, may be null
     * @return the response, or null if the intent is null
     */
    public static GoogleLoginResponse getResponse(Intent intent) {
        // A null intent yields null rather than a response, so callers must null-check before
        // using the status methods.
        if (null != intent) {
            // The key must match the extra name written by finishWithResponse.
            return intent.getParcelableExtra("response");
        }
        return null;
    }

    private void handleSignInResult(@NonNull Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult(ApiException.class) rethrows a failed task's error as that checked type,
            // so sign-in failures land in the catch block below.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            // requireNonNull throws NullPointerException when the task yields no account, and this
            // method does not catch it; profile fields the account lacks are copied as null.
            finishWithResponse(GoogleLoginResponse.fromAccount(
                    Objects.requireNonNull(account).getId(), account.getEmail(), account.getGivenName(), account.getFamilyName(), account.getIdToken()));
        } catch (ApiException e) {
            Log.w(TAG, "handleSignInResult:error", e);
            // An error response carries only the localized message; every account field stays
            // null.
            finishWithResponse(GoogleLoginResponse.fromError(e.getLocalizedMessage()));
        }
    }

    /**
     * No client is kept between calls, so this builds a fresh one with the same server client ID;
     * signOut returns a task that is not awaited, so sign-out finishes asynchronously.
     */
    public static void signOut(Context ctx) {
        GoogleSignInClient mGoogleSignInClient =
                GoogleSignIn.getClient(
                        ctx,
                        new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                                .requestIdToken(ctx.getString(R.string.server_client_id))
                                .build());
        mGoogleSignInClient.signOut();
    }

    private void finishWithResponse(GoogleLoginResponse googleLoginResponse) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("response", googleLoginResponse);
        // Success and error both return RESULT_OK, so callers must tell them apart with isSuccess
        // or isError on the response.
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }

    private void validateServerClientId() {
        String serverClientId = getString(R.string.server_client_id);
        String suffix = ".apps.googleusercontent.com";
        // Only trailing whitespace is forgiven by the trim; a value lacking the suffix triggers a
        // log line and a toast, but sign-in still proceeds with it.
        if (!serverClientId.trim().endsWith(suffix)) {
            String message =
                    "Invalid server client ID in strings.xml, must end with " + suffix;

            Log.w(TAG, message);
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result of the sign-in intent started in onCreate
        if (requestCode == RC_SIGN_IN) {
            // resultCode is not checked, so even a non-OK result is parsed here and any failure
            // surfaces through the task.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_google_login);

        validateServerClientId();

        // Configure sign-in to request an ID token, email address and profile.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.server_client_id))
                .requestEmail()
                .requestProfile()
                .build();

        // Build a GoogleSignInClient with the options specified by gso.
        GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(this, gso);

        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        // On recreation, such as after rotation, savedInstanceState is non-null, so the sign-in
        // screen is not launched a second time while the first is still pending.
        if (savedInstanceState == null) {
            startActivityForResult(signInIntent, RC_SIGN_IN);
        }
    }

    /**
     * Contains the response from the activity.
     * Status: 0 initial, 1 cancelled, 2 error, 3 success.
     */
    public static class GoogleLoginResponse implements Parcelable {

        /**
         * Status is fixed at construction; the other fields are filled in by the factories or by
         * the parcel constructor.
         */
        private final int status;
        private String id;
        private String email;
        private String givenName;
        private String familyName;
        private String idToken;
        private String errorMessage;
        private boolean isFirstLogin;

        GoogleLoginResponse(int status) {
            this.status = status;
        }

        /**
         * Builds a success response (status 3) that holds the account details.
         */
        static GoogleLoginResponse fromAccount(String id, String email, String givenName, String familyName, String idToken) {
            GoogleLoginResponse resp = new GoogleLoginResponse(3);
            resp.id = id;
            resp.email = email;
            resp.givenName = givenName;
            resp.familyName = familyName;
            resp.idToken = idToken;

            return resp;
        }

        static GoogleLoginResponse fromError(String errorMessage) {
            GoogleLoginResponse er = new GoogleLoginResponse(2);
            er.errorMessage = errorMessage;
            return er;
        }

        public String getIdToken() {
            return idToken;
        }

        public String getEmail() {
            return email;
        }

        public String getGivenName() {
            return givenName;
        }

        public String getFamilyName() {
            return familyName;
        }

        public boolean isCancelled() {
            return 1 == status;
        }

        public boolean isSuccess() {
            return 3 == status;
        }

        public boolean isFirstLogin() {
            return isFirstLogin;
        }

        public boolean isError() {
            return 2 == status;
        }

        public boolean isInitial() {
            return 0 == status;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order must match the read order in the Parcel constructor exactly; a new
            // field has to be added to both in the same position.
            dest.writeInt(this.status);
            dest.writeString(this.id);
            dest.writeString(this.email);
            dest.writeString(this.givenName);
            dest.writeString(this.familyName);
            dest.writeString(this.idToken);
            dest.writeString(this.errorMessage);
            // The boolean is stored as a byte of 1 or 0, and the reader treats any nonzero byte as
            // true.
            dest.writeByte(this.isFirstLogin ? (byte) 1 : (byte) 0);
        }

        GoogleLoginResponse(Parcel in) {
            this.status = in.readInt();
            this.id = in.readString();
            this.email = in.readString();
            this.givenName = in.readString();
            this.familyName = in.readString();
            this.idToken = in.readString();
            this.errorMessage = in.readString();
            this.isFirstLogin = in.readByte() != 0;
        }

        /**
         * Parcelable requires this CREATOR so that getParcelableExtra can rebuild the response
         * from the intent.
         */
        public static final Parcelable.Creator<GoogleLoginResponse> CREATOR = new Parcelable.Creator<GoogleLoginResponse>() {
            @Override
            public GoogleLoginResponse createFromParcel(Parcel source) {
                return new GoogleLoginResponse(source);
            }

            @Override
            public GoogleLoginResponse[] newArray(int size) {
                return new GoogleLoginResponse[size];
            }
        };
    }
}
