// Stands in for the backend's version check, the part of the app's backend that the start screen asks.
package standin.server;

import com.solvoza.assignation.sdk.bean.response.UpdateInfoResponse;

/**
 * checkUpdate: versionName, versionCode (the app's); a new version exists when the app's code is below
 * the server's latestVersionCode.
 */
class StartRoutes {
    static void install(final ServerStandIn s) {
        s.route("checkUpdate", p -> {
            UpdateInfoResponse update = new UpdateInfoResponse();
            update.setHasNewVersion(p.getInt("versionCode", 0) < s.latestVersionCode);
            update.setForceUpdate(update.isHasNewVersion() && s.latestForceUpdate);
            update.setVersion(s.latestVersionName);
            update.setUrl(s.baseUrl() + "download/app-" + s.latestVersionName + ".apk");
            update.setDesc("新版本 " + s.latestVersionName + "：修复了一些问题，体验更流畅。");
            return update;
        });
    }
}
