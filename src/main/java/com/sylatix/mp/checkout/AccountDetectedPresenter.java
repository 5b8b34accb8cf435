/*
 * Holds the view and lookup interactor for the account-detected screen and records its analytics
 * page view. The view field is package-visible so the fragment can call getViewModel and
 * navigateToNext through it.
 */
package com.sylatix.mp.checkout;

public class AccountDetectedPresenter {
    private final LookupInteractor repository;
    final LookupView<AccountViewModel> view;

    AccountDetectedPresenter(LookupView<AccountViewModel> lookupView, LookupInteractor lookupInteractor) {
        this.view = lookupView;
        this.repository = lookupInteractor;
    }

    static void trackPageView() {
        AnalyticsTracker instance = AnalyticsTracker.getInstance();
        AnalyticsEvent analyticsEvent = new AnalyticsEvent("merchant.pageview", null);
        analyticsEvent.addValue("merchant.pagename", "Account Detected Direct");
        instance.tracker.trackState(analyticsEvent);
    }
}
