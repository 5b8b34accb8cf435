// Stand-in for the Localytics SDK's inbox refresh callback (see Localytics.java).
package com.localytics.androidx;

import java.util.List;

public interface InboxRefreshListener {
    void localyticsRefreshedInboxCampaigns(List<InboxCampaign> campaigns);
}
