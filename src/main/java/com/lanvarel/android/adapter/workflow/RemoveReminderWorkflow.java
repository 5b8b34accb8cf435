/*
 * Cancels the coming-soon reminders for every title id an unroller holds, signing the user in
 * first when needed. execute claims the guard shared through BaseWorkflow and goes straight to
 * removeReminders when Whiteboard reports a login. Otherwise it tries a background persistent
 * login, and falls back to a LoginFragment whose callbacks resume the same step. removeReminders
 * sends one ComingSoonService request per id, reports each response separately to the
 * TitleEventsCallbacks, and uses a shared counter so the guard is released only after the last
 * response. An empty id list, a failed or cancelled login, or a fragment with no activity releases
 * the guard without any request.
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
import com.lanvarel.android.model.ITitleUnroller;
import com.lanvarel.android.model.Whiteboard;
import com.lanvarel.android.model.WishList;
import com.lanvarel.android.utils.PersistentLogInUtils;
import com.lanvarel.android.utils.RBLogger;
import com.lanvarel.android.utils.Util;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class RemoveReminderWorkflow extends BaseWorkflow {
    /**
     * Identifies this workflow in the LoginFragment arguments under "extra_action_key"; the value
     * equals RemoveFromWishListWorkflow.ACTION_ID.
     */
    public final static int ACTION_ID = 1001;

    private RemoveReminderWorkflow() {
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
            removeReminders(context, unroller, cb);
        } else {
            // Built before branching so both login fallbacks show the same prompt, with the
            // unroller's name as the format argument.
            final String loginPromptMessage = String.format(context.getString(R.string.login_cancel_reminder_prompt_message), unroller.getName());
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
                        removeReminders(context, unroller, cb);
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

    private static void removeReminders(
            final Context context,
            final ITitleUnroller unroller,
            final TitleEventsHandler.TitleEventsCallbacks callback) {

        final String name = unroller.getName();
        final List<java.lang.Integer> ids = unroller.getTitleIdsInWishlist();
        // With no ids there is no response to wait for, so the guard is released here and callback
        // is never called, not even onStart.
        if (ids.isEmpty()) {
            finalizeCall();
            return;
        }
        // Counts the responses still owed; every per-id callback shares this one counter, e.g.
        // three ids start it at 3 and the third response brings it to 0.
        final AtomicInteger pending = new AtomicInteger(ids.size());

        for (final int id : ids) {
            AsyncCallback removeCallback = new AsyncCallback() {
                @SuppressWarnings("unchecked")
                @Override
                public void onComplete(final Object response) {
                    final Whiteboard wb = Whiteboard.getInstance();
                    final Map<String, Object> fullResp = (Map<String, Object>) response;
                    // The outcome is read under the key "reuslt"; any value but "success", a
                    // missing one included, takes the failure branch, which reads an RBError under
                    // "error".
                    final String resultString = (String) fullResp.get("reuslt");

                    if ("success".equals(resultString)) {
                        // Only the id this response belongs to is dropped from Whiteboard's
                        // coming-soon notifications, so a partial failure leaves the other ids
                        // recorded.
                        wb.removeComingSoonNotify(id);
                        // The stored wishlist is replaced only when this response carries one.
                        if (fullResp.containsKey("wishlist")) {
                            wb.setWishList((WishList) fullResp.get("wishlist"));
                        }
                        // Success and failure are reported once per id, so the caller may see
                        // several onSuccess and onFail calls for one execute.
                        callback.onSuccess(String.format(context.getString(R.string.menu_reminder_cancelled_message), name));
                    } else {
                        final RBError error = (RBError) fullResp.get("error");
                        RBLogger.e(context, "Cancel reminder: " + error.toString());
                        callback.onFail(error, context.getString(R.string.error));
                    }
                    // Releases the guard once every id has had its response.
                    if (pending.decrementAndGet() == 0) {
                        finalizeCall();
                    }
                }
            };

            // onStart is also called once per id, just before each request, pairing with that id's
            // later onSuccess or onFail.
            callback.onStart(context.getString(R.string.browse_detail_canceling_reminder));
            ComingSoonService.getInstance().removeComingSoon(id, removeCallback);
        }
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
        // The login screen is asked to hide account creation, and the unroller is not put into the
        // bundle; the finding method is used only here.
        bundle.putBoolean("extra_hide_create_account", true);
        bundle.putInt("extra_action_key", RemoveReminderWorkflow.ACTION_ID);
        bundle.putString("product_finding_method_intent_key", findingMethod);

        LoginFragment createPinFragment = new LoginFragment();
        createPinFragment.setArguments(bundle);
        // A successful login resumes the cancellation with the original unroller; a failed login
        // or the fragment stopping releases the guard.
        createPinFragment.setCallbacks(new LoginFragment.Callbacks() {
            @Override
            public void onLogin(boolean isLoginSuccessful) {
                if (isLoginSuccessful) {
                    removeReminders(context, unroller, cb);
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
