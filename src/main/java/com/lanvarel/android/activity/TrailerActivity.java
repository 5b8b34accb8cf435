/*
 * Plays a trailer full screen from a URL passed in the intent, with the action bar hidden and a
 * progress view shown until the video is prepared or fails. The current playback position is saved
 * in the state bundle and restored, so onResume can seek back to it after recreation. Playback
 * starts in onResume only when the keyguard is not restricting input, and onPause pauses it. The
 * activity finishes itself when the video completes.
 */
package com.lanvarel.android.activity;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.VideoView;

import com.lanvarel.android.data.TagService;
import com.lanvarel.android.utils.RBTracker;

public class TrailerActivity extends RBBaseFragmentActivity {

	public static final String TRAILER_KEY = "trailer";
	public static final String TITLE_ID_KEY = "title_id_key";
	
	/**
	 * Bundle key for the playback position, in milliseconds as returned by VideoView.
	 */
	private final String MOVIE_TRAILER_POSITION = "MOVIE_TRAILER_POSITION";
	
	/**
	 * Zero means play from the beginning; it only becomes positive after a saved position is
	 * restored.
	 */
	private int mVideoPosition = 0;
	
	private MediaController mMediaController;
	private VideoView mVideoView;
	
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.trailer_activity_layout);
		
		getSupportActionBar().hide();
		
		// Records a tag with the title id taken from the intent.
		TagService.addTag(7, getIntent().getStringExtra(TITLE_ID_KEY));
		
		// setSystemUiVisibility exists only from API 11, hence the version check and the NewApi
		// suppression.
		if (Build.VERSION.SDK_INT >= 11) {
			
			getWindow().getDecorView().setSystemUiVisibility(View.STATUS_BAR_HIDDEN);
			
		}
		
		mVideoView = (VideoView) findViewById(R.id.trailerVideoView);
		
		mMediaController = new MediaController(this);
		
		final View progressView = findViewById(R.id.trailerProgressView);
		
		mMediaController.setAnchorView(mVideoView);
        
        mVideoView.setMediaController(mMediaController);
        
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            
            @Override
            public void onCompletion(MediaPlayer mp) {
                finish();
            }
        });
        
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

			@Override
			public void onPrepared(MediaPlayer mp) {
				progressView.setVisibility(View.GONE);
				// Full-screen is only switched on once the video is ready to play.
				TrailerActivity.this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
	                      WindowManager.LayoutParams.FLAG_FULLSCREEN);
			}
        	
		});
        
        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {

			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				progressView.setVisibility(View.GONE);
				// Returning false leaves the error to VideoView's own default handling.
				return false;
			}
		});
        
        String trailerURL = getIntent().getStringExtra(TRAILER_KEY);
		mVideoView.setVideoURI(Uri.parse(trailerURL));
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	    KeyguardManager keyGuardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
	    
	    // While the lock screen restricts input, playback is not started and nothing is tracked; a
	    // later resume starts it.
	    if(!keyGuardManager.inKeyguardRestrictedInputMode()) {
	    	
	        if (mVideoPosition > 0) {
	        	
	            // For example, a saved position of 42000 seeks to 42 seconds before playback
	            // starts again.
	            mVideoView.seekTo(mVideoPosition);
	            mVideoView.start();
	            
	        } else {
	        	
	            //Just start the video
	            mVideoView.start();
	            
	        }
	        
	        // Runs on each resume that starts playback, not just once per activity.
	        RBTracker.trackTrailerWatchedAction(getIntent().getStringExtra(TITLE_ID_KEY));
	    }
	}
	
	@Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            // Falls back to 0, which means start from the beginning, when no position was saved.
            mVideoPosition = savedInstanceState.getInt(MOVIE_TRAILER_POSITION, 0);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        mVideoPosition = mVideoView.getCurrentPosition();
        savedInstanceState.putInt(MOVIE_TRAILER_POSITION, mVideoPosition);
    }
	
	@Override
	protected void onPause() {
		
		// Guards against a missing view and against media that cannot be paused.
		if(mVideoView !=null && mVideoView.canPause()){
			mVideoView.pause();
		}
		
		super.onPause();
	}
}
