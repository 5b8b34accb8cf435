// Stand-in for the beacon SDK's readiness partials, which the copy in src/main/java
// (com/jalbelor/footmarkssdk, ApplicationValidator and JalbelorDebug) collects but lacks: each
// partial checks one provider's settings from the login and adds its lines to the report.
package com.jalbelor.footmarkssdk;

import java.util.ArrayList;
import java.util.List;

abstract class ValidApplication {
    private final List<String> problems = new ArrayList<>();

    /** The provider's name and the settings it is missing, found from the account. */
    abstract String name();

    abstract void check(JalbelorAccount account, List<String> problems);

    void addToValidater(ApplicationValidator validator) {
        problems.clear();
        check(JalbelorAccount.getInstance(), problems);
    }

    boolean isValid() {
        return problems.isEmpty();
    }

    String buildReport(boolean html) {
        String end = html ? "<br/>" : "\n";
        StringBuilder sb = new StringBuilder(name()).append(isValid() ? ": ready" : ": not ready").append(end);
        for (String problem : problems) {
            sb.append("  ").append(problem).append(end);
        }
        return sb.toString();
    }
}

class ValidApplicationJalbelor extends ValidApplication {
    @Override
    String name() {
        return "Jalbelor";
    }

    @Override
    void check(JalbelorAccount account, List<String> problems) {
        if (account.getAccessToken() == null || account.getAccessToken().length() == 0) problems.add("no access token: not logged in");
        if (account.fmAesKey == null || account.fmAesKey.length() == 0) problems.add("no FM aes key");
    }
}

class ValidApplicationSensoro extends ValidApplication {
    @Override
    String name() {
        return "Sensoro";
    }

    @Override
    void check(JalbelorAccount account, List<String> problems) {
        if (Boolean.TRUE.equals(account.isSensoroActive) && (account.getSensoroAesKey() == null || account.getSensoroAesKey().length() == 0)) {
            problems.add("active without an aes key");
        }
    }
}

class ValidApplicationSkyhook extends ValidApplication {
    @Override
    String name() {
        return "Skyhook";
    }

    @Override
    void check(JalbelorAccount account, List<String> problems) {
        if (Boolean.TRUE.equals(account.isSkyhookActive) && (account.getSkyhookApiKey() == null || account.getSkyhookApiKey().length() == 0)) {
            problems.add("active without an api key");
        }
    }
}
