// Stand-in for the outside analytics SDK's MANServiceProvider: getService().getMANAnalytics() only records the last
// account given; nothing is sent anywhere.
package com.alibaba.sdk.android.man;

public final class MANServiceProvider {
    private static final MANService SERVICE = new MANService();

    private MANServiceProvider() {
    }

    public static MANService getService() {
        return SERVICE;
    }

    public static final class MANService {
        private final MANAnalytics analytics = new MANAnalytics();

        public MANAnalytics getMANAnalytics() {
            return analytics;
        }
    }

    public static final class MANAnalytics {
        private volatile String userNick;
        private volatile String userId;

        public void updateUserAccount(String nick, String id) {
            userNick = nick;
            userId = id;
        }
    }
}
