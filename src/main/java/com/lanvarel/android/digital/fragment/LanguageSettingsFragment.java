/*
 * Shows a two-page ViewFlipper panel for choosing the audio language and closed captions. Page 0
 * shows the current audio and caption choices. Tapping either row flips to page 1, a single shared
 * list whose adapter, click listener, title and back action are swapped for audio or captions.
 * Choices go to the ILanguageSelectionHelper taken from the init args, and the summary text views
 * are updated to match. The caption list has an extra "off" entry at position 0, so caption
 * positions are one higher than the helper's indices.
 */
package com.lanvarel.android.digital.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.cd.sdk.lib.interfaces.playback.ILanguageSelectionHelper;
import com.cd.sdk.lib.models.enums.Enums;
import com.lanvarel.android.activity.R;

import java.util.ArrayList;
import java.util.List;

import sdk.contentdirect.common.CDLog;

/**
 * The fragment takes its arguments through a constructor rather than a Bundle, which lint flags;
 * this annotation silences that check.
 */
@SuppressLint("ValidFragment")
public class LanguageSettingsFragment extends Fragment {
    private static final String LOG_TAG = LanguageSettingsFragment.class.getSimpleName();

    /**
     * Both adapters are created on the first expand of their list and then kept, so later expands
     * only refresh the selected index.
     */
    private LanguageAdapter mCCLanguageAdapter;
    private LanguageAdapter mAudioLanguageAdapter;
    /**
     * Supplies the option lists used for the summary texts and the starting selection positions.
     */
    private LanguageSettingsFragmentInitArgs mInitArgs;

    // Main views
    private LinearLayout mAudioOptionsLayout;
    private TextView mSelectedAudioTextView;

    private LinearLayout mCCOptionsLayout;
    private TextView mSelectedCCTextView;

    private Button mCloseBtn;

    // Expanded views
    private ListView mExpandedOptionsListView;
    private TextView mExpandedTitleTextView;
    private Button mExpandedBackBtn;

    private ViewFlipper rootViewFlipper;
    /**
     * Starts as the helper from the init args and can be replaced later through setLanguageHelper.
     */
    private ILanguageSelectionHelper mLanguageHelper;

    public LanguageSettingsFragment(LanguageSettingsFragmentInitArgs initArgs) {
        mInitArgs = initArgs;
        this.mLanguageHelper = initArgs.LanguageSelectionHelper;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.digital_player_language_audio_cc_main, container, false);
        loadMainViews(rootView);
        return rootView;
    }

    /**
     * Views are looked up on the first call, and again whenever rootView holds a different
     * flipper. Otherwise calls reuse those views and ignore the passed rootView, except for the
     * audio text lookup.
     * Listeners and animations are reset on every call.
     */
    public void loadMainViews(View rootView) {
        if(rootViewFlipper == null || (rootView != null && rootView.findViewById(R.id.root_viewflipper) != rootViewFlipper)){
            // Main views
            rootViewFlipper = (ViewFlipper)rootView.findViewById(R.id.root_viewflipper);
            mSelectedAudioTextView = (TextView)rootView.findViewById(R.id.audio_selection_text);
            mAudioOptionsLayout = (LinearLayout)rootView.findViewById(R.id.audio_options);
            mCCOptionsLayout = (LinearLayout)rootView.findViewById(R.id.cc_options);
            mSelectedCCTextView = (TextView)rootView.findViewById(R.id.cc_selection_text);
            mCloseBtn = (Button)rootView.findViewById(com.urbanairship.R.id.close_button);

            // Expanded views
            mExpandedOptionsListView = (ListView)rootView.findViewById(R.id.language_options_list);
            mExpandedTitleTextView = (TextView)rootView.findViewById(R.id.header_title);
            mExpandedBackBtn = (Button)rootView.findViewById(R.id.back_button);
        }

        // These animations are used for the next showNext; each expand method sets a different
        // pair afterwards, so they must be reset whenever the main views are loaded.
        rootViewFlipper.clearAnimation();
        rootViewFlipper.setInAnimation(AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.digital_player_slide_in_right));
        rootViewFlipper.setOutAnimation(AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.digital_player_slide_out_left));

        mAudioOptionsLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The list is shown first; the rows are then made visible again when audio and
                // captions are available.
                showExpandedAudioView(getResources().getString(R.string.digital_player_audio_language), mLanguageHelper.getAllAudioLanguages());

                if(mLanguageHelper.getMultiAudioAvailable())
                    setAudioOptionsVisibility(View.VISIBLE);

                if(mLanguageHelper.getCaptionsAvailable()){
                    setCCOptionsVisibility(View.VISIBLE);
                }

            }
        });

        // Fallback lookup against the passed rootView, used when the cached audio text view is
        // null.
        if(mSelectedAudioTextView == null)
            mSelectedAudioTextView = (TextView)rootView.findViewById(R.id.audio_selection_text);

        mCCOptionsLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showExpandedCCView(getResources().getString(R.string.digital_player_closed_captions), mLanguageHelper.getAllCCLanguages()) ;
            }
        });

        mCloseBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The removal is committed asynchronously, so the fragment is gone only after the
                // transaction runs.
                getActivity().getFragmentManager().beginTransaction().remove(LanguageSettingsFragment.this).commit();
            }
        });

        // AudioOptions is read at SelectedAudioPosition without a bounds check, so that position
        // must be a valid index.
        if(mLanguageHelper.getMultiAudioAvailable()){
            setAudioOptionsVisibility(View.VISIBLE);
            setAudioSelection(mInitArgs.AudioOptions.get(mInitArgs.SelectedAudioPosition));
        }

        if(mLanguageHelper.getCaptionsAvailable()){
            setCCOptionsVisibility(View.VISIBLE);

            // A null position means captions are off, and the summary then shows the caption-off
            // string.
            if(mInitArgs.SelectedCCPosition != null) {
                int selected = mInitArgs.SelectedCCPosition.intValue();

                // An out-of-range index, for example 3 with three CCOptions, returns early and
                // leaves the caption text as the layout set it. This is the last step, so nothing
                // else is skipped.
                if(selected < 0 || selected >= mInitArgs.CCOptions.size())
                    return;

                setCCSelection(mInitArgs.CCOptions.get(selected));
            } else {
                setCCSelection(getString(R.string.digital_player_caption_off));
            }
        }
    }

    public void setLanguageHelper(ILanguageSelectionHelper presenter){
        mLanguageHelper = presenter;
    }

    public void setCCOptionsVisibility(int visibility) {
        mCCOptionsLayout.setVisibility(visibility);
    }

    public void setAudioOptionsVisibility(int visibility) {
        mAudioOptionsLayout.setVisibility(visibility);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
    }

    /**
     * This does nothing until loadMainViews has found the text view.
     */
    public void setAudioSelection(String language){
        if(mSelectedAudioTextView != null){
            mSelectedAudioTextView.setText(language);
        }
    }

    public void setCCSelection(String language){
        if(mSelectedCCTextView != null){
            mSelectedCCTextView.setText(language);
        }
    }

    public void updateSoundQuality(List<String> soundQualities, int selectedPos){
    }

    public void showExpandedAudioView(String title, List<String> options) {
        CDLog.d(LOG_TAG, "Showing audio language options menu");
        if(rootViewFlipper == null) {
            return;
        }

        // The flip to the list uses the animations set before this call; the pair set below is
        // applied to the later flip back.
        if(rootViewFlipper.getDisplayedChild() != 1){
            rootViewFlipper.showNext();
        }

        rootViewFlipper.clearAnimation();
        rootViewFlipper.setInAnimation(AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.digital_player_slide_in_left));
        rootViewFlipper.setOutAnimation(AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.digital_player_slide_out_right));

        // Builds the audio adapter on the first call, otherwise only refreshes its selected index
        // from the helper.
        registerAudioSelections(options);

        mExpandedOptionsListView.setAdapter(mAudioLanguageAdapter);
        mExpandedOptionsListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        mExpandedOptionsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the row that is already selected sends nothing to the helper.
                if ((mAudioLanguageAdapter.getSelected() != position)) {
                    // Audio positions go to the helper unchanged, because the audio list has no
                    // extra entry.
                    mLanguageHelper.updateLanguageSelection(Enums.LanguageAudioCCEnum.AUDIO, position);
                    mAudioLanguageAdapter.setSelected(position);
                    mAudioLanguageAdapter.notifyDataSetChanged();

                    // The summary text is read from mInitArgs.AudioOptions, so that list must line
                    // up by index with the options shown.
                    setAudioSelection(mInitArgs.AudioOptions.get(position));
                }
            }
        });

        mExpandedTitleTextView.setText(title);

        mExpandedBackBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                rootViewFlipper.showPrevious();
            }
        });
    }

    public void showExpandedCCView(String title, List<String> options) {
        CDLog.d(LOG_TAG, "Showing cc language options menu");
        if(rootViewFlipper == null) {
            return;
        }

        if(rootViewFlipper.getDisplayedChild() != 1){
            rootViewFlipper.showNext();
        }

        rootViewFlipper.clearAnimation();
        rootViewFlipper.setInAnimation(AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.digital_player_slide_in_left));
        rootViewFlipper.setOutAnimation(AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.digital_player_slide_out_right));

        registerCCSelections(options);

        mExpandedOptionsListView.setAdapter(mCCLanguageAdapter);
        mExpandedOptionsListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        mExpandedOptionsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if ((mCCLanguageAdapter.getSelected() != position)) {
                    // The list position is shifted down one for the helper: position 0, the "off"
                    // entry, becomes -1, and position 2 becomes caption index 1.
                    mLanguageHelper.updateLanguageSelection(Enums.LanguageAudioCCEnum.CLOSED_CAPTIONS, position - 1);
                    mCCLanguageAdapter.setSelected(position);
                    mCCLanguageAdapter.notifyDataSetChanged();
                    // The text comes from the adapter's own list, so choosing position 0 shows the
                    // caption-off string.
                    setCCSelection(mCCLanguageAdapter.getSelectedText());
                }
            }
        });

        mExpandedTitleTextView.setText(title);

        mExpandedBackBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // This guard keeps a back tap on page 0 from wrapping the flipper around to its
                // last child.
                if(rootViewFlipper.getDisplayedChild() != 0)
                    rootViewFlipper.showPrevious();
            }
        });
    }

    public void registerAudioSelections(List<String> allAudioSelection){
        // Only the first call uses the list passed in. Later calls ignore it and only refresh the
        // selected index from the helper.
        if (mAudioLanguageAdapter == null) {
            mAudioLanguageAdapter = new LanguageAdapter(getActivity(), R.layout.digital_player_language_audio_cc_adapter,
                    allAudioSelection, mLanguageHelper.getAudioSelection());
        } else {
            mAudioLanguageAdapter.setSelected(mLanguageHelper.getAudioSelection());
            mAudioLanguageAdapter.notifyDataSetChanged();
        }
    }

    public void registerCCSelections(List<String> allCCSelections){
        if (mCCLanguageAdapter == null) {
            // The list is copied so that prepending the "off" entry leaves the caller's list
            // unchanged.
            List<String> allCCSelectionsCloned = new ArrayList<String>(allCCSelections);
            allCCSelectionsCloned.add(0, getString(R.string.digital_player_caption_off));

            mCCLanguageAdapter = new LanguageAdapter(getActivity(), R.layout.digital_player_language_audio_cc_adapter,
                    allCCSelectionsCloned, getIntBasedCCSelection());
        } else {
            mCCLanguageAdapter.setSelected(getIntBasedCCSelection());
            mCCLanguageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Maps the helper's caption index to a list position: null gives 0 (captions off), and 2 gives
     * 3.
     */
    private int getIntBasedCCSelection(){
        // Position 0 is the "captions off" entry
        return mLanguageHelper.getCCSelection() == null ? 0 : mLanguageHelper.getCCSelection() + 1;
    }

    /**
     * An ArrayAdapter that shows one row per string, with an indicator on the row at
     * selectedPosition. The selection is kept here, not in the ListView's choice state.
     */
    private class LanguageAdapter extends ArrayAdapter<String> {
        private Activity mContext;
        private int selectedPosition;

        public class Holder
        {
            TextView languageText;
            ImageView selectedIndicator;
        }

        public LanguageAdapter(Context context, int resource, List<String> objects, int selectedPos) {
            super(context, resource, objects);
            // The context must be an Activity, because its layout inflater is used to build the
            // rows.
            this.mContext = (Activity) context;
            this.selectedPosition = selectedPos;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View rowView = convertView;
            Holder holder;

            // re-use views
            if (rowView == null) {
                //get view
                holder = new Holder();
                // A recycled row keeps the Holder in its tag, so the lookups below run only once
                // per row view.
                rowView = this.mContext.getLayoutInflater().inflate(R.layout.digital_player_language_audio_cc_adapter, null);

                holder.languageText = (TextView)rowView.findViewById(R.id.language_text);
                holder.selectedIndicator = (ImageView)rowView.findViewById(R.id.selector);

                rowView.setTag(holder);
            } else {
                holder = (Holder) rowView.getTag();
            }

            // INVISIBLE rather than GONE keeps the indicator's space, so the text stays in the
            // same place on every row.
            holder.selectedIndicator.setVisibility(position == this.selectedPosition ? View.VISIBLE : View.INVISIBLE);
            holder.languageText.setText(this.getItem(position).toString());

            return rowView;
        }

        public String getSelectedText(){
            return this.getItem(selectedPosition);
        }

        public int getSelected(){
            return this.selectedPosition;
        }

        public Activity getActivity(){
            return this.mContext;
        }

        /**
         * This does not redraw the list; callers follow it with notifyDataSetChanged.
         */
        public void setSelected(int pos){
            this.selectedPosition = pos;
        }
    }
}
