/*
 * Shows the user's rewards points as an animated progress bar, with the points still needed and
 * the credit count. On each start, checkEnrollment reads rewards data from the Whiteboard. Without
 * data it either shows a dialog for a former member or finishes the activity. If the data has
 * never been loaded, it is fetched through AccountService behind a progress dialog, written back
 * to the Whiteboard and to the cart's credit count, and then shown. The fragment listens to the
 * bar's animation: the text is blanked when the animation starts and filled in when it ends.
 * onStop resets the bar to zero so the next start animates again.
 */
package com.lanvarel.android.fragment;

import android.app.ActionBar;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.actionbarsherlock.internal.nineoldandroids.animation.Animator;
import com.lanvarel.android.accountservices.AccountService;
import com.lanvarel.android.activity.R;
import com.lanvarel.android.activity.RewardsDetailsActivity;
import com.lanvarel.android.componentmodel.AsyncCallback;
import com.lanvarel.android.model.RedboxRewards;
import com.lanvarel.android.model.RedboxRewardsSummary;
import com.lanvarel.android.model.ShoppingCart;
import com.lanvarel.android.model.Whiteboard;
import com.lanvarel.android.utils.RBTracker;
import com.lanvarel.android.view.PlayPassProgressBar;

import java.util.Map;

public class RewardsCreditsFragment extends Fragment implements com.actionbarsherlock.internal.nineoldandroids.animation.Animator.AnimatorListener {
    private View mView;
    private PlayPassProgressBar mBar;
    private TextView mPointsTextView;
    private TextView mCreditsTextView;
    private TextView mPointsReminder;
    private ProgressDialog mProgressDialogialog;
    /**
     * Re-read from the Whiteboard on every checkEnrollment and passed as-is to the details screen,
     * so it may still be unloaded or null when the details button is tapped.
     */
    private RedboxRewards mRedboxRewards;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.rewards_layout, container, false);
        mBar = (PlayPassProgressBar) mView.findViewById(R.id.play_pass_progress);
        mCreditsTextView = (TextView) mView.findViewById(R.id.play_pass_credits);
        mPointsTextView = (TextView) mView.findViewById(R.id.play_pass_points);
        mPointsReminder = (TextView) mView.findViewById(R.id.play_pass_use_points_reminder);
        mPointsReminder.setText(Html.fromHtml("<b>" + getResources().getString(R.string.use_credit_now_for_free_movie) + "</b>"));
        View detailsbtn = mView.findViewById(R.id.details_button);
        detailsbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), RewardsDetailsActivity.class);
                intent.putExtra("redbox_rewards", mRedboxRewards);
                startActivity(intent);

            }
        });

        ActionBar actionBar = getActivity().getActionBar();
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setTitle(R.string.play_pass);

        return mView;
    }

    private void checkEnrollment() {
        // Has user enrolled in rewards program?
        mRedboxRewards = Whiteboard.getInstance().getRedboxRewards();
        boolean bMember = Whiteboard.getInstance().isRewardsMember();
        boolean bMemberActive = Whiteboard.getInstance().isRewardsMemberActive();
        boolean bMemberPrev = Whiteboard.getInstance().isRewardsMemberPrev();
        boolean bMemberActivePrev = Whiteboard.getInstance().isRewardsMemberActivePrev();

        // No rewards data, no current membership, but both previous flags set means a lapsed
        // member, who gets a dialog and leaves when it is closed. Any other case without rewards
        // data finishes the activity at once.
        if (mRedboxRewards == null && // not logged
            (!bMember && !bMemberActive) && // not a member currently
            bMemberPrev && bMemberActivePrev) { // but "was" a member earlier
            // Inform user
            NoPlayPassDialogFragment dlg = new NoPlayPassDialogFragment();
            dlg.setCallbacks(new NoPlayPassDialogFragment.Callbacks() {
                @Override
                public void onNeutralBtnClick() {
                    // The dialog can be closed after the fragment has detached, so the activity is
                    // checked before finishing it.
                    if (getActivity() != null)
                        getActivity().finish();
                }
            });
            dlg.show(this.getFragmentManager(), "NoPlayPassDialogFragment");
        } else if (mRedboxRewards == null) {
            if (getActivity() != null)
                getActivity().finish();
        }

        // Nothing to show without rewards data
        if (mRedboxRewards == null) {
            // This return is reached both after showing the dialog and after finishing the
            // activity, so nothing below runs without rewards data.
            return;
        }

        // A null load date means the summary has not been fetched yet, so it is requested instead
        // of drawing empty values.
        if (mRedboxRewards.getDateLoaded() == null) {
            mProgressDialogialog = new ProgressDialog(getActivity());
            mProgressDialogialog.setMessage("Fetching credit status...");
            mProgressDialogialog.show();
            AccountService.getInstance().getRedboxRewards(new AsyncCallback() {
                @SuppressWarnings("unchecked")
                @Override
                public void onComplete(Object result) {
                    // The result must be a Map whose "rewards" entry is a RedboxRewards or null.
                    Map<String, Object> res = (Map<String, Object>) result;
                    RedboxRewards localRedboxRewards = (RedboxRewards) res.get("rewards");

                    // The Whiteboard is overwritten even with null, and the stored flags are
                    // updated only when rewards came back.
                    Whiteboard.getInstance().setRedboxRewards(localRedboxRewards);
                    if (localRedboxRewards != null) {
                        Whiteboard.getInstance().storeRewardsDataImmediate(
                                localRedboxRewards.isPunchCardEnabled(),
                                localRedboxRewards.isPunchCardEnrolled(),
                                Whiteboard.getInstance().isRewardsMember(),
                                Whiteboard.getInstance().isRewardsMemberActive());
                    }

                    // Set credit count
                    int nShoppingCredit = 0;
                    if (localRedboxRewards != null) {
                        nShoppingCredit = localRedboxRewards.getCreditCount();
                    }

                    ShoppingCart shoppingCart = Whiteboard.getInstance().getShoppingCart();
                    if (shoppingCart != null) {
                        shoppingCart.setNumberOfCredits(nShoppingCredit);
                    }

                    mProgressDialogialog.dismiss();
                    // Re-reads the Whiteboard so that the field and the details button use the
                    // fetched data; the bar is drawn only if data arrived.
                    mRedboxRewards = Whiteboard.getInstance().getRedboxRewards();
                    if (mRedboxRewards != null) {
                        updateProgress();
                    }
                }
            });
        } else {
            updateProgress();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        RBTracker.trackRedboxRewardsPage();
        checkEnrollment();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Passing a null listener means this reset does not trigger the text updates, and the next
        // onStart animates up from zero.
        mBar.setProgress(0, null);
    }

    private void updateProgress() {
        RedboxRewardsSummary redboxRewardsSummary = mRedboxRewards.getRewardsSummary();
        // A threshold of -1 falls back to a scale of 100. For example, threshold 500 and 320
        // current points draw 320 of 500, while threshold -1 with 40 points draws 40 of 100.
        int max = redboxRewardsSummary.getThresholdPoints() == -1 ? 100 : redboxRewardsSummary.getThresholdPoints();
        mBar.setMaxProgressValue(max);
        int progress = mRedboxRewards.getRewardsSummary().getCurrentPoints();
        mBar.setProgress(progress, this);
    }

    @Override
    public void onAnimationStart(Animator arg0) {
        // The labels are blanked while the bar moves and filled in onAnimationEnd, so numbers
        // appear only once the bar has reached its value.
        mPointsTextView.setText("");
        mCreditsTextView.setText("");
        mPointsReminder.setVisibility(View.INVISIBLE);

    }

    @Override
    public void onAnimationEnd(Animator arg0) {
        // The animation can end after the fragment has detached, and getResources needs an
        // attached fragment, so the labels are filled only while it is added.
        if (isAdded()) {
            int left = mRedboxRewards.getRewardsSummary().getPointsRequiredToRedeemCredit();
            Resources res = getResources();
            // The plural form follows the count, so left = 1 selects the singular string and left
            // = 5 the plural one, with the number inserted into either.
            String pointsLeft = res.getQuantityString(R.plurals.play_pass_point_until_next_credit, left, left);
            pointsLeft = "<b>" + pointsLeft + "</b>";
            mPointsTextView.setText(Html.fromHtml(pointsLeft));

            String creditsString = "<b>" + String.format(getResources().getString(R.string.play_pass_credits), mRedboxRewards.getCreditCount()) + "</b>";
            mCreditsTextView.setText(Html.fromHtml(creditsString));
            // The reminder to use a credit is shown only when at least one credit is available.
            mPointsReminder.setVisibility(mRedboxRewards.getCreditCount() > 0 ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void onAnimationCancel(Animator arg0) {
        // Do nothing for now
    }

    @Override
    public void onAnimationRepeat(Animator arg0) {
        // Do nothing for now

    }
}
