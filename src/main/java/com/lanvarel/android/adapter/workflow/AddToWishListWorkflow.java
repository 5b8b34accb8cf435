/*
 * Adds a title to the user's wish list, signing the user in first when needed. execute claims the
 * guard shared through BaseWorkflow and goes straight to addToWishList when Whiteboard reports a
 * login. Otherwise it tries a background persistent login, and falls back to a LoginFragment whose
 * callbacks resume the same step. addToWishList sends the request through WishListService; its
 * response callback tracks the action, stores the returned wishlist, reports to the
 * TitleEventsCallbacks and releases the guard. A failed or cancelled login, or a fragment with no
 * activity, releases the guard without any request.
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
import com.lanvarel.android.model.IBaseTitle;
import com.lanvarel.android.model.Whiteboard;
import com.lanvarel.android.model.WishList;
import com.lanvarel.android.utils.PersistentLogInUtils;
import com.lanvarel.android.utils.RBLogger;
import com.lanvarel.android.utils.RBTracker;
import com.lanvarel.android.utils.Util;
import com.lanvarel.android.wishlistservices.WishListService;

import java.util.Map;

public class AddToWishListWorkflow extends BaseWorkflow {
    /**
     * Identifies this workflow in the LoginFragment arguments under "extra_action_key".
     */
    public final static int ACTION_ID = 1000;

    private AddToWishListWorkflow() {
    }

    public static void execute(
            final Context context,
            final Fragment fragment,
            final IBaseTitle unrolled,
            final TitleEventsHandler.TitleEventsCallbacks cb,
            final String findingMethod) {

        // The flag is shared by every BaseWorkflow subclass, so while any workflow is in flight
        // this call is dropped without calling cb.
        if (!initializeCall()) {
            return;
        }

        if (Whiteboard.getInstance().isLoggedIn()) {
            addToWishList(context, unrolled, cb, findingMethod);
        } else {
            // Built before branching so both login fallbacks show the same prompt, with the
            // title's name as the format argument.
            final String loginPromptMessage = String.format(context.getString(R.string.login_add_to_wish_list_prompt_message), unrolled.getName());
            // A possible persistent login is tried in the background behind an authenticating
            // dialog; otherwise the login screen is shown at once.
            if (PersistentLogInUtils.persistentLoginIsDoable()) {
                final RBBaseActivity activity = (RBBaseActivity) fragment.getActivity();
                activity.showProgressDialog(fragment.getString(R.string.authenticating));
                AsyncCallback success = new AsyncCallback() {
                    @Override
                    public void onComplete(final Object response) {
                        activity.removeProgressDialog();
                        // Continues exactly as the already-logged-in path does, after dismissing
                        // the dialog.
                        addToWishList(context, unrolled, cb, findingMethod);
                    }
                };
                AsyncCallback fail = new AsyncCallback() {
                    @Override
                    public void onComplete(final Object response) {
                        // The authenticating dialog is not dismissed here;
                        // unpersistentLoginAndAction dismisses it when it adds the login screen.
                        unpersistentLoginAndAction(context, fragment, unrolled, cb, findingMethod, loginPromptMessage);
                    }
                };
                PersistentLogInUtils.attemptBackgroundLogIn(success, fail);
            } else {
                unpersistentLoginAndAction(context, fragment, unrolled, cb, findingMethod, loginPromptMessage);
            }
        }
    }

    private static void addToWishList(
            final Context context,
            final IBaseTitle title,
            final TitleEventsHandler.TitleEventsCallbacks cb,
            final String findingMethod) {
        // Tells the caller the work has begun; the response callback later reports
        // onAddWishlistReminderSuccess or onFail.
        cb.onStart(context.getString(R.string.browse_detail_adding_to_wish_list));
        final int id = title.getId();
        final AsyncCallback callback = new AsyncCallback() {
            @SuppressWarnings("unchecked")
            @Override
            public void onComplete(final Object response) {
                final Map<String, Object> fullResp = (Map<String, Object>) response;
                // The outcome is read under the key "reuslt"; any value but "success", a missing
                // one included, takes the failure branch, which reads an RBError under "error".
                final String resultString = (String) fullResp.get("reuslt");
                final Whiteboard wb = Whiteboard.getInstance();

                if ("success".equals(resultString)) {
                    // Tracking runs only for a successful add, with the finding method the caller
                    // passed in.
                    RBTracker.trackAddToWishListAction(id, findingMethod);
                    // The wishlist returned by the service replaces the one held by Whiteboard
                    // before cb hears of success.
                    wb.setWishList((WishList) fullResp.get("wishlist"));
                    cb.onAddWishlistReminderSuccess(String.format(context.getString(R.string.menu_added_to_wish_list_message), title.getName()), id);
                } else {
                    final RBError error = (RBError) fullResp.get("error");
                    RBLogger.e(context, "Add to Wish List: " + error.toString());
                    cb.onFail(error, context.getString(R.string.error));
                }
                // Runs after either branch, releasing the guard once cb has been told the outcome.
                finalizeCall();
            }
        };

        // Asynchronous; until callback runs the guard stays held and execute on any workflow
        // returns early.
        WishListService.getInstance().addBookmark(id, callback);
    }

    private static void unpersistentLoginAndAction(
            final Context context,
            final Fragment fragment,
            final IBaseTitle unrolled,
            final TitleEventsHandler.TitleEventsCallbacks cb,
            final String findingMethod,
            final String loginPromptMessage) {
        Bundle bundle = new Bundle();
        // LoginFragment gets the prompt text, this workflow's ACTION_ID, the finding method and
        // the title as a Serializable.
        bundle.putString("extra_prompt_message_key", loginPromptMessage);
        bundle.putInt("extra_action_key", AddToWishListWorkflow.ACTION_ID);
        bundle.putString("product_finding_method_intent_key", findingMethod);
        bundle.putSerializable("extra_unrolled_key", unrolled);

        LoginFragment createPinFragment = new LoginFragment();
        createPinFragment.setArguments(bundle);
        // A successful login resumes the add with the original arguments; a failed login or the
        // fragment stopping releases the guard.
        createPinFragment.setCallbacks(new LoginFragment.Callbacks() {
            @Override
            public void onLogin(boolean isLoginSuccessful) {
                if (isLoginSuccessful) {
                    addToWishList(context, unrolled, cb, findingMethod);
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
            // Dismisses any authenticating dialog still showing from the background-login path
            // before the login screen is added.
            activity.removeProgressDialog();
            Util.addFragment(activity.getSupportFragmentManager(), createPinFragment);
        } else {
            // With no activity the login screen cannot be shown, so only the guard is released and
            // cb is not called.
            finalizeCall();
        }
    }
}
