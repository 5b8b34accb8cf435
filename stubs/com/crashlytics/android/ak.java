// Stand-in for legacy Crashlytics' prompt texts (see Crashlytics.java): title, message and the
// texts of the send, always-send and don't-send buttons.
package com.crashlytics.android;

final class ak {
    String a() {
        return "Send a crash report?";
    }

    String b() {
        return "The app stopped unexpectedly. Send a report of the problem?";
    }

    String c() {
        return "Send";
    }

    String d() {
        return "Always send";
    }

    String e() {
        return "Don't send";
    }
}
