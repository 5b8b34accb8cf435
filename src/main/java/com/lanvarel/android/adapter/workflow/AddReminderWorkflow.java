/*
 * Turns a title into a coming-soon reminder, signing the user in first when needed. execute claims
 * the guard shared through BaseWorkflow and goes straight to addReminder when Whiteboard reports a
 * login. Otherwise it tries a background persistent login, and falls back to a LoginFragment whose
 * callbacks resume the same step. addReminder sends the request through ComingSoonService; its
 * response callback updates Whiteboard, reports to the TitleEventsCallbacks and releases the
 * guard. A failed or cancelled login, or a fragment with no activity, releases the guard without
 * sending any request.
 */
package com.lanvarel.android.adapter.workflow;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lanvarel.android.activity.R;
import com.lanvarel.android.activity.RBBaseActivity;
import com.lanvarel.android.adapter.TitleEventsHandler;
import com.lanvarel.android.comingsoonservices.ComingSoonService;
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

import java.util.Map;

public class AddReminderWorkflow extends BaseWorkflow {
    /**
     * Identifies this workflow in the LoginFragment arguments under "extra_action_key".
     */
    public final static int ACTION_ID = 1002;

    private AddReminderWorkflow() {
    }

    public static void execute(
            final Context context,
            final Fragment fragment,
            final IBaseTitle unrolled,
            final TitleEventsHandler.TitleEventsCallbacks cb,
            final String findingMethod) {

        // The flag is shared by every BaseWorkflow subclass, so while any workflow is in flight
        // this call is dropped without calling cb at all.
        if (!initializeCall()) {
            return;
        }

        if (Whiteboard.getInstance().isLoggedIn()) {
            addReminder(context, unrolled, cb, findingMethod);
        } else {
            // Built once so the background-login fallback and the direct fallback show the same
            // prompt; the title's name fills the string's format argument.
            final String loginPromptMessage = String.format(context.getString(R.string.login_remind_me_prompt_message), unrolled.getName());
            // When a persistent login can be tried, it runs in the background behind an
            // authenticating dialog; otherwise the login screen is shown straight away.
            if (PersistentLogInUtils.persistentLoginIsDoable()) {
                final RBBaseActivity activity = (RBBaseActivity) fragment.getActivity();
                activity.showProgressDialog(fragment.getString(R.string.authenticating));
                AsyncCallback success = new AsyncCallback() {
                    @Override
                    public void onComplete(final Object response) {
                        // Dismisses the authenticating dialog, then carries on exactly as if the
                        // user had already been logged in.
                        activity.removeProgressDialog();
                        addReminder(context, unrolled, cb, findingMethod);
                    }
                };
                AsyncCallback fail = new AsyncCallback() {
                    @Override
                    public void onComplete(final Object response) {
                        activity.removeProgressDialog();
                        // A failed background login falls back to the interactive login screen
                        // with the same prompt; the guard stays held until that screen reports
                        // back.
                        unpersistentLoginAndAction(context, fragment, unrolled, cb, findingMethod, loginPromptMessage);
                    }
                };
                PersistentLogInUtils.attemptBackgroundLogIn(success, fail);
            } else {
                unpersistentLoginAndAction(context, fragment, unrolled, cb, findingMethod, loginPromptMessage);
            }
        }
    }

    private static void addReminder(
            final Context context,
            final IBaseTitle title,
            final TitleEventsHandler.TitleEventsCallbacks cb,
            final String findingMethod) {
        // Tells the caller the work has begun; the response callback later reports either
        // onAddWishlistReminderSuccess or onFail.
        cb.onStart(context.getString(R.string.browse_detail_setting_reminder));
        final int id = title.getId();
        final Whiteboard wb = Whiteboard.getInstance();

        AsyncCallback callback = new AsyncCallback() {
            @SuppressWarnings("unchecked")
            @Override
            public void onComplete(final Object response) {
                final Map<String, Object> fullResp = (Map<String, Object>) response;
                // The outcome is read under the key "reuslt"; any value other than "success", a
                // missing one included, takes the failure branch, which reads an RBError under
                // "error".
                final String resultString = (String) fullResp.get("reuslt");

                if ("success".equals(resultString)) {
                    // Whiteboard records the reminder before cb hears of success, so anything cb
                    // reads from Whiteboard already includes it.
                    wb.addComingSoonNotify(id);
                    RBTracker.trackAddToWishListAction(id, findingMethod);
                    // The stored wishlist is replaced only when the response carries one;
                    // otherwise it is left as it was.
                    if (fullResp.containsKey("wishlist")) {
                        wb.setWishList((WishList) fullResp.get("wishlist"));
                    }
                    cb.onAddWishlistReminderSuccess(String.format(context.getString(R.string.menu_reminder_added_message), title.getName()), id);
                } else {
                    final RBError error = (RBError) fullResp.get("error");
                    RBLogger.e(context, "Add reminder: " + error.toString());
                    cb.onFail(error, context.getString(R.string.error));
                }
                // Runs after either branch, so the guard is released on success and on failure
                // once cb has been told.
                finalizeCall();
            }
        };

        // The request is asynchronous; until callback runs the guard stays held and execute on any
        // workflow returns early.
        ComingSoonService.getInstance().addComingSoon(id, callback);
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
        // the title itself as a Serializable.
        bundle.putString("extra_prompt_message_key", loginPromptMessage);
        bundle.putInt("extra_action_key", AddReminderWorkflow.ACTION_ID);
        bundle.putString("product_finding_method_intent_key", findingMethod);
        bundle.putSerializable("extra_unrolled_key", unrolled);

        LoginFragment createPinFragment = new LoginFragment();
        createPinFragment.setArguments(bundle);
        // A successful login resumes the reminder with the original arguments; a failed login or
        // the fragment stopping releases the guard so the action can be tried again.
        createPinFragment.setCallbacks(new LoginFragment.Callbacks() {
            @Override
            public void onLogin(boolean isLoginSuccessful) {
                if (isLoginSuccessful) {
                    addReminder(context, unrolled, cb, findingMethod);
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
            // Any authenticating dialog left over from the background-login path is dismissed
            // before the login screen is added.
            activity.removeProgressDialog();
            Util.addFragment(activity.getSupportFragmentManager(), createPinFragment);
        } else {
            // Without an activity there is nowhere to show the login screen, so only the guard is
            // released; cb is not called on this path.
            finalizeCall();
        }
    }
}
