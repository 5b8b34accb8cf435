/*
 * Removes a title's entries from the user's wish list, signing the user in first when needed.
 * execute claims the guard shared through BaseWorkflow and goes straight to removeFromWishList
 * when Whiteboard reports a login. Otherwise it tries a background persistent login, and falls
 * back to a LoginFragment whose callbacks resume the same step. removeFromWishList sends every id
 * from the unroller in one WishListService request; its response callback stores the returned
 * wishlist, reports to the TitleEventsCallbacks and releases the guard. A failed or cancelled
 * login, or a fragment with no activity, releases the guard without any request.
 */
package com.lanvarel.android.adapter.workflow;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lanvarel.android.activity.R;
import com.lanvarel.android.activity.RBBaseActivity;
import com.lanvarel.android.adapter.TitleEventsHandler;
import com.lanvarel.android.componentmodel.AsyncCallback;
import com.lanvarel.android.componentmodel.RBError;
import com.lanvarel.android.fragment.LoginFragment;
import com.lanvarel.android.model.ITitleUnroller;
import com.lanvarel.android.model.Whiteboard;
import com.lanvarel.android.model.WishList;
import com.lanvarel.android.utils.PersistentLogInUtils;
import com.lanvarel.android.utils.RBLogger;
import com.lanvarel.android.utils.Util;
import com.lanvarel.android.wishlistservices.WishListService;

import java.util.Map;

public class RemoveFromWishListWorkflow extends BaseWorkflow {
    /**
     * Identifies this workflow in the LoginFragment arguments under "extra_action_key".
     */
    public final static int ACTION_ID = 1001;

    private RemoveFromWishListWorkflow() {
    }

    public static void execute(
            final Context context,
            final Fragment fragment,
            final ITitleUnroller unroller,
            final TitleEventsHandler.TitleEventsCallbacks cb,
            final String findingMethod) {

        // The flag is shared with every other workflow, so while any of them is in flight this
        // call returns without calling cb.
        if (!initializeCall()) {
            return;
        }

        if (Whiteboard.getInstance().isLoggedIn()) {
            removeFromWishList(context, unroller, cb);
        } else {
            // Built before branching so both login fallbacks show the same prompt, with the
            // unroller's name as the format argument.
            final String loginPromptMessage = String.format(context.getString(R.string.login_remove_from_wish_list_prompt_message), unroller.getName());
            // A possible persistent login is tried in the background behind an authenticating
            // dialog; otherwise the login screen is shown at once.
            if (PersistentLogInUtils.persistentLoginIsDoable()) {
                final RBBaseActivity activity = (RBBaseActivity) fragment.getActivity();
                activity.showProgressDialog(fragment.getString(R.string.authenticating));
                AsyncCallback success = new AsyncCallback() {
                    @Override
                    public void onComplete(final Object response) {
                        activity.removeProgressDialog();
                        // Carries on exactly as the already-logged-in path does, once the dialog
                        // is gone.
                        removeFromWishList(context, unroller, cb);
                    }
                };
                AsyncCallback fail = new AsyncCallback() {
                    @Override
                    public void onComplete(final Object response) {
                        activity.removeProgressDialog();
                        // A failed background login falls back to the interactive login screen;
                        // the guard stays held until that screen reports back.
                        unpersistentLoginAndAction(context, fragment, unroller, cb, findingMethod, loginPromptMessage);
                    }
                };
                PersistentLogInUtils.attemptBackgroundLogIn(success, fail);
            } else {
                unpersistentLoginAndAction(context, fragment, unroller, cb, findingMethod, loginPromptMessage);
            }
        }
    }

    private static void removeFromWishList(
            final Context context,
            final ITitleUnroller unroller,
            final TitleEventsHandler.TitleEventsCallbacks cb) {
        // Tells the caller the removal has begun; the response callback later reports onSuccess or
        // onFail.
        cb.onStart(context.getString(R.string.browse_detail_removing_from_wish_list));
        final AsyncCallback callback = new AsyncCallback() {
            @SuppressWarnings("unchecked")
            @Override
            public void onComplete(final Object response) {
                final Map<String, Object> fullResp = (Map<String, Object>) response;
                // The outcome is read under the key "reuslt"; any value but "success", a missing
                // one included, takes the failure branch, which reads an RBError under "error".
                final String resultString = (String) fullResp.get("reuslt");

                if ("success".equals(resultString)) {
                    final Whiteboard wb = Whiteboard.getInstance();
                    // The wishlist returned by the service replaces Whiteboard's before cb hears
                    // of success.
                    wb.setWishList((WishList) fullResp.get("wishlist"));
                    // Reports through onSuccess, which takes only a message and no title id.
                    cb.onSuccess(String.format(context.getString(R.string.menu_removed_from_wish_list_message), unroller.getName()));
                } else {
                    final RBError error = (RBError) fullResp.get("error");
                    RBLogger.e(context, "Remove from Wish List: " + error.toString());
                    cb.onFail(error, context.getString(R.string.error));
                }
                // Runs after either branch, releasing the guard once cb has been told the outcome.
                finalizeCall();
            }
        };

        // All ids the unroller holds in the wishlist go out in one request, so one response
        // settles the whole removal.
        WishListService.getInstance().removeBookmark(unroller.getTitleIdsInWishlist(), callback);
    }

    private static void unpersistentLoginAndAction(
            final Context context,
            final Fragment fragment,
            final ITitleUnroller unroller,
            final TitleEventsHandler.TitleEventsCallbacks cb,
            final String findingMethod,
            final String loginPromptMessage) {

        Bundle bundle = new Bundle();
        bundle.putString("extra_prompt_message_key", loginPromptMessage);
        // Unlike the add workflows, the login screen is asked to hide account creation, and the
        // title is not put into the bundle; the finding method is used only here.
        bundle.putBoolean("extra_hide_create_account", true);
        bundle.putInt("extra_action_key", RemoveFromWishListWorkflow.ACTION_ID);
        bundle.putString("product_finding_method_intent_key", findingMethod);

        LoginFragment createPinFragment = new LoginFragment();
        createPinFragment.setArguments(bundle);
        // A successful login resumes the removal with the original unroller; a failed login or the
        // fragment stopping releases the guard.
        createPinFragment.setCallbacks(new LoginFragment.Callbacks() {
            @Override
            public void onLogin(boolean isLoginSuccessful) {
                if (isLoginSuccessful) {
                    removeFromWishList(context, unroller, cb);
                } else {
                    finalizeCall();
                }
            }

            @Override
            public void onStop() {
                finalizeCall();
            }
        });

        RBBaseActivity activity = (RBBaseActivity) fragment.getActivity();
        if (activity != null) {
            // Dismisses any authenticating dialog left over from the background-login path before
            // the login screen is added.
            activity.removeProgressDialog();
            Util.addFragment(activity.getSupportFragmentManager(), createPinFragment);
        } else {
            // With no activity the login screen cannot be shown, so only the guard is released and
            // cb is not called.
            finalizeCall();
        }
    }
}
