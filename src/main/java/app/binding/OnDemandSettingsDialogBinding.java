/*
 * Gives typed access to twenty-one views of a dialog layout under a RelativeLayout root, among
 * them two RecyclerViews, two SwitchCompat toggles, three dividers, a progress bar and several
 * title texts. inflate builds the tree and passes its root to bind. bind looks each child up by id
 * in a fixed order through nested null checks and calls the private constructor only when all
 * twenty-one are found. A missing view ends the walk with a NullPointerException naming the first
 * id that failed, so callers never receive a partly filled binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvarel.android.activity.R;

/**
 * Instances are fixed holders: every field is final and set once by the constructor, and no method
 * changes them.
 */
public final class OnDemandSettingsDialogBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RecyclerView devicesRecyclerView;

    /**
     * The three dividers are declared as plain View, so a view of any class under these ids is
     * accepted.
     */
    @NonNull
    public final View divider1;

    @NonNull
    public final View divider2;

    @NonNull
    public final View divider3;

    @NonNull
    public final RecyclerView downloadsRecyclerView;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final LinearLayout manageDownloadLayout;

    @NonNull
    public final TextView moreInfo;

    @NonNull
    public final TextView noDevicesTextView;

    @NonNull
    public final TextView noDownloadsTextView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RelativeLayout spinnerLayout;

    /**
     * The field is typed as the AppCompat SwitchCompat; a platform Switch under the same id would
     * fail the cast during bind.
     */
    @NonNull
    public final SwitchCompat switchVideoDownload;

    @NonNull
    public final SwitchCompat switchVideoStreaming;

    @NonNull
    public final RelativeLayout titleContainer;

    @NonNull
    public final TextView allowCellularDataTitle;

    @NonNull
    public final TextView downloadStorageTitle;

    @NonNull
    public final TextView manageRegDeviceTitle;

    @NonNull
    public final TextView onDemandSettingPageTitle;

    @NonNull
    public final TextView videoDownloadsTitle;

    @NonNull
    public final TextView videoStreamingTitle;

    /**
     * Only bind calls this. The parameters mirror the fields in the same order, and many share the
     * type TextView, so a swapped argument would still compile.
     */
    private OnDemandSettingsDialogBinding(
            @NonNull RelativeLayout rootView,
            @NonNull RecyclerView devicesRecyclerView,
            @NonNull View divider1,
            @NonNull View divider2,
            @NonNull View divider3,
            @NonNull RecyclerView downloadsRecyclerView,
            @NonNull ImageView backButton,
            @NonNull LinearLayout manageDownloadLayout,
            @NonNull TextView moreInfo,
            @NonNull TextView noDevicesTextView,
            @NonNull TextView noDownloadsTextView,
            @NonNull ProgressBar progressBar,
            @NonNull RelativeLayout spinnerLayout,
            @NonNull SwitchCompat switchVideoDownload,
            @NonNull SwitchCompat switchVideoStreaming,
            @NonNull RelativeLayout titleContainer,
            @NonNull TextView allowCellularDataTitle,
            @NonNull TextView downloadStorageTitle,
            @NonNull TextView manageRegDeviceTitle,
            @NonNull TextView onDemandSettingPageTitle,
            @NonNull TextView videoDownloadsTitle,
            @NonNull TextView videoStreamingTitle) {
        this.rootView = rootView;
        this.devicesRecyclerView = devicesRecyclerView;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.downloadsRecyclerView = downloadsRecyclerView;
        this.backButton = backButton;
        this.manageDownloadLayout = manageDownloadLayout;
        this.moreInfo = moreInfo;
        this.noDevicesTextView = noDevicesTextView;
        this.noDownloadsTextView = noDownloadsTextView;
        this.progressBar = progressBar;
        this.spinnerLayout = spinnerLayout;
        this.switchVideoDownload = switchVideoDownload;
        this.switchVideoStreaming = switchVideoStreaming;
        this.titleContainer = titleContainer;
        this.allowCellularDataTitle = allowCellularDataTitle;
        this.downloadStorageTitle = downloadStorageTitle;
        this.manageRegDeviceTitle = manageRegDeviceTitle;
        this.onDemandSettingPageTitle = onDemandSettingPageTitle;
        this.videoDownloadsTitle = videoDownloadsTitle;
        this.videoStreamingTitle = videoStreamingTitle;
    }

    @NonNull
    public static OnDemandSettingsDialogBinding bind(
            @NonNull View rootView) {
        // Lookups run in the same order as the fields, from devices_recycler_view down to
        // txtVideoStreaming, and each runs only after every earlier view was found.
        int id = R.id.devices_recycler_view;
        RecyclerView devicesRecyclerView = ViewBindings.findChildViewById(rootView, id);
        if (devicesRecyclerView != null) {
            // Each id is stored before its lookup; if the two steps were swapped, a failure would
            // report the previous, already found id.
            id = R.id.divider1;
            View divider1 = ViewBindings.findChildViewById(rootView, id);
            if (divider1 != null) {
                id = R.id.divider2;
                View divider2 = ViewBindings.findChildViewById(rootView, id);
                if (divider2 != null) {
                    id = R.id.divider3;
                    View divider3 = ViewBindings.findChildViewById(rootView, id);
                    if (divider3 != null) {
                        id = R.id.downloads_recycler_view;
                        // Both RecyclerViews are only located here; their adapters and layout
                        // managers are not configured by this binding.
                        RecyclerView downloadsRecyclerView = ViewBindings.findChildViewById(rootView, id);

                        if (downloadsRecyclerView != null) {
                            // The back control is bound as an ImageView; an ImageButton under this
                            // id would also pass, since it extends ImageView.
                            id = R.id.imgBtnOnDemandSettingBack;
                            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
                            if (backButton != null) {

                                id = R.id.manage_download_ll;
                                LinearLayout manageDownloadLayout = ViewBindings.findChildViewById(rootView, id);

                                if (manageDownloadLayout != null) {
                                    id = R.id.more_info;
                                    TextView moreInfo = ViewBindings.findChildViewById(rootView, id);

                                    if (moreInfo != null) {
                                        id = R.id.no_devices_text_view;
                                        TextView noDevicesTextView = ViewBindings.findChildViewById(rootView, id);

                                        if (noDevicesTextView != null) {
                                            id = R.id.no_downloads_text_view;
                                            TextView noDownloadsTextView = ViewBindings.findChildViewById(rootView, id);

                                            if (noDownloadsTextView != null) {
                                                // findChildViewById searches only the root's
                                                // descendants, child by child, and takes the first
                                                // match. Generic ids such as progressBar therefore
                                                // resolve within this dialog even if other layouts
                                                // reuse them.
                                                id = R.id.progressBar;
                                                ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);

                                                if (progressBar != null) {
                                                    // The id named spinner is bound as a RelativeLayout;
                                                    // a view under it that is not a RelativeLayout
                                                    // throws ClassCastException at this assignment.
                                                    id = R.id.spinner;
                                                    RelativeLayout spinnerLayout = ViewBindings.findChildViewById(rootView, id);
                                                    if (spinnerLayout != null) {
                                                        id = R.id.switchVideoDownload;
                                                        // Only the switch views are bound; their checked
                                                        // state and listeners are not touched here.
                                                        SwitchCompat switchVideoDownload = ViewBindings.findChildViewById(rootView, id);
                                                        if (switchVideoDownload != null) {
                                                            id = R.id.switchVideoStreaming;
                                                            SwitchCompat switchVideoStreaming = ViewBindings.findChildViewById(rootView, id);
                                                            if (switchVideoStreaming != null) {
                                                                // Worked case: if every view up to
                                                                // switchVideoStreaming exists but title_container
                                                                // does not, fourteen lookups succeed, id ends at
                                                                // R.id.title_container, and the exception names that
                                                                // id.
                                                                id = R.id.title_container;
                                                                RelativeLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
                                                                if (titleContainer != null) {
                                                                    id = R.id.txtAllowCellularDataUseTitle;
                                                                    TextView allowCellularDataTitle = ViewBindings.findChildViewById(rootView, id);
                                                                    if (allowCellularDataTitle != null) {
                                                                        id = R.id.txtDownloadStorageTitle;
                                                                        TextView downloadStorageTitle = ViewBindings.findChildViewById(rootView, id);
                                                                        if (downloadStorageTitle != null) {
                                                                            id = R.id.txtManageRegDeviceTitle;
                                                                            TextView manageRegDeviceTitle = ViewBindings.findChildViewById(rootView, id);
                                                                            if (manageRegDeviceTitle != null) {
                                                                                // The field name drops the txt prefix of the id, so
                                                                                // match fields to the layout by id rather than by
                                                                                // field name.
                                                                                id = R.id.txtOnDemandSettingPageTitle;
                                                                                TextView onDemandSettingPageTitle = ViewBindings.findChildViewById(rootView, id);
                                                                                if (onDemandSettingPageTitle != null) {
                                                                                    id = R.id.txtVideoDownloads;
                                                                                    TextView videoDownloadsTitle = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (videoDownloadsTitle != null) {
                                                                                        id = R.id.txtVideoStreaming;
                                                                                        TextView videoStreamingTitle = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (videoStreamingTitle != null) {
                                                                                            // Reached only when all twenty-one lookups succeed.
                                                                                            // The root cast happens here, after the lookups, so
                                                                                            // a missing child is reported before a wrong root
                                                                                            // class.
                                                                                            return new OnDemandSettingsDialogBinding((RelativeLayout) rootView, devicesRecyclerView, divider1, divider2, divider3, downloadsRecyclerView, backButton, manageDownloadLayout, moreInfo, noDevicesTextView, noDownloadsTextView, progressBar, spinnerLayout, switchVideoDownload, switchVideoStreaming, titleContainer, allowCellularDataTitle, downloadStorageTitle, manageRegDeviceTitle, onDemandSettingPageTitle, videoDownloadsTitle, videoStreamingTitle);
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Converts the last assigned id into its package:id/name form, so the message shows a
        // readable id rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static OnDemandSettingsDialogBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The root is inflated with parent but not attached, so its layout params come from
        // parent. When attachToParent is true, addView attaches it before binding, and parent must
        // then be non-null.
        View root = inflater.inflate(R.layout.dialog_fragment_on_demand_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the same RelativeLayout passed to bind, typed narrower than the View that
        // ViewBinding.getRoot declares.
        return rootView;
    }
}
