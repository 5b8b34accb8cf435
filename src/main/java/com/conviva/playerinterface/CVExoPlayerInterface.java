/*
 * Bridges an ExoPlayer to a Conviva PlayerStateManager. The inherited CVExoPlayerListener calls
 * the protected setters overridden here, and they forward state, errors, bitrate, duration,
 * resolution, seek end and CDN IP to the manager. The manager reads playhead, buffer length and
 * signal strength back through the IClientMeasureInterface getters. The constructor needs a
 * non-null manager: it reports the current state, looks up the optional sendLogMessage method by
 * reflection, starts a repeating poll timer and registers itself with the manager. Every
 * forwarding method checks mStateManager first, so once cleanup() clears it, later callbacks do
 * nothing.
 */
package com.conviva.playerinterface;

import android.util.Log;

import com.conviva.api.Client;
import com.conviva.api.ConvivaException;
import com.conviva.api.SystemSettings;
import com.conviva.api.player.IClientMeasureInterface;
import com.conviva.api.player.IPlayerInterface;
import com.conviva.api.player.PlayerStateManager;
import com.conviva.api.system.ICancelTimer;
import com.conviva.api.system.ITimerInterface;
import com.conviva.platforms.android.AndroidNetworkUtils;
import com.conviva.platforms.android.AndroidTimerInterface;
import com.conviva.sdk.ConvivaSdkConstants;
import com.google.android.exoplayer2.ExoPlayer;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class CVExoPlayerInterface extends CVExoPlayerListener implements IClientMeasureInterface, IPlayerInterface {

    /**
     * Reported to the manager as the module version in setPlayerNameAndVersion.
     */
    static public final String version = "2.145.6";
    private final static String TAG = CVExoPlayerInterface.class.getName();
    private ExoPlayer mPlayer = null;
    private PlayerStateManager mStateManager = null;
    private ITimerInterface iTimerInterface = null;
    /**
     * Handle for the repeating poll, kept so that cleanup() can cancel it.
     */
    private ICancelTimer mTimer = null;
    /**
     * Set once in the constructor by checkIfLogMethodExist; while it is false, including before
     * that call, Log writes to the Android log instead.
     */
    private boolean _mIsSendLogMethodAvailable = false;
    private Method mSendLogMethod = null;
    /**
     * Timer body: each tick runs the inherited updateMetrics().
     */
    private Runnable _pollStreamerTask =
        new Runnable() {
            @Override
            public void run() {
                updateMetrics();
            }
        };

    public CVExoPlayerInterface(PlayerStateManager playerStateManager, ExoPlayer player) {
        super(player);

        // With a null manager the constructor returns before the log lookup, the timer and the
        // registration, so the instance stays inert; this error goes through Log.e because the
        // reflection flag is still false.
        if (playerStateManager == null) {
            Log(
                "CVExoPlayerInterface(): Null playerStateManager argument",
                SystemSettings.LogLevel.ERROR
            );
            return;
        }

        mPlayer = player;
        mStateManager = playerStateManager;
        // report the initial player state once, then start the polling timer
        if (mPlayer != null) {
            // Runs before checkIfLogMethodExist, so any logging it triggers goes to Android
            // logging rather than to the manager.
            updatePlayerState();
        }

        _mIsSendLogMethodAvailable = checkIfLogMethodExist();
        iTimerInterface = new AndroidTimerInterface();
        // 200 is passed as the interval to the platform timer, which is named after this class.
        mTimer =
            iTimerInterface.createTimer(
                _pollStreamerTask,
                200,
                "CVExoPlayerInterface"
            );
        // Must come after mStateManager is set, because it does nothing when the manager is null.
        setPlayerNameAndVersion();
    }

    /**
     * Tries the manager's sendLogMessage with this player as the source. If that method is
     * unavailable, or the call throws an access or invocation error, it falls back to
     * android.util.Log under a fixed tag, where DEBUG and any other unlisted level are dropped.
     * For example, a DEBUG message with no manager produces no output at all.
     */
    private void Log(String message, SystemSettings.LogLevel level) {
        if (_mIsSendLogMethodAvailable && mSendLogMethod != null && mStateManager != null) {
            try {
                mSendLogMethod.invoke(
                    mStateManager,
                    new Object[] { message, level, CVExoPlayerInterface.this }
                );
                return;
            } catch (IllegalAccessException | InvocationTargetException e) {
                // do nothing
            }
        }

        // If we reach here, logs were not sent via conviva, send via android
        switch (level) {
            case ERROR:
                Log.e("CVExoPlayerInterface", message);
                break;
            case WARNING:
                Log.w("CVExoPlayerInterface", message);
                break;
            case INFO:
                Log.i("CVExoPlayerInterface", message);
                break;
            default:
                break;
        }
    }

    /**
     * getMethod throws NoSuchMethodException instead of returning null, so the lookup either
     * stores the method in mSendLogMethod and returns true, or returns false.
     */
    private boolean checkIfLogMethodExist() {
        // check if the new log API exist in sdk
        Class<?> clz = PlayerStateManager.class;
        Class<?>[] cArg = { String.class, SystemSettings.LogLevel.class, IPlayerInterface.class };
        try {
            Method m = clz.getMethod("sendLogMessage", cArg);
            if (m != null) {
                mSendLogMethod = m;
                return true;
            }
        } catch (NoSuchMethodException e) {
            // nothing to do
        }

        return false;
    }

    @Override
    public void cleanup() {
        // Logged while mStateManager is still set, so it can still go through sendLogMessage.
        Log("CVExoPlayerInterface.Cleanup()", SystemSettings.LogLevel.DEBUG);

        // Cancelling first stops further updateMetrics polls; nulling the manager afterwards makes
        // every forwarding setter a no-op before the listener's own cleanup runs.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        mStateManager = null;
        super.cleanup();
    }

    @Override
    public int getBufferLength() {
        // Negative values collapse to -1 (for example -250 returns -1), while zero and positive
        // lengths are returned unchanged.
        if (bufferLength < 0) {
            return -1;
        }
        return bufferLength;
    }

    @Override
    public void getCDNServerIP() {
        super.getCDNServerIP();
    }

    @Override
    public long getPHT() {
        return pht;
    }

    @Override
    public double getSignalStrength() {
        return AndroidNetworkUtils.getSignalStrength();
    }

    @Override
    protected void sendPlayerError(String errorCode, Client.ErrorSeverity severity) {
        try {
            if (mStateManager != null) {
                // A fatal error first moves the session to STOPPED and then sends the error; other
                // severities only send the error.
                if (severity == Client.ErrorSeverity.FATAL) {
                    mStateManager.setPlayerState(PlayerStateManager.PlayerState.STOPPED);
                }
                mStateManager.sendError(errorCode, severity);
            }
        } catch (ConvivaException e) {
            Log("Exception occurred while reporting Error", SystemSettings.LogLevel.DEBUG);
        }
    }

    @Override
    protected void setCDNServerIP(String ip) {
        try {
            // Null or empty addresses are skipped; the second argument "CONVIVA" is passed as
            // given.
            if (mStateManager != null && ip != null && ip.isEmpty() == false) {
                mStateManager.setCDNServerIP(ip, "CONVIVA");
            }
        } catch (ConvivaException e) {
            Log(
                " Exception occured while checking CDN IP address " + e.toString(),
                SystemSettings.LogLevel.DEBUG
            );
        }
    }

    @Override
    protected void setDuration(int duration) {
        // Only positive durations are forwarded, so zero or a negative duration leaves the
        // manager's value untouched.
        if (mStateManager != null && duration > 0) {
            try {
                mStateManager.setDuration(duration);
            } catch (ConvivaException e) {
                Log(" Exception occured while processing seekEnd ", SystemSettings.LogLevel.DEBUG);
            }
        }
    }

    @Override
    protected void setPlayerBitrateKbps(int bitrate) {
        // Zero is accepted and negative bitrates are dropped; a ConvivaException here is ignored
        // without logging.
        if (mStateManager != null && bitrate >= 0) {
            try {
                mStateManager.setBitrateKbps(bitrate);
            } catch (ConvivaException e) {
            }
        }
    }

    /**
     * Version and type are set only when they are non-empty; registering this object as the client
     * measure interface lets the manager call getPHT, getBufferLength and the other getters.
     */
    protected void setPlayerNameAndVersion() {
        String playerName = getPlayerName();
        String playerVersion = getPlayerVersion();
        if (mStateManager != null) {
            if (playerVersion != null && playerVersion.isEmpty() == false) {
                mStateManager.setPlayerVersion(playerVersion);
            }
            if (playerName != null && playerName.isEmpty() == false) {
                mStateManager.setPlayerType(playerName);
            }
            mStateManager.setClientMeasureInterface(this);
            mStateManager.setModuleNameAndVersion(
                CVExoPlayerInterface.class.getSimpleName(),
                CVExoPlayerInterface.version
            );
        }
    }

    @Override
    protected void setPlayerSeekEnd() {
        if (mStateManager != null) {
            try {
                mStateManager.setPlayerSeekEnd();
            } catch (ConvivaException e) {
                Log(" Exception occured while processing seekEnd ", SystemSettings.LogLevel.DEBUG);
            }
        }
    }

    @Override
    protected void setPlayerState(ConvivaSdkConstants.PlayerState playerState) {
        try {
            if (mStateManager != null) {
                // Maps each of the four SDK states onto the matching PlayerStateManager state; any
                // other value is ignored.
                switch (playerState) {
                    case BUFFERING:
                        Log(
                            "onPlayerStateChanged : STATE_BUFFERING : Conviva  Report BUFFERING ",
                            SystemSettings.LogLevel.DEBUG
                        );
                        mStateManager.setPlayerState(PlayerStateManager.PlayerState.BUFFERING);
                        break;
                    case STOPPED:
                        mStateManager.setPlayerState(PlayerStateManager.PlayerState.STOPPED);
                        Log(
                            "onPlayerStateChanged : STATE_ENDED : Conviva  Report STOPPED ",
                            SystemSettings.LogLevel.DEBUG
                        );
                        break;
                    case PLAYING:
                        mStateManager.setPlayerState(PlayerStateManager.PlayerState.PLAYING);
                        Log(
                            "onPlayerStateChanged : STATE_READY : Conviva  Report PLAYING ",
                            SystemSettings.LogLevel.DEBUG
                        );
                        break;
                    case PAUSED:
                        mStateManager.setPlayerState(PlayerStateManager.PlayerState.PAUSED);
                        Log(
                            "onPlayerStateChanged : STATE_READY : Conviva  Report PAUSE ",
                            SystemSettings.LogLevel.DEBUG
                        );
                        break;
                    default:
                        break;
                }
            }
        } catch (ConvivaException e) {
            Log("Player state exception", SystemSettings.LogLevel.DEBUG);
        }
    }

    @Override
    protected void setVideoResolution(int width, int height) {
        Log(
            "video size change. width:" + width + " height:" + height,
            SystemSettings.LogLevel.DEBUG
        );
        if (mStateManager != null) {
            try {
                mStateManager.setVideoWidth(width);
                mStateManager.setVideoHeight(height);
            } catch (ConvivaException e) {
                Log(
                    "Exception occurred while reporting resolution",
                    SystemSettings.LogLevel.DEBUG
                );
            }
        }
    }

    @Override
    public int getFrameRate() {
        // Returns -1 whatever the playback state.
        return -1;
    }

    @Override
    protected void updatedMetrics() {}
}
