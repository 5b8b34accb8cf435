// Stand-in for the Conviva SDK's constants (see ConvivaAnalytics.java).
package com.conviva.sdk;

public final class ConvivaSdkConstants {
    private ConvivaSdkConstants() {
    }

    public enum AdPosition { PREROLL, MIDROLL, POSTROLL }

    public enum LogLevel { DEBUG, INFO, WARNING, ERROR, NONE }

    public enum ErrorSeverity { FATAL, WARNING }

    public enum PlayerState { STOPPED, PLAYING, BUFFERING, PAUSED, UNKNOWN }

    public enum AdPlayer { CONTENT, SEPARATE }

    public enum AdType { CLIENT_SIDE, SERVER_SIDE }
}
