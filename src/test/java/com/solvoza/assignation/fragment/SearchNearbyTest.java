/*
 * Drives the search and nearby tabs of MainActivity end to end under Robolectric, against a test
 * server that each test starts and tearDown stops. The search test narrows the server's users with
 * the filter screen's pickers, checks the one row that remains, greets it and opens its profile,
 * then widens the age range again. The nearby test seeds a last known location, runs the splash so
 * the position is uploaded, then toggles the location tab between its map and list fragments. Both
 * tests poll with waitFor because app work finishes later, and they read or edit the server's
 * state only while holding its lock.
 */
package com.solvoza.assignation.fragment;

import static com.solvoza.assignation.AppTestSupport.laidOut;
import static com.solvoza.assignation.AppTestSupport.nextStarted;
import static com.solvoza.assignation.AppTestSupport.text;
import static com.solvoza.assignation.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.solvoza.assignation.AppTestSupport;
import com.solvoza.assignation.activity.MainActivity;
import com.solvoza.assignation.activity.ProfileDetailActivity;
import com.solvoza.assignation.activity.SearchConditionFilterActivity;
import com.solvoza.assignation.activity.SplashActivity;
import com.solvoza.assignation.cache.SessionCache;
import com.solvoza.assignation.data.AddressDbInitializer;
import com.solvoza.assignation.sdk.bean.response.LoginResponse;

import net.tym.tcyl.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.ServerStandIn;

@RunWith(RobolectricTestRunner.class)
public class SearchNearbyTest {
    /**
     * JUnit builds a fresh instance for every test, so each test gets its own server.
     */
    private final ServerStandIn server = AppTestSupport.startServer();

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens a picker from its row, presses the buttons (ids, each repeated times[i]) and OK. */
    private static void pick(FragmentActivity activity, int row, String tag, int[] buttons, int[] times) {
        // The click only schedules the picker dialog, so waitFor polls until the fragment with the
        // tag is attached and has a view; its buttons cannot be found before that.
        activity.findViewById(row).performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null
                && activity.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
        View root = activity.getSupportFragmentManager().findFragmentByTag(tag).getView();
        // buttons and times are parallel arrays: buttons[i] is clicked times[i] times, so both
        // must have the same length. Empty arrays just press OK on whatever the picker opened
        // with.
        for (int i = 0; i < buttons.length; i++) {
            for (int n = 0; n < times[i]; n++) {
                root.findViewById(buttons[i]).performClick();
                // Runs the queued main-thread work after each press, so the wheel has moved before
                // the next press.
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        root.findViewById(R.id.btnOk).performClick();
        // Returns only once the dialog is removed, so the caller reads the row text after the
        // picker has reported back.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) == null);
    }

    /**
     * The right-hand header button only records a start intent. The filter activity is then built
     * from that intent and set up through resume.
     */
    private SearchConditionFilterActivity openFilter(FragmentActivity main, View tab) {
        tab.findViewById(R.id.rlContainerRight).performClick();
        Intent toFilter = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(SearchConditionFilterActivity.class, toFilter).setup().get();
    }

    @Test
    public void searchTabFiltersByProvinceAgeAndHeightAndSaysHello() throws Exception {
        LoginResponse me = AppTestSupport.registerAndLogin(server, "sex=1");
        synchronized (server) {
            // 浙江 then holds 静静 27岁 165cm, 安然 22岁 158cm, 木子 31岁 163cm, 浩然 30岁 172cm
            for (String id : new String[]{"100003", "100006", "100010"}) server.users.get(id).setProvince("浙江");
        }
        // The province picker reads its list from the address database, so the database is created
        // before the filter screen opens.
        new AddressDbInitializer().createAddressDb();
        // The index extra 1 selects the search tab, whose fragment is registered under tag "1".
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("index", 1)).setup().get();
        View tab = main.getSupportFragmentManager().findFragmentByTag("1").getView();
        // All ten server users are listed before any filter is applied.
        waitFor(() -> laidOut(tab).getChildCount() == 10);

        // Province: three presses down from 北京 reach 浙江. Age: press 13 on the max wheel from 不限
        // lands on 18 + 12 = 30, with the min left at 不限. Height: 11 presses on the min wheel give
        // 150 + 10 = 160, and 10 presses on the max wheel, which starts at that min, give 170.
        SearchConditionFilterActivity filter = openFilter(main, tab);
        // provinces by code: 北京 上海 江苏 浙江
        pick(filter, R.id.rl_container_area, "province", new int[]{R.id.imgDown}, new int[]{3});
        // age: 不限 ~ 30 (max list 不限, 18, 19, ...)
        pick(filter, R.id.rl_container_age, "age", new int[]{R.id.imgMaxAgeDown}, new int[]{13});
        // height: 160 ~ 170 (min list 不限, 150, ...; max list starts at the min)
        pick(filter, R.id.rl_container_height, "height", new int[]{R.id.imgMinAgeDown, R.id.imgMaxAgeDown}, new int[]{11, 10});
        assertEquals("浙江", text(filter.getWindow().getDecorView(), R.id.txtArea));
        assertEquals("30岁以下", text(filter.getWindow().getDecorView(), R.id.txtAge));
        assertEquals("160~170cm", text(filter.getWindow().getDecorView(), R.id.txtHeight));
        // Saving finishes the filter screen, and the search tab's list then reloads with the new
        // conditions.
        filter.findViewById(R.id.btnSave).performClick();
        assertTrue(filter.isFinishing());
        // the age bound keeps 木子 (31) out, the height bound 安然 and 浩然
        waitFor(() -> laidOut(tab).getChildCount() == 1);
        View row = laidOut(tab).getChildAt(0);
        assertEquals("静静", text(row, R.id.txtNickName));
        // The info line joins age, height and province with spaces.
        assertEquals("27岁 165cm 浙江", text(row, R.id.txtInfo));

        // Tapping hello sends the greeting and relabels the same row's button. The server then
        // holds the greeting as the first message between user 100002 and the logged-in user.
        row.findViewById(R.id.txtHello).performClick();
        waitFor(() -> "已打招呼".equals(text(laidOut(tab).getChildAt(0), R.id.txtHello)));
        synchronized (server) {
            assertEquals("你好，很高兴认识你", server.conversation("100002", me.getId()).get(0).getContent());
        }
        // Tapping the row only records a start intent for the profile detail screen.
        laidOut(tab).getChildAt(0).performClick();
        Intent toDetail = shadowOf(main).getNextStartedActivity();
        assertEquals(ProfileDetailActivity.class.getName(), toDetail.getComponent().getClassName());

        // 不限 ~ 不限 for the age leaves every bound open: all ten users again
        filter = openFilter(main, tab);
        // Empty arrays press OK without moving either age wheel, and the picker reports this as
        // 不限.
        pick(filter, R.id.rl_container_age, "age", new int[0], new int[0]);
        assertEquals("不限", text(filter.getWindow().getDecorView(), R.id.txtAge));
        filter.findViewById(R.id.btnSave).performClick();
        waitFor(() -> laidOut(tab).getChildCount() == 10);
    }

    @Test
    public void nearbyTabShowsDistancesSwapsViewsAndLikeGreets() throws Exception {
        LoginResponse me = AppTestSupport.registerAndLogin(server, "sex=1");
        // Clears the first-usage flag before the splash runs. The splash is then expected to hand
        // over to MainActivity, whose start intent nextStarted returns.
        SessionCache.getConfig().setFirstUsage(false);
        // the phone is 0.04° east of 小雨's position in 深圳; the splash reads it before it logs in
        Location position = new Location(LocationManager.NETWORK_PROVIDER);
        position.setLongitude(114.10);
        position.setLatitude(22.54);
        Application app = RuntimeEnvironment.getApplication();
        // The last known network location and the fine-location permission must both be in place
        // before the splash is built, since the splash reads the position as it starts.
        shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, position);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Index 3 selects the location tab, registered under tag "3".
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class, nextStarted(MainActivity.class).putExtra("index", 3)).setup().get();
        synchronized (server) {
            // Index 0 of the stored position is the longitude, which shows that the splash
            // uploaded the phone's position for this user.
            assertEquals(114.10, server.positions.get(me.getId())[0], 1e-9);
        }
        Fragment location = main.getSupportFragmentManager().findFragmentByTag("3");
        View header = location.getView().findViewById(R.id.cvHeaderTitle);
        // The tab's content is a child fragment in fl_container, and it starts as the map
        // fragment.
        Fragment grid = location.getChildFragmentManager().findFragmentById(R.id.fl_container);
        assertEquals(MapNearByFragment.class, grid.getClass());
        waitFor(() -> laidOut(grid.getView()).getChildCount() == 10);
        assertEquals("小雨", text(laidOut(grid.getView()).getChildAt(0), R.id.txtNickName));
        assertEquals("4.1km", text(laidOut(grid.getView()).getChildAt(0), R.id.txtDistance));

        // Each tap on the header's right button swaps the child fragment: map to list here, list
        // back to map below. The imgMore background changes to icon_nearby_1 and icon_nearby_2 to
        // match.
        header.findViewById(R.id.rlContainerRight).performClick();
        waitFor(() -> location.getChildFragmentManager().findFragmentById(R.id.fl_container) instanceof NearbyListFragment);
        assertEquals(R.drawable.icon_nearby_1, shadowOf(header.findViewById(R.id.imgMore).getBackground()).getCreatedFromResId());
        // The list's view is read only after the swap, because the earlier view belonged to the
        // map fragment.
        View list = location.getChildFragmentManager().findFragmentById(R.id.fl_container).getView();
        waitFor(() -> laidOut(list).getChildCount() == 10);
        assertEquals("4.1km", text(laidOut(list).getChildAt(0), R.id.txtDistance));
        laidOut(list).getChildAt(0).performClick();
        assertEquals(ProfileDetailActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        header.findViewById(R.id.rlContainerRight).performClick();
        waitFor(() -> location.getChildFragmentManager().findFragmentById(R.id.fl_container) instanceof MapNearByFragment);
        assertEquals(R.drawable.icon_nearby_2, shadowOf(header.findViewById(R.id.imgMore).getBackground()).getCreatedFromResId());
        Fragment map = location.getChildFragmentManager().findFragmentById(R.id.fl_container);
        waitFor(() -> laidOut(map.getView()).getChildCount() == 10);
        // Tapping a map row opens a like dialog in the map fragment's own child fragment manager,
        // not in the activity's.
        laidOut(map.getView()).getChildAt(0).performClick();
        waitFor(() -> map.getChildFragmentManager().findFragmentByTag("like") != null
                && map.getChildFragmentManager().findFragmentByTag("like").getView() != null);
        map.getChildFragmentManager().findFragmentByTag("like").getView().findViewById(R.id.img_like).performClick();
        // Liking sends a message, so exactly one message between user 100001 and the logged-in
        // user must appear. The check runs under the server's lock because app threads write the
        // conversation.
        waitFor(() -> {
            synchronized (server) {
                return server.conversation("100001", me.getId()).size() == 1;
            }
        });
    }
}
