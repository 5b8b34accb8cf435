/*
 * Shows a splash screen while it checks the network, waits for a usable config, and loads top
 * titles and default titles in parallel. Once both title loads report back and at least 2500 ms
 * have passed since mStartTime, it follows a deep link or an "experience" extra, or opens
 * MainActivity; a timeout 55000 ms after mStartTime takes the same exit even if a load never
 * returns. The handler, its two runnables, the two loaded flags and the connection state are
 * shared by the load path, the navigation helpers and back handling. Navigation helpers finish the
 * splash and remove the pending timeout so that no second screen is started.
 */
package com.lanvarel.android.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.TextView;

import com.jalbelor.footmarkssdk.FMSdkPrefs;
import com.jalbelor.footmarkssdk.JalbelorBase;
import com.jalbelor.footmarkssdk.JalbelorSdkError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanvarel.android.R;
import com.lanvarel.android.beaconservices.SlimExperience;
import com.lanvarel.android.componentmodel.AsyncCallback;
import com.lanvarel.android.componentmodel.CancellableTask;
import com.lanvarel.android.componentmodel.RBError;
import com.lanvarel.android.configservices.ConfigService;
import com.lanvarel.android.data.TagService;
import com.lanvarel.android.digital.activity.UserSettingsDeviceRegistrationActivity;
import com.lanvarel.android.digital.util.DigitalUtil;
import com.lanvarel.android.fragment.MaintenanceModeDialogFragment;
import com.lanvarel.android.loader.TitlesLoader;
import com.lanvarel.android.model.Config;
import com.lanvarel.android.model.Store;
import com.lanvarel.android.model.Titles;
import com.lanvarel.android.model.Whiteboard;
import com.lanvarel.android.productservices.ProductService;
import com.lanvarel.android.storeservices.StoreService;
import com.lanvarel.android.utils.ApplicationContext;
import com.lanvarel.android.utils.CacheUtil;
import com.lanvarel.android.utils.DeepLinkParser;
import com.lanvarel.android.utils.PersistentLogInUtils;
import com.lanvarel.android.utils.RBLogger;
import com.lanvarel.android.utils.RBTracker;
import com.lanvarel.android.utils.Util;

import java.lang.reflect.Type;
import java.util.Map;

public class SplashActivity extends RBBaseFragmentActivity {

	/**
	 * Minimum on-screen time in ms; startMainActivity posts only the part of it that is still
	 * left.
	 */
	private static final long SPLASH_MIN_DURATION = 2500;
	/**
	 * Upper bound in ms from mStartTime. If load() runs 3000 ms after mStartTime, the timeout is
	 * posted with a delay of 55000 - 3000 = 52000.
	 */
	private static final long SPLASH_MAX_DURATION = 55000;
	
	/**
	 * Both runnables are posted on this handler, so removeCallbacks on it is how every exit path
	 * cancels a launch that is still pending.
	 */
	private Handler mHandler = new Handler(); 
	/**
	 * Posted by startMainActivity when the minimum duration has not yet passed.
	 */
	private final Runnable mainActivityRunnable = new Runnable() {
		public void run() {
			launchDeepLinkOrMainActivity();
		}
	};
	/**
	 * Reset every time checkConnection finds a network, so after a retry both durations are
	 * measured from the successful check.
	 */
	private long mStartTime;
	/**
	 * startMainActivity goes on only when this and mDefaultTitlesLoaded are both true; each flag
	 * is set by its own load callback.
	 */
	private boolean mTopTitlesLoaded = false;
	private boolean mDefaultTitlesLoaded = false;
	/**
	 * Fires whether or not the title loads have finished.
	 */
	private final Runnable timeoutRunnable = new Runnable() {
		public void run() {
			launchDeepLinkOrMainActivity();
		}
	};

	private CancellableTask mTopTitlesTask;
    private CancellableTask mConfigTask;
    /**
     * Moves to DISCONNECTED when no network is found and to RESTORED when Retry is tapped. It
     * picks reload versus plain load and decides which config states are accepted.
     */
    private ConnectionState mState = ConnectionState.CONNECTED;
	/**
	 * Stays null until the first CONFIG whiteboard change, and isConfigInAStateToProceed refuses a
	 * null config.
	 */
	private Config mConfig;
	
	/**
	 * Called by both title callbacks; the first one returns at the flag check and the second one
	 * proceeds. If both finish 1000 ms after mStartTime, the launch is posted 1500 ms later; at
	 * 3000 ms it launches at once.
	 */
	private void startMainActivity(){
		long elapsedTime = System.currentTimeMillis() - mStartTime;
		if(!mTopTitlesLoaded || !mDefaultTitlesLoaded){
			return;
		}
		if(elapsedTime > SPLASH_MIN_DURATION){
			launchDeepLinkOrMainActivity();
		} else {
			mHandler.postDelayed(mainActivityRunnable, SPLASH_MIN_DURATION - elapsedTime);
		}
	}
	
	/**
	 * Checks the URI data first, then the "experience" extra, and falls back to MainActivity. The
	 * returns stop a successful deep link from also starting MainActivity.
	 */
	private void launchDeepLinkOrMainActivity()
	{
		Intent intent = getIntent();
		if ( intent != null ) {
			Uri data = intent.getData();
			if ( data != null ) 
			{
				String host = data.getHost();
				// The "rb" host takes the physical deep-link mapping and the other recognised host
				// takes the digital one; any other host skips straight to the extras.
				if ( host.equals("rb") ) {
					if ( processedPhysicalDeepLink(data.getPath()) )
						return; // If successful, important to return immediately
				} else if ( host.equals("redboxdigital") ) {
					if ( processedDigitalDeepLink(data.getPath()) )
						return; // If successful, important to return immediately
				}
			}

            // Reached with no URI, an unknown host, or a deep-link handler that returned false,
            // such as a title missing from the cached titles.
            Bundle bundle = intent.getExtras();
            if ( bundle != null && bundle.containsKey("experience") ) {
                String json = bundle.getString("experience");

                // For a custom experience, the text is a JSON object of string keys and values.
                // "titleID" wins over "url" when both are present, and any other experience type
                // falls through to MainActivity.
                SlimExperience slimExperience = SlimExperience.fromJson(json);
                switch (slimExperience.getType()) {
                    case ExperienceTypeCustom:
                        Type type = new TypeToken<Map<String, String>>(){}.getType();
                        Map<String,String> keyActionMap =  new Gson().fromJson(slimExperience.getText(), type);

                        if ( keyActionMap.containsKey("titleID")) {
                            navigatedToTitleDetailsPage(Integer.parseInt(keyActionMap.get("titleID")));
                            return;
                        } else if ( keyActionMap.containsKey("url"))
                        {
                            launchBeaconWebView(keyActionMap.get("url").toString());
                            return;
                        }
                }
            }
		}
		
		// CLEAR_TOP removes activities above an existing MainActivity instance in the task instead
		// of stacking a new one over them.
		Intent i = new Intent(this, MainActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		navigatedToIntent(i);
	}
	
	/**
	 * Every error result goes to home, so a malformed link still leaves the splash. Title details
	 * return false when the id is not among the cached titles, and results not listed here also
	 * leave false, so the caller carries on to the extras.
	 */
	private boolean processedPhysicalDeepLink(String deepLinkPath)
	{
		boolean wasSuccess = false;
		
	    DeepLinkParser.IResults parseResults = DeepLinkParser.parse(deepLinkPath);
	    
		switch ( parseResults.getResult() )
		{
		    case NAVIGATE_TO_COMING_SOON:
		    	wasSuccess = navigatedToComingSoon();
		    	break;
		    case NAVIGATE_TO_GAME_BROWSE:
		    	wasSuccess = navigatedToGameBrowse();
		    	break;
		    case NAVIGATE_TO_MOVIE_BROWSE:
		    	wasSuccess = navigatedToMovieBrowse();
		    	break;
		    case NAVIGATE_TO_TITLE_DETAILS:
		    	wasSuccess = navigatedToTitleDetailsPage(parseResults.getProductId());
		    	break;
		    case NAVIGATE_TO_WISH_LIST:
		    	wasSuccess = navigatedToWishlist();
		    	break;
		    case UNHANDLED_EXCEPTION:
		    case URL_HAS_INVALID_BROWSE_VERB:
		    case URL_HAS_NO_ACTIONS:
		    case URL_HAS_TOO_MANY_ACTIONS:
		    	wasSuccess = navigatedToHome();
		    	break;
		}
		
		return wasSuccess;
	}

    /**
     * Every recognised result goes home except title details, which takes the digital login-aware
     * flow.
     */
    private boolean processedDigitalDeepLink(String deepLinkPath)
    {
        boolean wasSuccess = false;

        DeepLinkParser.IResults parseResults = DeepLinkParser.parse(deepLinkPath);

        switch ( parseResults.getResult() )
        {
            case NAVIGATE_TO_COMING_SOON:
            case NAVIGATE_TO_GAME_BROWSE:
            case NAVIGATE_TO_MOVIE_BROWSE:
            case NAVIGATE_TO_WISH_LIST:
            case NAVIGATE_TO_LOCATIONS:
            case UNHANDLED_EXCEPTION:
            case URL_HAS_INVALID_BROWSE_VERB:
            case URL_HAS_NO_ACTIONS:
            case URL_HAS_TOO_MANY_ACTIONS:
                wasSuccess = navigatedToHome();
                break;
            case NAVIGATE_TO_TITLE_DETAILS:
                wasSuccess = navigatedToDigitalTitleDetailsPage(parseResults.getProductId());
                break;
        }

        return wasSuccess;
    }
	
	/**
	 * "screen_to_open_key" picks MainActivity's starting screen; the helpers here pass "Home",
	 * "Games" or "DVD & Blu-ray".
	 */
	private boolean navigatedToHome(){
		Intent i = new Intent(this, MainActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		i.putExtra("screen_to_open_key", "Home");
		return navigatedToIntent(i);
	}
	
	private boolean navigatedToComingSoon(){
		Intent i = new Intent(this, ComingSoonActivity.class);
		i.putExtra("product_finding_method_intent_key", "homepage-comingsoon-seeall");
		return navigatedToIntent(i);
	}
	
	private boolean navigatedToGameBrowse(){
		Intent i = new Intent(this, MainActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		i.putExtra("screen_to_open_key", "Games");
		return navigatedToIntent(i);
	}
	
	private boolean navigatedToMovieBrowse(){
		Intent i = new Intent(this, MainActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		i.putExtra("screen_to_open_key", "DVD & Blu-ray");
		return navigatedToIntent(i);
	}
	
	private boolean navigatedToWishlist(){
		Intent i = new Intent(this,WishlistActivity.class);
		return navigatedToIntent(i);
	}
	
	/**
	 * Succeeds only when the cached titles hold this product id. It does not use
	 * navigatedToIntent, so it finishes and removes the timeout itself.
	 */
	private boolean navigatedToTitleDetailsPage(int productId)
	{
		boolean wasSuccess = false;
		
		if ( null != CacheUtil.getCachedTitles().getUnrolledTitle(productId) ){
		  Util.showDetailFragment(this, productId, SplashActivity.class.getSimpleName(), null);
		  finish();
		  mHandler.removeCallbacks(timeoutRunnable);
		  
		  wasSuccess = true;
		}
		
		return wasSuccess;
	}
	
	/**
	 * Both runnables are removed before branching, so no timed launch can race a login running in
	 * the background. Digital disabled returns false. Not logged in tries a background login when
	 * possible and otherwise opens LoginActivity with the product id. When logged in, users
	 * without digital features go home with an error message, a missing authentication key sends
	 * them to device registration, and otherwise the detail loads.
	 */
	private boolean navigatedToDigitalTitleDetailsPage(final int productId)
	{
	    boolean wasSuccess = false;
	    
        mHandler.removeCallbacks(timeoutRunnable);
        mHandler.removeCallbacks(mainActivityRunnable);

        Whiteboard whiteboard = Whiteboard.getInstance();

        if ( whiteboard.getConfig().isDigitalEnabled() ) {
            if ( ! whiteboard.isLoggedIn() ) {
                if ( PersistentLogInUtils.persistentLoginIsDoable() ) {
                    AsyncCallback successCbk = new AsyncCallback() {
                        public void onComplete(Object obj) {
                            // The key is checked again after login, because a successful login
                            // alone does not mean this device is registered.
                            if ( DigitalUtil.AuthenticationKey.exists() ) {
                                DigitalUtil
                                        .callProductContextAndLoadDigitalTitleDetail(SplashActivity.this, productId);
                            } else {
                                Intent intent = new Intent(SplashActivity.this,
                                        UserSettingsDeviceRegistrationActivity.class);
                                intent.putExtra("next_step", "continueDeepLinkingWorkflow");
                                intent.putExtra("digitalProductId", productId);
                                startActivity(intent);
                                finish();
                            }
                        }
                    };

                    AsyncCallback errorCbk = new AsyncCallback() {
                        @Override
                        public void onComplete(Object result) {
                            Intent i = new Intent(SplashActivity.this, MainActivity.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            i.putExtra("screen_to_open_key", "Home");
                                // The extra holds the string resource id, an int, not the message
                                // text.
                                i.putExtra("digital_deep_link_error_message",
                                           R.string.not_a_digital_user);
                            navigatedToIntent(i);
                        }
                    };

                    PersistentLogInUtils.attemptBackgroundLogIn(successCbk, errorCbk);

                    // Returns true at once so the caller stops; the callbacks, not this method,
                    // move the user off the splash.
                    wasSuccess = true;
                } else {
                    Intent i = new Intent(this, LoginActivity.class);

                    i.putExtra("referer", "deepLinking");
                    i.putExtra("nextAct", "continueDeepLinkingWorkflow");
                    i.putExtra("extra_hide_create_account", true);
                    i.putExtra("digitalProductId", productId);

                    wasSuccess = navigatedToIntent(i);
                }
            } else {
                if ( ! whiteboard.isDigitalFeaturesViewable() ) {
                    Intent i = new Intent(this, MainActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    i.putExtra("screen_to_open_key", "Home");
                    i.putExtra("digital_deep_link_error_message", R.string.not_a_digital_user);

                    wasSuccess = navigatedToIntent(i);
                } else if ( DigitalUtil.AuthenticationKey.doesNotExist() ) {
                    Intent i = new Intent(this, UserSettingsDeviceRegistrationActivity.class);
                    i.putExtra("next_step", "continueDeepLinkingWorkflow");
                    i.putExtra("digitalProductId", productId);

                    wasSuccess = navigatedToIntent(i);
                } else {
                    DigitalUtil.callProductContextAndLoadDigitalTitleDetail(this, productId);
                    wasSuccess = true;
                }
            }
        }

	    return wasSuccess;
	}
	
	/**
	 * Finishing keeps Back from returning to the splash. Removing the timeout stops it from
	 * starting MainActivity a second time.
	 */
	private boolean navigatedToIntent(Intent i) {
		startActivity(i);
        finish();
        mHandler.removeCallbacks(timeoutRunnable);
        
        return true;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		
		// If package info cannot be read, the version label keeps whatever the layout gives it.
		try {
	      TextView buildVersionTxt = (TextView)findViewById(R.id.build_version);
	      PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_META_DATA);
	      buildVersionTxt.setText(pInfo.versionName + " (" + pInfo.versionCode + ")");
		} catch (PackageManager.NameNotFoundException e) {
	      //do nothing
		}

		checkConnection();
	}
	
	/**
	 * With a network, it restarts the clock and either reloads config after a retry or calls
	 * load(). Without one, it shows a dialog: Retry marks the state RESTORED and checks again,
	 * perhaps showing the dialog again, and cancelling finishes the activity.
	 */
	private void checkConnection(){
		ConnectivityManager cm =
		        (ConnectivityManager) ApplicationContext.getAndroidApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnected()) {
        	mStartTime = System.currentTimeMillis();
			if (mState == ConnectionState.RESTORED) {
                reloadConfig();
            }
			else {
                load();
            }
        } else {
            mState = ConnectionState.DISCONNECTED;
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			final AlertDialog dialog = builder.setMessage(getString(R.string.no_connection))
			       .setCancelable(true)
			       .setPositiveButton(getString(R.string.retry), new DialogInterface.OnClickListener() {
			           public void onClick(DialogInterface dialog, final int id) {
                           dialog.dismiss();
                           mState = ConnectionState.RESTORED;
                           checkConnection();
			           }
			       })
                   .create();
			
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					finish();
				}
			});
			
			dialog.show();
        }
	}

    /**
     * Any earlier config request is cancelled first. On failure, the current config is marked
     * RELOADED, a state isConfigInAStateToProceed accepts only when RESTORED. load() runs on both
     * outcomes.
     */
    private void reloadConfig() {
        cancelConfigTask();
        mConfigTask = ConfigService.getInstance().getConfig(new AsyncCallback() {
            @Override
            public void onComplete(Object result) {
                Map<String, Object> serviceResult = (Map<String, Object>) result;
                String resultString = (String) serviceResult.get("reuslt");
                if ("success".equals(resultString)) {
                    final Config config = (Config) serviceResult.get("config");
                    Whiteboard.getInstance().setConfig(config);
                } else {
                    RBError error = (RBError) serviceResult.get("error");
                    RBLogger.e(this, "Reload config: "+error.toString());
                    Config config = Whiteboard.getInstance().getConfig();
                    config.setState(Config.State.RELOADED);
                    Whiteboard.getInstance().setConfig(config);
                }
                load();
            }
        });
    }

    private void cancelConfigTask() {
        if (mConfigTask != null) {
            mConfigTask.cancelTask();
            mConfigTask = null;
        }
    }

	/**
	 * Removes both runnables and cancels the requests so that nothing launches after the user has
	 * left.
	 */
	@Override
	public void onBackPressed() {
		mHandler.removeCallbacks(mainActivityRunnable);
		mHandler.removeCallbacks(timeoutRunnable);
		cancelAllTasks();
		super.onBackPressed();
	}
	
	@Override
	protected void onPause() {
        findViewById(R.id.splash_progress).setVisibility(View.GONE);
		super.onPause();
	}
	
	/**
	 * Does nothing until the config is acceptable, and maintenance mode shows a dialog in place of
	 * loading. It also runs from onWhiteboardChanged and after reloadConfig. The timeout is posted
	 * before the loads start. A selected store that is enabled and needs a refresh is fetched
	 * first, and default titles load after it.
	 */
	private void load() {
		if (isConfigInAStateToProceed()) {
			if (mConfig.isMaintenanceMode()) {
				showMaintenanceDialog();
			} else {
		        trackAppStart();
		        jalbelorInit();
		        mHandler.postDelayed(timeoutRunnable, SPLASH_MAX_DURATION - System.currentTimeMillis() + mStartTime);
		        loadTopTitles();
		        Store selectedStore = Whiteboard.getInstance().getSelectedStore();
		        if (selectedStore != null
		        		&& selectedStore.isEnabled()
		        		&& selectedStore.needsRefresh()) {
		        	RBLogger.d(this, "Store refresh needed");
					StoreService.getInstance().findStoreWithId(selectedStore
		                    .getId(), Util.getSelectedStoreCallback(new AsyncCallback() {
		                        public void onComplete(Object obj) {
		                        	loadTitles();
		                        }
	                }));
	            } else {
	                loadTitles();
		        }
			}
		}
		
	}

	/**
	 * Debug mode is switched off before init. Background scanning starts only from the success
	 * callback; init errors are just logged.
	 */
	private void jalbelorInit() {
		FMSdkPrefs.getInstance().setIsDebug(false);
		JalbelorBase.init(getApplicationContext(),mConfig.getJalbelorAppkey(), mConfig.getJalbelorAppSecret(), null,
				new JalbelorBase.InitCallback() {
					@Override
					public void onFinished() {
						RBLogger.d(this, "SDK Initialized successfully");
                        JalbelorBase.getScanUtility().startBackgroundScan();
					}

					@Override

					public void onError(JalbelorSdkError error) {
						RBLogger.d(this, "Jalbelor init called failed");
						RBLogger.e(this, error.getMessage());
					}
				}
		);
	}

	/**
	 * Records the launch, and whether persistent login is on, with the tracking helpers.
	 */
	private void trackAppStart() {
		TagService.addTag(15, "Yes");
		RBTracker.trackApplicationLaunched();
		RBTracker.trackInitialLogin(PersistentLogInUtils.getPersistEnabled());
	}

	private void loadTopTitles() {
		// Cancelling any earlier request keeps a stale task from calling back into this activity.
		cancelTopTitlesTask();
		
		AsyncCallback loadTitlesCb = new AsyncCallback() {
			
			public void onComplete(Object result) {
				mTopTitlesLoaded = true;
				// A failed load goes on as well, so the splash does not wait for the timeout.
				startMainActivity();
			}
		};
		
		mTopTitlesTask = ProductService.getInstance().loadTopTitles(loadTitlesCb);
	}

	private void cancelTopTitlesTask() {
		if (mTopTitlesTask != null) {
			mTopTitlesTask.cancelTask();
			mTopTitlesTask = null;
		}
		
	}
	
	private void cancelAllTasks(){
		cancelTopTitlesTask();
		cancelConfigTask();
	}
	
	private void loadTitles() {
		// Loader id 0: initLoader reuses an existing loader with that id, which delivers its data
		// again instead of loading anew.
		getSupportLoaderManager().initLoader(0, null, new LoaderManager.LoaderCallbacks<Map<String, Object>>() {

			@Override
			public Loader<Map<String, Object>> onCreateLoader(int id, Bundle args) {
				return new TitlesLoader(SplashActivity.this);
			}

			@Override
			public void onLoadFinished(Loader<Map<String, Object>> loader, Map<String, Object> data) {
				// Both save outcomes go on to startMainActivity, so a failed save does not hold
				// the splash.
				mDefaultTitlesLoaded = true;
				Util.setTitleLoaderDataInWhiteboard(data, new Util.ITitleLoaderSaveCallback() {
					
					@Override
					public void onSuccess(Titles titles) {
						startMainActivity();
					}
					
					@Override
					public void onError(RBError error) {
						startMainActivity();
					}
				});
			}

			@Override
			public void onLoaderReset(Loader<Map<String, Object>> loader) {}
		});
	}
	
	@Override
	public void onWhiteboardChanged(Whiteboard.WhiteboardChangeType type) {
		super.onWhiteboardChanged(type);
		if (type == Whiteboard.WhiteboardChangeType.CONFIG) {
			mConfig = Whiteboard.getInstance().getConfig();
			if (mConfig.getState() != Config.State.READY_TO_LOAD
					&& mConfig.getState() != Config.State.LOADING
					&& !mConfig.isKillSwitch()
					&& !mConfig.isUpdateRequired()) {
				load();
			}
		}
	}

    /**
     * CONNECTED accepts SUCCESS or FAILED, and RESTORED accepts SUCCESS or RELOADED. DISCONNECTED
     * or a null config gives false; for example, RESTORED with FAILED stays false until
     * reloadConfig marks RELOADED.
     */
    private boolean isConfigInAStateToProceed(){
        boolean answer = false;
        if (mConfig != null){
            Config.State configState = mConfig.getState();
            if (mState == ConnectionState.CONNECTED) {
                if (configState == Config.State.SUCCESS) {
                    answer = true;
                } else if (configState == Config.State.FAILED) {
                    answer = true;
                }
            }
            if (mState == ConnectionState.RESTORED) {
                if (configState == Config.State.SUCCESS) {
                    answer = true;
                } else if (configState == Config.State.RELOADED) {
                    answer = true;
                }
            }
        }
        return answer;
    }

	private void showMaintenanceDialog(){
		MaintenanceModeDialogFragment.Callbacks callbacks = new MaintenanceModeDialogFragment.Callbacks() {
            @Override
            public FragmentManager getFragmentManager() {
                return SplashActivity.this.getSupportFragmentManager();
            }

            @Override
            public void onCloseClicked() {
                // After finishing, the process is killed 2000 ms later from a new handler on this
                // thread.
                finish();
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                }, 2000L);
            }
        };

        // The progress indicator is hidden so it does not show behind the dialog.
        findViewById(R.id.splash_progress).setVisibility(View.GONE);
        MaintenanceModeDialogFragment.display(callbacks);
	}

    private enum ConnectionState {CONNECTED, RESTORED, DISCONNECTED}

    /**
     * Removes the timeout, opens the web view with the given url and finishes the splash, so the
     * timer cannot open MainActivity on top.
     */
    private void launchBeaconWebView(String url) {
        mHandler.removeCallbacks(timeoutRunnable);

        Intent i = new Intent(this, BeaconWebViewActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.putExtra("url",url);
        startActivity(i);
        finish();
    }

}
