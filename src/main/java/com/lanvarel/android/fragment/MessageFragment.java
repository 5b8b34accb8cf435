/*
 * Shows one rich push inbox message in a web view and turns its special links into a single in-app
 * action button. newInstance stores the message ID, and onStart loads that message. When the page
 * follows an rb: link, the link's action, title ID and reference code are read. The title and its
 * detail are then resolved, loading them first if needed, and setAction sets the button to play a
 * trailer, open the cart, hold the title for pickup or find a kiosk. Links with any other scheme
 * open outside the app only after the user confirms. Tapping the button sends an action tag; a
 * viewed tag waits until the message has been processed.
 */
package com.lanvarel.android.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.HttpAuthHandler;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;

import com.actionbarsherlock.app.SherlockFragment;
import com.lanvarel.android.RedboxApplication;
import com.lanvarel.android.activity.KioskLocationsActivity;
import com.lanvarel.android.activity.R;
import com.lanvarel.android.activity.ShoppingCartActivity;
import com.lanvarel.android.activity.TrailerActivity;
import com.lanvarel.android.componentmodel.AsyncCallback;
import com.lanvarel.android.componentmodel.CancellableTask;
import com.lanvarel.android.componentmodel.RBError;
import com.lanvarel.android.data.TagService;
import com.lanvarel.android.loader.TitlesLoader;
import com.lanvarel.android.model.ProductType;
import com.lanvarel.android.model.ShoppingCart;
import com.lanvarel.android.model.Store;
import com.lanvarel.android.model.Title;
import com.lanvarel.android.model.TitleDetail;
import com.lanvarel.android.model.Titles;
import com.lanvarel.android.model.Trailers;
import com.lanvarel.android.model.Whiteboard;
import com.lanvarel.android.productservices.ProductService;
import com.lanvarel.android.shoppingcartservices.ShoppingCartCallback;
import com.lanvarel.android.shoppingcartservices.ShoppingCartService;
import com.lanvarel.android.utils.DisplayHelper;
import com.lanvarel.android.utils.RBLogger;
import com.lanvarel.android.utils.Util;
import com.urbanairship.Logger;
import com.urbanairship.UAirship;
import com.urbanairship.richpush.RichPushMessage;
import com.urbanairship.richpush.RichPushUser;
import com.urbanairship.widget.UAWebView;
import com.urbanairship.widget.UAWebViewClient;

import java.util.Map;

/**
 * Usage:
 * 
 * To display a Urban Airship message, create a MessageFragment by passing in
 * the message ID that you wish to display.
 */
public class MessageFragment extends SherlockFragment {
    
    private UAWebView mWebView;
    private Button mButton;
    private ProgressBar mProgressBar;
    /**
     * Key for the message ID in the arguments bundle; newInstance writes it and processMessage
     * reads it.
     */
    private static final String MESSAGE_ID_KEY = "com.urbanairship.richpush.URL_KEY";
    /**
     * The pending add-to-cart request, kept so cancelAllTasks can cancel it; null when nothing is
     * pending.
     */
    private CancellableTask mAddToCartTask;
    /**
     * Set from the rb: link's query by parseValuesFromUrl. It is null when the parameter is absent
     * and is turned into a number with Integer.parseInt wherever it is used.
     */
    private String mTitleID;
    private String mAction;
    private String mRefCode;
    /**
     * The "ua_cid" extra of the message. It is the first part of both tag values, and "NA" is used
     * in its place when it is null.
     */
    private Object mCampaignId;
    /**
     * Set when sendViewedTag is called before any rb: link has been handled, so the link handler
     * sends the viewed tag later.
     */
    private boolean isViewed = false;
    /**
     * True once an rb: link has been handled; sendViewedTag sends only after this.
     */
    private boolean isProcessed = false;
    /**
     * Title looked up in the whiteboard by setTitle; null when there is no title ID or no match.
     */
    private Title mTitle;

    
    /**
     * setAction compares the numeric action parameter with these values. Only trailer (2) and
     * reservation (1) produce a button; for example action=2 leads to setPlayTrailerAction, while
     * 3 and 4 leave the button hidden.
     */
    enum MessageActions {
        RBActionReservation (1),
        RBActionTrailer (2),
        RBActionSignUp (3),
        RBActionNone (4);
        
        private int _value;

        //Constructor
        MessageActions(int value) {
            _value = value;
        }

        public int getValue() {
            return _value;
        }
    }
    
    /**
     * Keeping the ID in the arguments lets a fragment re-created by the system find the same
     * message again.
     */
    public static MessageFragment newInstance(String messageId) {
        MessageFragment message = new MessageFragment();

        Bundle arguments = new Bundle();
        arguments.putString(MESSAGE_ID_KEY, messageId);
        message.setArguments(arguments);

        return message;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.ua_message_fragment, container, false);

        mWebView = (UAWebView) v.findViewById(R.id.uap_browser);
        mWebView.setBackgroundColor(Color.parseColor("#000000"));
        mButton = (Button) v.findViewById(R.id.uap_button);
        mProgressBar = (ProgressBar) v.findViewById(R.id.uap_message_progress_view);
        // Button and spinner start hidden; the loaders and setAction show them when needed.
        mButton.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);

        return v;
    }
    
    @Override
    public void onStop() {
        super.onStop();
        // Cancels any add-to-cart request that is still running once the fragment is no longer
        // visible.
        cancelAllTasks();
    }
    
    /**
     * Also called from the progress dialog's cancel listener. Clearing the field makes a second
     * call do nothing.
     */
    private void cancelAllTasks() {
        if (mAddToCartTask != null) {
            mAddToCartTask.cancelTask();
            mAddToCartTask = null;
        }
    }
    
    @Override
    public void onResume() {
        super.onResume();
    }

    
    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so coming back to the fragment installs the web view client again
        // and reloads the message.
        processMessage();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void processMessage()
    {
        // Relies on arguments set by newInstance. A null message, when the inbox has no such ID,
        // leads to the log-only branch below.
        String messageId = getArguments().getString(MESSAGE_ID_KEY);
        final RichPushMessage message = UAirship.shared().getRichPushManager().getRichPushInbox().getMessage(messageId);

        if (message != null) {
            final RichPushUser user = UAirship.shared().getRichPushManager().getRichPushUser();
            // Rich push user credentials, captured once here for the HTTP auth handler below.
            final String username = user.getId();
            final String password = user.getPassword();
            
            mCampaignId = message.getExtras().getString("ua_cid");

            mWebView.setWebViewClient(new UAWebViewClient() {
                @Override
                public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
                    // Answers HTTP auth challenges from the message's own host with the rich push
                    // user's ID and password.
                    String bodyHost = Uri.parse(message.getMessageBodyUrl()).getHost();
                    // The host comparison ignores case. If the body URL has no host, the challenge
                    // is cancelled.
                    if (bodyHost != null && bodyHost.equalsIgnoreCase(host)) {
                        handler.proceed(username, password);
                    } else {
                        handler.cancel();
                    }
                }
                
                @Override
                public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                    // The superclass result is ignored; this method always returns true, so the
                    // web view never follows a link by itself.
                    super.shouldOverrideUrlLoading(view, url);
                    
                    if (Uri.parse(url).getScheme().equals("rb")) {
                        parseValuesFromUrl(url);
                        
                        // Stops the navigation and turns JavaScript off before resolving the title
                        // and reloading the message. Then it marks the message processed, so later
                        // sendViewedTag calls send right away.
                        view.stopLoading();
                        view.getSettings().setJavaScriptEnabled(false);
                        loadTitle();
                        mWebView.loadRichPushMessage(message);
                        isProcessed = true;
                        
                        // Sends a viewed tag that was queued by an earlier sendViewedTag call.
                        if (isViewed) {
                            sendViewedTag();
                        }
                    } else {
                        // Other schemes, such as http, open through an ACTION_VIEW intent only
                        // after the user taps the dialog's positive button. A launch failure, for
                        // example when no app handles the URL, is only logged.
                        LeaveAppDialogFragment f = new LeaveAppDialogFragment();
                        f.setCallback(new LeaveAppDialogFragment.Callback() {
                            @Override
                            public void onPositiveBtnClick() {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

                                try {
                                    view.getContext().startActivity(intent);
                                } catch (Exception ex) {
                                    RBLogger.e(this, "MessageFragment: Unable to launch intent with url: " + url, ex);
                                }
                            }
                        });
                        f.show(getFragmentManager(), "LeaveAppDialogFragment");
                    }
                    return true;
                }
            });
            
            String url = message.getMessageBodyUrl();
            RBLogger.d(this, "MessageFragment: APID " + url);
            
            // Stops any earlier load and enables JavaScript for this first display; the rb:
            // handler turns it off again.
            mWebView.stopLoading();
            mWebView.getSettings().setJavaScriptEnabled(true);
            mWebView.loadRichPushMessage(message);
        } else {
            // With no message, the fragment only logs, to both the app log and the push library's
            // logger, and nothing is loaded.
            RBLogger.d(this, "MessageFragment: Couldn't retrieve message for ID: " + messageId);
            Logger.info("Couldn't retrieve message for ID: " + messageId);
        }
    }
    
    /**
     * Overwrites all three fields on each rb: link, so a parameter missing from the new link
     * clears the value from an earlier one.
     */
    private void parseValuesFromUrl(String url) {
        Uri uri = Uri.parse(url);
        
        mAction = uri.getQueryParameter("action");
        mTitleID = uri.getQueryParameter("titleID");
        mRefCode = uri.getQueryParameter("refCode");
    }
    
    /**
     * Decides whether the titles catalog must be fetched before the title can be resolved.
     */
    private void loadTitle() {
        boolean isTitleIdValid = mTitleID != null;
        boolean areTitlesLoaded = Whiteboard.getInstance().hasTitles();
        
        // Same as !isTitleIdValid || areTitlesLoaded. With no title ID, or with titles already in
        // the whiteboard, it goes straight to the detail step; otherwise it loads the catalog
        // first.
        if (!isTitleIdValid || (isTitleIdValid && areTitlesLoaded)) {
            setTitleDetailLoadMessage();
        } else {
            setTitlesLoadMessage();
        }
    }
    
    /**
     * Does nothing while detached. restartLoader with ID 0 replaces any earlier loader under that
     * ID, so a new catalog load starts.
     */
    private void setTitlesLoadMessage() {
        if (getActivity() != null) {
            mProgressBar.setVisibility(View.VISIBLE);
            
            getLoaderManager().restartLoader(0, null, new LoaderManager.LoaderCallbacks<Map<String,Object>>() {

                @Override
                public Loader<Map<String, Object>> onCreateLoader(int id, Bundle args) {
                    return new TitlesLoader(RedboxApplication.get());
                }

                @Override
                public void onLoadFinished(Loader<Map<String, Object>> loader, Map<String, Object> dataMap) {
                    Util.ITitleLoaderSaveCallback callback = new Util.ITitleLoaderSaveCallback() {

                        @Override
                        public void onSuccess(Titles titles) {
                            setTitleDetailLoadMessage();
                        }

                        @Override
                        public void onError(RBError error) {}
                    };
                    
                    // The spinner is hidden whether or not the load succeeded.
                    mProgressBar.setVisibility(View.GONE);
                    // Stores the loaded titles in the whiteboard. Only onSuccess continues to the
                    // detail step; onError is empty, so no button is set up.
                    Util.setTitleLoaderDataInWhiteboard(dataMap, callback);
                }

                @Override
                public void onLoaderReset(Loader<Map<String, Object>> loader) {}
            });
        }
    }
    
    /**
     * Resolves mTitle and then calls setAction directly when there is no title or its detail is
     * already loaded. Otherwise it fetches the detail first and calls setAction from the callback.
     */
    private void setTitleDetailLoadMessage() {    
        setTitle();
        
        if (mTitle == null || mTitle.getTitleDetail() != null) {
            setAction();
        } else {
            
            /* The title detail data has not been loaded yet so show the spinner and load the data. */
            mProgressBar.setVisibility(View.VISIBLE);
            
            ProductService.getInstance().loadTitleDetail(mTitle.getId(), new AsyncCallback() {
                
                @Override
                public void onComplete(Object data) {
                
                    /* Make sure we are still attached to the activity. */
                    if (getActivity() != null && !isDetached()) {
                        mProgressBar.setVisibility(View.GONE);
                        
                        // The result map holds either an "error" or a "titleDetail" entry. On
                        // error it only logs, so setAction is not reached.
                        Map<String,Object> dataMap = (Map<String,Object>)data;
                       
                        RBError error = (RBError)dataMap.get("error");
                        if (error != null) {
                            RBLogger.e(this, error.toString());
                        } else {
                            TitleDetail td = (TitleDetail)dataMap.get("titleDetail");
                            mTitle.setTitleDetail(td);
                            setAction();
                        }
                    }
                }
            });
        }
    }
    
    /**
     * isAdded is checked because this runs from async callbacks. The button is reset first so a
     * label or listener from an earlier action does not stay; for example action "1" with a known
     * title ends in setReservationAction.
     */
    private void setAction() {
        if (isAdded()) {
            
            /* By default, the button displays no text and is not visible. */
            mButton.setText("");
            mButton.setVisibility(View.GONE);
            
            /* An action and a title are required for the other actions. */
            if (mAction != null && mTitle != null) {
                
                /* See if it is a trailer. */
                if (Integer.parseInt(mAction) == MessageActions.RBActionTrailer.getValue()) {
                    setPlayTrailerAction();
                } 
                
                /* See if it is a reservation. */
                else if (Integer.parseInt(mAction) == MessageActions.RBActionReservation.getValue()) {
                    setReservationAction();
                }
            }
        }
    }
    
    private void setTitle() {
        // Cleared first so a failed lookup leaves null instead of an earlier link's title.
        mTitle = null;
        
        if (mTitleID != null) {
            int titleId = Integer.parseInt(mTitleID);
                
            Titles titles = Whiteboard.getInstance().getAllTitles();
            if (titles != null) {
               mTitle = titles.getUnrolledTitle(titleId);
            }
        }
    }
    
    /**
     * When reached through setTitleDetailLoadMessage the detail is already set, so
     * updateTrailerButton runs directly. The load branch handles a title whose detail is still
     * null, then updates the button from the callback.
     */
    private void setPlayTrailerAction() {
        if (mTitle != null) {
            
            TitleDetail titleDetail = mTitle.getTitleDetail();
            if (titleDetail == null) {
                // the description has not been loaded yet
                
                mProgressBar.setVisibility(View.VISIBLE);
                
                ProductService.getInstance().loadTitleDetail(mTitle.getId(), new AsyncCallback() {
                    
                    @Override
                    public void onComplete(Object data) {
                    
                        // Make sure we are still attached to the activity
                        if (getActivity() != null && !isDetached()) {
                            mProgressBar.setVisibility(View.GONE);
                            
                            Map<String,Object> dataMap = (Map<String,Object>)data;
                           
                            RBError error = (RBError)dataMap.get("error");
                            if (error != null) {
                                RBLogger.e(this, error.toString());
                            } else {
                                TitleDetail td = (TitleDetail)dataMap.get("titleDetail");
                                mTitle.setTitleDetail(td);
                                updateTrailerButton();
                            }
                        }
                    }
                });
            } else {
                updateTrailerButton();
            }
        }
    }
    
    /**
     * Shows "Play Trailer" only when the detail has at least one trailer; otherwise the button
     * stays hidden from setAction's reset.
     */
    private void updateTrailerButton() {
        TitleDetail titleDetail = mTitle.getTitleDetail();
        if (titleDetail != null) {
            if (titleDetail.getTrailers() != null && titleDetail.getTrailers().size() > 0) {
                final Trailers trailers = titleDetail.getTrailers();
                
                mButton.setText("Play Trailer");
                mButton.setVisibility(View.VISIBLE);
                
                mButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The action tag is sent before the trailer screen is launched.
                        sendActionTag();
                        Intent i = new Intent(getActivity(), TrailerActivity.class);
                        // Which trailer is played depends on screen density and connection, chosen
                        // by DisplayHelper from the trailer count.
                        int index = DisplayHelper.getIndexForDensityAndConnection(getActivity(), trailers.size());
                        i.putExtra("trailer", trailers.get(index).getUrl());
                        i.putExtra("title_id_key", String.valueOf(mTitle.getId()));
                        startActivity(i);

                    }
                });
            }
        }
    }
    
    /**
     * Tries three cases in order: title already in the cart opens the cart; a selected store that
     * has it in stock offers hold for pickup; anything else offers finding a kiosk. Only reached
     * with a non-null mTitle, so mTitleID is set too.
     */
    private void setReservationAction() {
        ShoppingCart cart = Whiteboard.getInstance().getShoppingCart();
        
        if (cart != null && cart.getItem(Integer.parseInt(mTitleID)) != null) {
            mButton.setText(getString(R.string.in_cart));
            mButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sendActionTag();
                    Intent intent = new Intent(getActivity(), ShoppingCartActivity.class);
                    startActivity(intent);
                }
            });
        } else if(Whiteboard.getInstance().getSelectedStore() != null && isProductAvailable()) {
            mButton.setText(getString(R.string.hold_for_pickup));
            mButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sendActionTag();
                    addItemToCart();
                }
            });
        } else {
            mButton.setText(getString(R.string.find_kiosk));
            mButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sendActionTag();
                    Intent intent = new Intent(getActivity(), KioskLocationsActivity.class);
                    intent.putExtra("referer", MessageFragment.class.getSimpleName());
                    intent.putExtra("extra_title_id", Integer.parseInt(mTitleID));
                    intent.putExtra("extra_title_name", mTitle.getName());
                    intent.putExtra("extra_title_mdv", mTitle.isMultiDisc());
                    intent.putExtra("product_finding_method_intent_key", "rich-push");
                    startActivity(intent);
                }
            });
        }
        // Shown in every branch, unlike the trailer button, which depends on trailers existing.
        mButton.setVisibility(View.VISIBLE);
    }

    /**
     * The title is available only if a store is selected, that store is enabled, and it reports
     * the title ID as in stock.
     */
    private boolean isProductAvailable() {
        Store store = Whiteboard.getInstance().getSelectedStore();
        return (store != null && store.isEnabled() && store.isProductAvailable(Integer.parseInt(mTitleID)));
    }
    
    /**
     * isCartFull shows its own alert, so a full cart ends here without anything else happening.
     * Otherwise a spinner dialog that the user cannot cancel stays up while the request runs.
     */
    private void addItemToCart() {        
        if (!isCartFull()) {
            final ProgressDialog mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setMessage(getString(R.string.adding_item_to_cart));
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
            mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    RBLogger.d(this, "Message Notification Task Canceled.");
                    cancelAllTasks();
                    dialog.dismiss();
                }
            });
            
            // With no cart in the whiteboard yet, the request is marked as creating a new one.
            boolean isNewCart = Whiteboard.getInstance().getShoppingCart() == null;
            
            // Stored so onStop can cancel it. After the shared cart callback handles the result,
            // setAction runs again, so a title that is now in the cart switches the button to the
            // in-cart case.
            mAddToCartTask = ShoppingCartService.getInstance().addItem(Integer.parseInt(mTitleID), Whiteboard.getInstance().getSelectedStore().getId(), isNewCart, true, new ShoppingCartCallback(getActivity(), mProgressDialog, Integer.parseInt(mTitleID), isNewCart, "rich-push") {
                @Override
                public void onComplete(Object data) {
                    super.onComplete(data);
                    setAction();
                }
            });
        }
    }

    /**
     * No cart means not full. The overall item limit is checked first; the game limit applies only
     * when the title's product type is a game, and each case shows its own alert.
     */
    private boolean isCartFull() {
        boolean isCartFull = false;
        ShoppingCart cart = Whiteboard.getInstance().getShoppingCart();
        if (cart != null) {
            if (cart.hasMaxItems()) {
                showAlert(getString(R.string.shopping_cart_full));
                isCartFull = true;
            } else if (mTitle.getProductType() == ProductType.GAME.getValue()
                    && cart.hasMaxGames()) {
                showAlert(getString(R.string.shopping_cart_game_limit));
                isCartFull = true;
            }
        }
        return isCartFull;
    }
    
    /**
     * The alert cannot be cancelled; only its exit button dismisses it.
     */
    private void showAlert(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(message)
               .setCancelable(false)
               .setNeutralButton(getString(R.string.exit), new DialogInterface.OnClickListener() {
                   public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                   }
               });
        AlertDialog alert = builder.create();
        alert.show();

    }
    
    /**
     * Builds the value from the campaign ID, or "NA", plus "-refCode" when a reference code
     * exists. For example campaign "c1" with refCode "abc" gives "c1-abc", and neither gives "NA".
     * It is sent under tag 18.
     */
    private void sendActionTag(){   

        StringBuilder tagValueSB = new StringBuilder();
        
        if (mCampaignId != null) {
            tagValueSB.append(mCampaignId);
        } else {
            tagValueSB.append("NA");
        }
        
        if (mRefCode != null) {
            tagValueSB.append("-").append(mRefCode);
        }
        
        String strToSend = tagValueSB.toString();

        TagService.addTag(18, strToSend);
    }
    
    /**
     * Public, so it may be called before any rb: link is handled. In that case it only sets
     * isViewed, and the link handler calls it again. The value has the same format as the action
     * tag and is sent under tag 17.
     */
    public void sendViewedTag() {
        // The viewed tag is only sent once the message has been processed.
        if (isProcessed) {
        
            StringBuilder tagValueSB = new StringBuilder();
            
            if (mCampaignId != null) {
                tagValueSB.append(mCampaignId);
            } else {
                tagValueSB.append("NA");
            }
            
            if (mRefCode != null) {
                tagValueSB.append("-").append(mRefCode);
            }
        
            String strToSend = tagValueSB.toString();
            
            TagService.addTag(17, strToSend);
            
        } else {
            
            // once the message has been set, we can queue the viewed tag
            isViewed = true;
        }
    }
}
