/*
 * Declares the account HTTP endpoints for Retrofit, which builds the implementation. Each method
 * returns a Call that sends nothing until it is executed or enqueued. Request data goes in the
 * body, and every reply is an ApiOuterResponse wrapping a typed result. Paths have no leading
 * slash, so Retrofit resolves them against the base URL of whichever instance creates this
 * interface.
 */
package com.lanvarel.android.client.account;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

import com.lanvarel.android.model.account.Account;
import com.lanvarel.android.model.account.AddGiftCardResponse;
import com.lanvarel.android.model.account.ApiTokenCard;
import com.lanvarel.android.model.account.ChangeEmailResponse;
import com.lanvarel.android.model.account.ChangePasswordResponse;
import com.lanvarel.android.model.account.CreateAccountResponse;
import com.lanvarel.android.model.account.GiftCardBalance;
import com.lanvarel.android.model.account.ResetPasswordResponse;
import com.lanvarel.android.model.payload.account.AddGiftCardPayload;
import com.lanvarel.android.model.payload.account.ChangeEmailPayload;
import com.lanvarel.android.model.payload.account.ChangePasswordPayload;
import com.lanvarel.android.model.payload.account.CreateAccountPayload;
import com.lanvarel.android.model.payload.account.EnrollInKioskLogInPayload;
import com.lanvarel.android.model.payload.account.RemoveCreditCardPayload;
import com.lanvarel.android.model.payload.account.ResendKioskLogInEnrollmentTextPayload;
import com.lanvarel.android.model.payload.account.ResetPasswordPayload;
import com.lanvarel.android.model.payload.account.SaveCreditCardPayload;
import com.lanvarel.android.model.payload.account.SaveProfilePayload;
import com.lanvarel.android.model.payload.account.UnenrollFromKioskLogInPayload;
import com.lanvarel.android.model.response.ApiOuterResponse;
import com.lanvarel.android.model.response.account.SaveResponse;

import retrofit2.Call;

public interface AccountInterface {
    /**
     * This is the only GET here, and it takes no arguments, so the request carries no account data
     * of its own.
     */
    @GET( "api/account/getgiftcardbalance")
    Call<ApiOuterResponse<GiftCardBalance>> getGiftCardBalance();

    /**
     * Uses the v2 path prefix, as createAccount and loginWithRecaptcha do.
     */
    @POST("api/v2/account/addgiftcard")
    Call<ApiOuterResponse<AddGiftCardResponse>> addGiftCardRecaptcha(
            @Body AddGiftCardPayload addGiftCardPayload);

    /**
     * saveCreditCard and addCreditCardRecaptcha send the same payload type to different paths and
     * both expect an ApiTokenCard back.
     */
    @POST("api/account/savecard")
    Call<ApiOuterResponse<ApiTokenCard>> saveCreditCard(@Body SaveCreditCardPayload payload);

    @POST("api/account/addcard")
    Call<ApiOuterResponse<ApiTokenCard>> addCreditCardRecaptcha(@Body SaveCreditCardPayload payload);

    /**
     * The reply is a bare Integer whose meaning is set by the server.
     */
    @POST("api/account/removecard")
    Call<ApiOuterResponse<Integer>> removeCreditCard(@Body RemoveCreditCardPayload payload);

    @POST("api/account/changepassword")
    Call<ApiOuterResponse<ChangePasswordResponse>> changePassword(@Body ChangePasswordPayload payload);

    @POST("api/account/updateusername")
    Call<ApiOuterResponse<ChangeEmailResponse>> changeEmail(@Body ChangeEmailPayload payload);

    @POST("api/account/resetpassword")
    Call<ApiOuterResponse<ResetPasswordResponse>> resetPassword(@Body ResetPasswordPayload payload);

    @POST("api/v2/account/register")
    Call<ApiOuterResponse<CreateAccountResponse>> createAccount(@Body CreateAccountPayload payload);

    /**
     * Sends no body. LogoutResponse and LoginPayload are not imported, so Java resolves them from
     * this package.
     */
    @POST("api/account/logout")
    Call<ApiOuterResponse<LogoutResponse>> logout();

    /**
     * enrollInKioskLogIn, unenrollFromKioskLogIn and saveProfile all post to api/account/save and
     * expect SaveResponse. The payload type is the only thing that sets the three calls apart.
     */
    @POST("api/account/save")
    Call<ApiOuterResponse<SaveResponse>> enrollInKioskLogIn(@Body EnrollInKioskLogInPayload payload);

    @POST("api/account/save")
    Call<ApiOuterResponse<SaveResponse>> unenrollFromKioskLogIn(@Body UnenrollFromKioskLogInPayload payload);

    /**
     * The result is a Boolean rather than a model object.
     */
    @POST("api/account/resendtext")
    Call<ApiOuterResponse<Boolean>> resendKioskLogInEnrollmentText(@Body ResendKioskLogInEnrollmentTextPayload payload);

    @POST("api/account/save")
    Call<ApiOuterResponse<SaveResponse>> saveProfile(@Body SaveProfilePayload payload);

    /**
     * The login reply carries the full Account.
     */
    @POST("api/v2/account/loginformobile")
    Call<ApiOuterResponse<Account>> loginWithRecaptcha(@Body LoginPayload payload);
}
