// Stand-in for the beacon SDK's readiness partials, which the copy in src/main/java
// (com/jalbelor/footmarkssdk, ApplicationValidator and JalbelorDebug) collects but lacks: each
// partial checks one provider's settings from the login and adds its lines to the report.
package com.jalbelor.footmarkssdk;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

abstract class ValidApplication {
    private final String name;
    private final List<String> problems = new ArrayList<>();

    ValidApplication(String name) {
        this.name = name;
    }

    /** Adds the settings the provider is missing, found from the account. */
    abstract void check(JalbelorAccount account, List<String> problems);

    /** A provider that is on needs its key. */
    static void checkKey(boolean on, String key, String problem, List<String> problems) {
        if (on && TextUtils.isEmpty(key)) problems.add(problem);
    }

    void addToValidater(ApplicationValidator validator) {
        problems.clear();
        check(JalbelorAccount.getInstance(), problems);
    }

    boolean isValid() {
        return problems.isEmpty();
    }

    String buildReport(boolean html) {
        String end = html ? "<br/>" : "\n";
        StringBuilder sb = new StringBuilder(name).append(isValid() ? ": ready" : ": not ready").append(end);
        for (String problem : problems) {
            sb.append("  ").append(problem).append(end);
        }
        return sb.toString();
    }
}

class ValidApplicationJalbelor extends ValidApplication {
    ValidApplicationJalbelor() {
        super("Jalbelor");
    }

    @Override
    void check(JalbelorAccount account, List<String> problems) {
        checkKey(true, account.getAccessToken(), "no access token: not logged in", problems);
        checkKey(true, account.fmAesKey, "no FM aes key", problems);
    }
}

class ValidApplicationSensoro extends ValidApplication {
    ValidApplicationSensoro() {
        super("Sensoro");
    }

    @Override
    void check(JalbelorAccount account, List<String> problems) {
        checkKey(Boolean.TRUE.equals(account.isSensoroActive), account.getSensoroAesKey(), "active without an aes key", problems);
    }
}

class ValidApplicationSkyhook extends ValidApplication {
    ValidApplicationSkyhook() {
        super("Skyhook");
    }

    @Override
    void check(JalbelorAccount account, List<String> problems) {
        checkKey(Boolean.TRUE.equals(account.isSkyhookActive), account.getSkyhookApiKey(), "active without an api key", problems);
    }
}
