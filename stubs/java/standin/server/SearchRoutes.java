// Stands in for the backend's search and nearby areas: the users filtered by province, age and height, and
// the users with a known position and their distance from the caller.
package standin.server;

import com.solvoza.assignation.sdk.bean.response.BaseInfoResponse;
import com.solvoza.assignation.sdk.bean.response.FateNearByResponse;
import com.solvoza.assignation.sdk.bean.response.LoginResponse;
import com.solvoza.assignation.sdk.bean.response.SearchUserResponse;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

class SearchRoutes {

    /** The seeded users' height (cm) and position (lon, lat: their city), as data: id, height, lon, lat. */
    private static final String[][] SEED_PLACES = {
            {"100001", "162", "114.06", "22.54"},
            {"100002", "165", "120.15", "30.28"},
            {"100003", "158", "104.07", "30.57"},
            {"100004", "168", "116.40", "39.90"},
            {"100005", "160", "118.80", "32.06"},
            {"100006", "163", "114.31", "30.59"},
            {"100007", "178", "121.47", "31.23"},
            {"100008", "182", "120.38", "36.07"},
            {"100009", "175", "118.09", "24.48"},
            {"100010", "172", "112.94", "28.23"},
    };

    static void install(final ServerStandIn s) {
        for (String[] row : SEED_PLACES) {
            LoginResponse user = s.users.get(row[0]);
            if (user == null) continue;
            if (user.getBaseInfo() == null) user.setBaseInfo(new BaseInfoResponse());
            user.getBaseInfo().setHeight(Integer.parseInt(row[1]));
            s.positions.put(row[0], new double[]{Double.parseDouble(row[2]), Double.parseDouble(row[3])});
        }

        // search: optional province, minAge, maxAge, minHeight, maxHeight; a missing or 0 bound is open.
        s.route("search", p -> {
            LoginResponse me = p.user();
            String province = p.get("province");
            int minAge = p.getInt("minAge", 0), maxAge = p.getInt("maxAge", 0);
            int minHeight = p.getInt("minHeight", 0), maxHeight = p.getInt("maxHeight", 0);
            List<SearchUserResponse> found = new ArrayList<>();
            for (LoginResponse other : s.users.values()) {
                int height = other.getBaseInfo() == null ? 0 : other.getBaseInfo().getHeight();
                if (other == me || (province != null && !province.equals(other.getProvince()))
                        || !within(other.getAge(), minAge, maxAge) || !within(height, minHeight, maxHeight)) continue;
                SearchUserResponse item = new SearchUserResponse();
                item.setUid(other.getId());
                item.setNickName(other.getNickName());
                item.setAge(other.getAge());
                item.setHeight(height);
                item.setProvince(other.getProvince());
                item.setImage(other.getAvatar());
                item.setAlbumCount(other.getAlbumCount());
                found.add(item);
            }
            return found;
        });
        // getNearBy: lon, lat (the caller's position, kept as in login); the users with a known position, nearest
        // first, distance in metres.
        s.route("getNearBy", p -> {
            LoginResponse me = p.user();
            double lon = Double.parseDouble(p.require("lon")), lat = Double.parseDouble(p.require("lat"));
            s.locate(me, p);
            List<FateNearByResponse> near = new ArrayList<>();
            for (Map.Entry<String, double[]> entry : s.positions.entrySet()) {
                LoginResponse other = s.users.get(entry.getKey());
                if (other == me) continue;
                FateNearByResponse item = new FateNearByResponse();
                item.setUid(other.getId());
                item.setNickName(other.getNickName());
                item.setAge(other.getAge());
                item.setAvatar(other.getAvatar());
                item.setDistance((int) distance(lon, lat, entry.getValue()[0], entry.getValue()[1]));
                near.add(item);
            }
            near.sort(Comparator.comparingInt(FateNearByResponse::getDistance));
            return near;
        });
    }

    private static boolean within(int value, int min, int max) {
        return (min == 0 || value >= min) && (max == 0 || value <= max);
    }

    /** Great-circle distance in metres. */
    private static double distance(double lon1, double lat1, double lon2, double lat2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
