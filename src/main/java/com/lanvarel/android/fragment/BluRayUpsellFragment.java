/*
 * Shows up to five offered titles as box-art slots with checkboxes, then reports the user's choice
 * through OnChangeListener. onCreateView reads the "titles" argument and fills slots by looking up
 * view ids built from a prefix plus the slot number. It records the slot order in mSlotTitles and
 * hides unused slots. The Yes and No buttons read the checkboxes back, call onUpgrade and pop the
 * back stack. The background bitmap is recycled in onStop and decoded again in onStart.
 */
package com.lanvarel.android.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.lanvarel.android.activity.R;
import com.lanvarel.android.model.IUnrolledTitle;
import com.lanvarel.android.model.Titles;
import com.lanvarel.android.model.Whiteboard;
import com.lanvarel.android.model.parcel.TitleParcel;
import com.lanvarel.android.utils.RBTracker;
import com.lanvarel.android.utils.SharedPreferencesManager;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.bitmapcache.CacheableImageView;

/**
 * Fragment offering Blu-Ray upgrades for a set of titles.
 */
public class BluRayUpsellFragment extends BaseFragment {

    /**
     * Callback interface implemented by anyone who would like to get notified by callback
     * behavior from this fragment.
     */
    public interface OnChangeListener {
        /**
         * Called by both buttons. No passes the whole offered list with optOut true; Yes passes
         * only the chosen titles with optOut false.
         */
        public void onUpgrade(List<TitleParcel> titles, boolean optOut);
        /**
         * Called from this fragment's onStop, before its background bitmap is recycled.
         */
        public void onStop();
    }

    private OnChangeListener mOnChangeListener;
    private TextView mFAQ;

    // Titles offered for upgrade
    private ArrayList<TitleParcel> mTitles;

    // Titles in the order their slots were filled; slot n holds mSlotTitles.get(n - 1)
    private ArrayList<TitleParcel> mSlotTitles;

    /**
     * @param listener Listener to be informed about change events
     */
    public void setOnChangeListener(OnChangeListener listener) {
        mOnChangeListener = listener;
    }

    /* (non-Javadoc)
     * @see com.actionbarsherlock.app.SherlockFragment#onCreateView(android.view.LayoutInflater, android.view.ViewGroup, android.os.Bundle)
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View v = inflater.inflate(R.layout.bluray_upsell_layout, container, false);
        mFAQ = (TextView) v.findViewById(R.id.bluray_upsell);
        mFAQ.setMovementMethod(LinkMovementMethod.getInstance());

        if (getArguments() != null && getArguments()
                .getSerializable("titles") != null) {
            // Without this argument, mTitles stays null. Yes then reports an empty list, and No
            // passes null to onUpgrade.
            mTitles = getArguments().getParcelableArrayList("titles");
            if (mTitles != null) {
                // i is the next free slot; it advances only when a title is actually shown.
                int i = 1;
                mSlotTitles = new ArrayList<TitleParcel>();
                Titles master = Whiteboard.getInstance().getAllTitles();
                for (TitleParcel title : mTitles) {
                    // Slot views are found by name at runtime; for example, i = 2 looks up
                    // "upsell_image_2".
                    int imageResId = getResources().getIdentifier("upsell_image_" + i, "id", getActivity().getPackageName());
                    CacheableImageView image = (CacheableImageView) v.findViewById(imageResId);
                    image.setTag(i);
                    // Every visited slot is reset to bg_dvd, including one whose title is then
                    // skipped, and the next shown title reuses that slot. Example: titles [A,
                    // null, C] put A in slot 1 and C in slot 2, leaving i at 3.
                    image.setBackgroundResource(R.drawable.bg_dvd);

                    // Skip null titles
                    if(title != null) {
                        IUnrolledTitle bluRayTitle = master.getIUnrolledTitle(title.sid);
                        // A title with no entry in the Whiteboard's full title set is skipped,
                        // just like a null one.
                        if(bluRayTitle != null) {
                            String url = bluRayTitle.getThumbImagePath();
                            // Picasso loads the thumbnail asynchronously; place_holder_empty shows
                            // while it loads and also if loading fails.
                            Picasso.with(getActivity()).load(url).
                                    placeholder(R.drawable.place_holder_empty).
                                    error(R.drawable.place_holder_empty).
                                    into(image);
                            int textResId = getResources().getIdentifier(
                                "upsell_title_" + i, "id", getActivity().getPackageName());
                            TextView tv = (TextView) v.findViewById(textResId);
                            tv.setText(title.name);
                            int chkBoxResId = getResources().getIdentifier(
                                "upsell_checkbox_" + i, "id", getActivity().getPackageName());
                            CheckBox checkbox = (CheckBox) v
                                .findViewById(chkBoxResId);

                            // This depends on the size of the offered list, not on how many slots
                            // were filled. With one offered title there is no checkbox and no tap
                            // handler, and Yes upgrades that title directly.
                            if (mTitles.size() > 1) {
                                checkbox.setTag(i);
                                checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                                    @Override
                                    public void onCheckedChanged(CompoundButton buttonView,
                                        boolean isChecked) {
                                        // The tag holds the slot number set above, so the listener
                                        // finds the matching image without keeping a reference to
                                        // it.
                                        int index = (Integer) buttonView.getTag();
                                        int imageResId = getResources()
                                            .getIdentifier("upsell_image_" + index, "id",
                                                getActivity().getPackageName());
                                        CacheableImageView image = (CacheableImageView) getView()
                                            .findViewById(imageResId);
                                        // box_art_bg marks a checked slot and bg_dvd an unchecked
                                        // one.
                                        image.setBackgroundResource(isChecked ? R.drawable.box_art_bg : R.drawable.bg_dvd);
                                    }
                                });
                            } else {
                                checkbox.setVisibility(View.GONE);
                            }

                            if (mTitles.size() > 1) {
                                image.setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        int index = (Integer) v.getTag();
                                        int chkBoxResId = getResources().getIdentifier("upsell_checkbox_" + index, "id", getActivity().getPackageName());
                                        CheckBox checkbox = (CheckBox) getView().findViewById(chkBoxResId);
                                        // toggle() also fires the checkbox listener above, which
                                        // updates the same image background.
                                        checkbox.toggle();
                                        v.setBackgroundResource(checkbox.isChecked() ? R.drawable.box_art_bg : R.drawable.bg_dvd);
                                    }
                                });
                            }
                            // Only shown titles are added, so mSlotTitles.get(n - 1) is always the
                            // title in slot n.
                            mSlotTitles.add(title);
                            ++i;
                        }
                    }
                }

                // With a single offered title there is nothing to tap, so the tap instruction is
                // hidden.
                if (mTitles.size() == 1) {
                    v.findViewById(R.id.tap_titles_text)
                        .setVisibility(View.GONE);
                }
                // Starts from the first unfilled slot and hides each remaining slot's parent
                // container up to slot 5. Example: two shown titles leave i at 3, so slots 3, 4
                // and 5 are hidden.
                for (; i <= 5; i++) {
                    int resId = getResources()
                        .getIdentifier("upsell_image_" + i, "id", getActivity().getPackageName());
                    View parent = (View) v.findViewById(resId).getParent();
                    parent.setVisibility(View.GONE);
                }
            }
        }


        final CheckBox optOutUpsellCheckbox = (CheckBox) v.findViewById(R.id.upgrade_opt_out_checkbox);

        View btnNo = v.findViewById(R.id.btn_no);
        btnNo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A decline is tracked only when the user is not also opting out.
                if (optOutUpsellCheckbox.isChecked()) {
                    SharedPreferencesManager.lazyPutBoolean("upsellOptOut", true);
                } else {
                    RBTracker.trackDeclinedUpsellAction(mTitles);
                }
                if (mOnChangeListener != null) {
                    // optOut is true here even when the opt-out checkbox is clear, and the full
                    // offered list is passed rather than the checked titles.
                    mOnChangeListener.onUpgrade(mTitles, true);
                }
                // Both buttons close the screen by popping the back stack after the listener has
                // been notified.
                getFragmentManager().popBackStack();
            }
        });

        View btnYes = v.findViewById(R.id.btn_yes);
        btnYes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (optOutUpsellCheckbox.isChecked()) {
                    SharedPreferencesManager.putBoolean("upsellOptOut", true);
                }
                if (mOnChangeListener != null) {
                    List<TitleParcel> upgradedTitles = new ArrayList<TitleParcel>();
                    if (mTitles != null) {
                        int i = 1;
                        // With one offered title no checkbox was shown, so that title counts as
                        // chosen.
                        if (mTitles.size() == 1) {
                            upgradedTitles.add(mTitles.get(0));
                        } else {
                            // Checkbox n maps to mSlotTitles.get(n - 1), the title shown in slot n.
                            for (; i <= mSlotTitles.size(); i++) {
                                int chkBoxResId = getResources()
                                    .getIdentifier("upsell_checkbox_" + i, "id",
                                        getActivity().getPackageName());
                                CheckBox checkbox = (CheckBox) getView()
                                    .findViewById(chkBoxResId);
                                if (checkbox.isChecked()) {
                                    // Example: with slots 1 and 2 filled and only checkbox 2
                                    // checked, the result is [mSlotTitles.get(1)].
                                    upgradedTitles.add(mSlotTitles.get(i - 1));
                                }
                            }
                        }
                    }
                    // The list is empty when no checkbox is checked.
                    mOnChangeListener.onUpgrade(upgradedTitles, false);
                }
                getFragmentManager().popBackStack();
            }

        });
        return v;
    }

    /* (non-Javadoc)
     * @see com.actionbarsherlock.app.SherlockFragment#onActivityCreated(android.os.Bundle)
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // super runs first and sets BaseFragment's tiled background, which this one then replaces.
        super.onActivityCreated(savedInstanceState);
        // apply background
        BitmapDrawable background = new BitmapDrawable(getResources(),
            BitmapFactory.decodeResource(getResources(), R.drawable.starburst_bg));
        background.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        getView().setBackgroundDrawable(background);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Restore the background if onStop recycled its bitmap.
        Drawable drawable = getView().getBackground();
        // On the first start, onActivityCreated has just set a live bitmap, so nothing is decoded
        // again.
        if (drawable instanceof BitmapDrawable
            && ((BitmapDrawable) drawable).getBitmap().isRecycled()) {
            BitmapDrawable background = new BitmapDrawable(getResources(),
                BitmapFactory.decodeResource(getResources(), R.drawable.starburst_bg));
            background.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            getView().setBackgroundDrawable(background);
        }
    }

    /* (non-Javadoc)
     * @see com.lanvarel.android.fragment.BaseFragment#onResume()
     */
    @Override
    public void onResume() {
        super.onResume();
        String s = "";
        // An empty string clears the ActionBar title when no "title" argument was given.
        if (getArguments() != null && getArguments().getString("title") != null) {
            s = getArguments().getString("title");
        }
        if (mTitles != null) {
            // This runs on every resume, so returning to the screen tracks the offer again.
            RBTracker.trackReceivedUpsellAction(mTitles);
        }
        ((SherlockFragmentActivity) getActivity()).getSupportActionBar().setTitle(s);
    }

    /* (non-Javadoc)
     * @see com.lanvarel.android.fragment.BaseFragment#onStop()
     */
    @Override
    public void onStop() {
        if (mOnChangeListener != null) {
            mOnChangeListener.onStop();
        }
        // The listener is told first, then the background bitmap is recycled; onStart decodes a
        // fresh one when the screen returns.
        Drawable drawable = getView().getBackground();
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            Bitmap bitmap = bitmapDrawable.getBitmap();
            // Once recycled, the drawable must not be drawn again until onStart replaces it.
            bitmap.recycle();
        }
        // super.onStop runs last, restoring the hidden menu items and closing the keyboard.
        super.onStop();
    }
}
