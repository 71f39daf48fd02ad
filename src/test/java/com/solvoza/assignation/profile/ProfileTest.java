/*
 * Exercises the profile screens under Robolectric: the profile menu's rows, phone verification on
 * the credit screen, the profile-info pickers and their saved values, album and voice uploads,
 * logout, the VIP rows and the constellation boundaries. Before each test, login registers and
 * logs in a user on a fresh test server, and stop ends that server afterwards. The private helpers
 * share one dialog protocol: open taps a cell and waits until the tagged dialog fragment has a
 * view. click presses buttons and drains the main looper after each press, and pick does both,
 * then waits for the dialog to go. Saved values are read back from each cell's txtTitle.
 */
package com.solvoza.assignation.profile;

import static com.solvoza.assignation.AppTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.solvoza.assignation.AppTestSupport;
import com.solvoza.assignation.activity.ConsumerHistoryActivity;
import com.solvoza.assignation.activity.CreditLevelActivity;
import com.solvoza.assignation.activity.InfoDisplayActivity;
import com.solvoza.assignation.activity.IntroduceActivity;
import com.solvoza.assignation.activity.LoginActivity;
import com.solvoza.assignation.activity.MainActivity;
import com.solvoza.assignation.activity.ProfileAlbumActivity;
import com.solvoza.assignation.activity.ProfileInfoActivity;
import com.solvoza.assignation.activity.SearchConditionFilterActivity;
import com.solvoza.assignation.activity.SettingActivity;
import com.solvoza.assignation.activity.VerifyCaptchaActivity;
import com.solvoza.assignation.activity.VipCenterActivity;
import com.solvoza.assignation.cache.SessionCache;
import com.solvoza.assignation.data.AddressDbInitializer;
import com.solvoza.assignation.data.ConstellationHelper;
import com.solvoza.assignation.fragment.ProfileFragment;
import com.solvoza.assignation.widget.NumberPicker;
import com.solvoza.assignation.widget.SinglePickerDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import net.tym.tcyl.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import standin.server.ServerStandIn;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * Holds the upload folders and files that the album and voice tests create; JUnit deletes it
     * after each test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private final ServerStandIn server = AppTestSupport.startServer();

    @Before
    public void login() throws Exception {
        // Runs before every test, so each one starts logged in as a newly registered user of its
        // own server.
        AppTestSupport.registerAndLogin(server, "sex=1");
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void everyProfileRowOpensItsScreen() {
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        // commitNow attaches the fragment at once, so its rows can be read on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, ProfileFragment.newInstance()).commitNow();
        ViewGroup rows = host.findViewById(R.id.ll_container_items);
        Class<?>[] screens = {ProfileInfoActivity.class, CreditLevelActivity.class, ProfileAlbumActivity.class,
                SearchConditionFilterActivity.class, ConsumerHistoryActivity.class, IntroduceActivity.class,
                SettingActivity.class, InfoDisplayActivity.class, VipCenterActivity.class};
        for (int i = 0; i < screens.length; i++) {
            // Child 0 of the container is not a menu row, so screens[i] maps to child i + 1. The
            // click only records a start intent.
            rows.getChildAt(i + 1).findViewById(R.id.ll_container_item).performClick();
            Intent started = shadowOf(host).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            // The screens at index 3 and 7, the filter and info screens, are checked only by
            // intent. Every other screen is also built from its intent and set up.
            if (i != 3 && i != 7) {
                // these screens open without failing
                Robolectric.buildActivity(screens[i].asSubclass(Activity.class), started).setup();
            }
        }
    }

    @Test
    public void phoneCheckMarksCreditRowVerified() {
        ActivityController<CreditLevelActivity> credit = Robolectric.buildActivity(CreditLevelActivity.class).setup();
        TextView phone = credit.get().findViewById(R.id.txtPhoneAuth);
        // An unverified phone shows 去认证.
        assertEquals("去认证", phone.getText().toString());
        credit.get().findViewById(R.id.rl_container_photo_upload).performClick();
        assertEquals(ProfileAlbumActivity.class.getName(), shadowOf(credit.get()).getNextStartedActivity().getComponent().getClassName());
        credit.get().findViewById(R.id.rl_container_identity_phone).performClick();
        Intent intent = shadowOf(credit.get()).getNextStartedActivity();
        VerifyCaptchaActivity verify = Robolectric.buildActivity(VerifyCaptchaActivity.class, intent).setup().get();
        ((EditText) verify.findViewById(R.id.edtMobile)).setText("13800138000");
        verify.findViewById(R.id.btnSendCaptcha).performClick();
        // The captcha arrives in a toast that mentions 验证码. Its digits, with everything else
        // stripped, are typed back in.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("验证码"));
        ((EditText) verify.findViewById(R.id.edtCaptcha)).setText(ShadowToast.getTextOfLatestToast().replaceAll("\\D", ""));
        verify.findViewById(R.id.btnVerify).performClick();
        waitFor(verify::isFinishing);
        // Pausing and resuming the credit screen makes the same TextView show 已认证.
        credit.pause().resume();
        assertEquals("已认证", phone.getText().toString());
    }

    @Test
    public void pickedProfileValuesAreSavedAndShownOnNextStart() {
        // The home picker reads provinces and cities from the address database.
        new AddressDbInitializer().createAddressDb();
        ProfileInfoActivity info = Robolectric.setupActivity(ProfileInfoActivity.class);
        TextView completeness = info.findViewById(R.id.txtCompleteness);
        // the server counts the nickname only
        waitFor(() -> completeness.getText().toString().equals("资料完整度 10%"));
        // Pressing OK without moving the wheels saves the defaults: 1972-01-01 for the birthday, a
        // home that is read back later, and 24岁 for age. Income takes one press down, to 2000元以下.
        pick(info, R.id.cell_birth, "birth", R.id.btnOk);
        waitFor(() -> cell(info, R.id.cell_birth).equals("1972-01-01"));
        pick(info, R.id.cell_home, "home", R.id.btnOk);
        waitFor(() -> !cell(info, R.id.cell_home).equals("未填写"));
        pick(info, R.id.cell_income, "single", R.id.imgDown, R.id.btnOk);
        waitFor(() -> cell(info, R.id.cell_income).equals("2000元以下"));
        pick(info, R.id.cell_age, "age", R.id.btnOk);
        waitFor(() -> cell(info, R.id.cell_age).equals("24岁"));
        // Four saved fields raise the completeness from 10% to 50%.
        assertEquals("资料完整度 50%", completeness.getText().toString());
        // The home text comes from the address database, so it is captured here and compared later
        // rather than written out.
        String home = cell(info, R.id.cell_home);
        info.finish();

        synchronized (server) {
            assertEquals(home, server.users.get(SessionCache.getLoginResponse().getId()).getBaseInfo().getNativePlace());
        }
        // A new activity loads the saved values. The constellation 摩羯座 follows from 1972-01-01
        // without being picked.
        ProfileInfoActivity again = Robolectric.setupActivity(ProfileInfoActivity.class);
        assertEquals("1972-01-01", cell(again, R.id.cell_birth));
        assertEquals("摩羯座", cell(again, R.id.cell_constellation));
        assertEquals(home, cell(again, R.id.cell_home));
        assertEquals("2000元以下", cell(again, R.id.cell_income));
        assertEquals("24岁", cell(again, R.id.cell_age));
    }

    private static String cell(Activity activity, int id) {
        // Each cell shows its value in its nested txtTitle view.
        return ((TextView) activity.findViewById(id).findViewById(R.id.txtTitle)).getText().toString();
    }

    /**
     * The varargs buttons are pressed in order on the dialog found by tag, the last one usually
     * OK. Waiting for the dialog's removal makes the saved value visible to the next read.
     */
    private static void pick(FragmentActivity activity, int cell, String tag, int... buttons) {
        click(open(activity, cell, tag), buttons);
        waitFor(() -> dialog(activity, tag) == null);
    }

    /** Taps the cell and answers its dialog's view. */
    private static View open(FragmentActivity activity, int cell, String tag) {
        activity.findViewById(cell).performClick();
        // The click shows the dialog later, so its view is awaited before any button is looked up.
        waitFor(() -> dialog(activity, tag) != null && dialog(activity, tag).getView() != null);
        return dialog(activity, tag).getView();
    }

    private static void click(View root, int... buttons) {
        for (int button : buttons) {
            root.findViewById(button).performClick();
            // Drains the main looper so each press takes effect before the next one.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Wheel values are zero-based indexes, not the numbers shown.
     */
    private static NumberPicker wheel(View root, int id) {
        return root.findViewById(id);
    }

    @Test
    public void birthdayPickerFitsItsDaysToTheYearAndKeepsTheSavedAndThePickedDay() {
        ProfileInfoActivity info = Robolectric.setupActivity(ProfileInfoActivity.class);
        // no birthday yet: February 1973 has 28 days
        View birth = open(info, R.id.cell_birth, "birth");
        // From the default 1972-01, one press on each gives 1973-02. February 1973 has 28 days, so
        // the zero-based day wheel's maximum is 27.
        click(birth, R.id.imgYearDown, R.id.imgMonthDown);
        assertEquals(27, wheel(birth, R.id.number_picker_day).getMaxValue());
        // Four presses move the day index from 0 to 4, the 5th, so OK saves 1973-02-05.
        click(birth, R.id.imgDayDown, R.id.imgDayDown, R.id.imgDayDown, R.id.imgDayDown, R.id.btnOk);
        waitFor(() -> cell(info, R.id.cell_birth).equals("1973-02-05"));

        // the saved 1973-02-05 opens as 1973, 2, 5; a picked day outlasts a change of year
        View again = open(info, R.id.cell_birth, "birth");
        // Year index 1 is 1972 + 1 = 1973, month index 1 is February and day index 4 is the 5th.
        assertEquals(1, wheel(again, R.id.number_picker_year).getValue());
        assertEquals(1, wheel(again, R.id.number_picker_month).getValue());
        assertEquals(4, wheel(again, R.id.number_picker_day).getValue());
        // The day moves to index 5, the 6th, before the year moves to 1974. The day index survives
        // the year change, so OK saves 1974-02-06.
        click(again, R.id.imgDayDown, R.id.imgYearDown);
        assertEquals(5, wheel(again, R.id.number_picker_day).getValue());
        click(again, R.id.btnOk);
        waitFor(() -> cell(info, R.id.cell_birth).equals("1974-02-06"));
    }

    @Test
    public void homePickerOpensAtTheFirstProvinceForACityCodeItDoesNotKnow() {
        new AddressDbInitializer().createAddressDb();
        synchronized (server) {
            // Gives the user a city code that is absent from the address database.
            server.users.get(SessionCache.getLoginResponse().getId()).setCityCode("999999");
        }
        ProfileInfoActivity info = Robolectric.setupActivity(ProfileInfoActivity.class);
        // Waiting until the session holds the unknown code makes sure the picker opens with it.
        waitFor(() -> "999999".equals(SessionCache.getLoginResponse().getCityCode()));
        pick(info, R.id.cell_home, "home", R.id.btnOk);
        // With no match, the picker falls back to its first province and city.
        waitFor(() -> cell(info, R.id.cell_home).equals("北京 北京"));
    }

    @Test
    public void agePickersCloseOnATouchAboveTheirPanelOnlyAndIncomeReportsItsValue() {
        ProfileInfoActivity info = Robolectric.setupActivity(ProfileInfoActivity.class);
        for (String tag : new String[]{"age", "single"}) {
            ViewGroup root = (ViewGroup) open(info, tag.equals("age") ? R.id.cell_age : R.id.cell_income, tag);
            // Child 1 of the dialog's root is the picker panel, and child 0 is the empty space
            // above it.
            View panel = root.getChildAt(1);
            // the panel's title row takes no taps; above the panel is the empty first child
            root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, panel.getLeft() + 20, panel.getTop() + 20, 0));
            shadowOf(Looper.getMainLooper()).idle();
            // A touch 20 px inside the panel's top-left corner lands on the title row and leaves
            // the dialog attached.
            assertTrue(dialog(info, tag).isAdded());
            // A touch at (20, 20) of the root lands above the panel and dismisses the dialog, for
            // both the age picker and the income picker.
            root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 20, 0));
            waitFor(() -> dialog(info, tag) == null);
        }

        // OK at once on the saved income (index 2) reports its value, index + 3
        pick(info, R.id.cell_income, "single", R.id.imgDown, R.id.imgDown, R.id.btnOk);
        waitFor(() -> cell(info, R.id.cell_income).equals("2000-5000元"));
        // Reopening starts the wheel on the saved index 2. The listener set on the shown dialog
        // captures what OK reports.
        View income = open(info, R.id.cell_income, "single");
        int[] reported = new int[2];
        ((SinglePickerDialog) dialog(info, "single")).setListener(new SinglePickerDialog.IPickerDialogListener() {
            @Override
            public void onValue(SinglePickerDialog.Type type, int value, int currentValue) {
                reported[0] = value;
                reported[1] = currentValue;
            }

            @Override
            public void onCancel() {
            }
        });
        click(income, R.id.btnOk);
        // value is the index 2, and currentValue is 2 + 3 = 5.
        assertArrayEquals(new int[]{2, 5}, reported);
    }

    private static Fragment dialog(FragmentActivity activity, String tag) {
        // Returns null once the tagged fragment is removed, which the waits use to detect a closed
        // dialog.
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void pickedPhotoAppearsInAlbumGrid() throws Exception {
        // Points the upload.dir system property at a fresh temporary folder before anything is
        // uploaded.
        System.setProperty("upload.dir", tmp.newFolder().getPath());
        File photo = tmp.newFile("photo.jpg");
        ProfileAlbumActivity album = Robolectric.setupActivity(ProfileAlbumActivity.class);
        RecyclerView grid = album.findViewById(R.id.recyclerView);
        // Lets the grid lay out its first item before it is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        grid.getChildAt(0).performClick();
        // Clicking the first grid item starts a picker for a result. That result is fed back with
        // the photo's path under select_result.
        Intent pick = shadowOf(album).getNextStartedActivityForResult().intent;
        shadowOf(album).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(photo.getPath()))));
        // The grid grows to two items once the upload completes, and the session's album then
        // starts with a path ending in .jpg.
        waitFor(() -> grid.getAdapter().getItemCount() == 2);
        assertTrue(SessionCache.getLoginResponse().getAlbumDatasource().get(0).endsWith(".jpg"));
        // the upload dialog's thread ends with the dialog
        waitFor(() -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(thread -> thread.getClass().getName().startsWith(ProfileAlbumActivity.class.getName())));
    }

    @Test
    public void aRecordedIntroductionIsUploadedKeptAndPlaysBack() throws Exception {
        System.setProperty("upload.dir", tmp.newFolder().getPath());
        // Recording needs the audio permission, so it is granted before the activity starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        IntroduceActivity intro = Robolectric.setupActivity(IntroduceActivity.class);
        intro.findViewById(R.id.btnRecordAgain).performClick();
        // the host's recorder writes no sound, so the recording lands where the recorder was told to write
        File voice = new File(intro.getCacheDir(), "introduce.amr");
        // Writes the AMR magic header, so a non-empty file exists at the path the recorder was
        // told to write.
        Files.write(voice.toPath(), new byte[]{'#', '!', 'A', 'M', 'R'});
        // Dismissing the recording dialog ends the recording and leads to the upload that sets the
        // session's voice path.
        ShadowDialog.getLatestDialog().dismiss();
        waitFor(() -> SessionCache.getLoginResponse().getVoice() != null);
        assertTrue(SessionCache.getLoginResponse().getVoice().endsWith(".amr"));
        assertEquals("已保存语音介绍", ((TextView) intro.findViewById(R.id.txtHint)).getText().toString());
        // Registers a 1000 ms clip for the file's path, so the shadow media player can prepare and
        // play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        intro.findViewById(R.id.imgReplay).performClick();
        // lets ButterKnife's click debouncing enable clicks again for the next test
        shadowOf(Looper.getMainLooper()).idle();
        // Passes when no toast appeared or the latest toast is not the playback-failure message.
        assertTrue(ShadowToast.getTextOfLatestToast() == null || !ShadowToast.getTextOfLatestToast().equals("播放失败"));
    }

    @Test
    public void logoutReturnsToLogin() {
        // MainActivity is running too, so the test can see that logout finishes it as well as the
        // settings screen.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        SettingActivity setting = Robolectric.setupActivity(SettingActivity.class);
        ViewGroup list = setting.findViewById(R.id.recyclerView);
        shadowOf(Looper.getMainLooper()).idle();
        // The logout button's position in the list is not fixed, so every row is searched for it.
        for (int i = 0; i < list.getChildCount(); i++) {
            View button = list.getChildAt(i).findViewById(R.id.btnLogout);
            if (button != null) button.performClick();
        }
        // Logout first asks through a confirm_dialog fragment, and only that dialog's OK logs out.
        waitFor(() -> dialog(setting, "confirm_dialog") != null && dialog(setting, "confirm_dialog").getView() != null);
        dialog(setting, "confirm_dialog").getView().findViewById(R.id.btnOk).performClick();
        // lets ButterKnife's click debouncing enable clicks again
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(setting.isFinishing() && main.isFinishing());
        AppTestSupport.started(LoginActivity.class);
    }

    @Test
    public void logoutTappedAfterTheSettingsWereLeftStillAsks() {
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity setting = controller.get();
        ViewGroup list = setting.findViewById(R.id.recyclerView);
        shadowOf(Looper.getMainLooper()).idle();
        // The settings screen is paused and stopped before the tap, so the confirmation must still
        // show once the screen is started and resumed again.
        controller.pause().stop();
        for (int i = 0; i < list.getChildCount(); i++) {
            View button = list.getChildAt(i).findViewById(R.id.btnLogout);
            if (button != null) button.performClick();
        }
        controller.start().resume();
        waitFor(() -> dialog(setting, "confirm_dialog") != null && dialog(setting, "confirm_dialog").getView() != null);
        // Checks that the fragment's dialog is actually showing, not merely attached.
        assertTrue(((DialogFragment) dialog(setting, "confirm_dialog")).getDialog().isShowing());
    }

    @Test
    public void vipCentreShowsUnpaidRows() {
        VipCenterActivity vip = Robolectric.setupActivity(VipCenterActivity.class);
        ViewGroup rows = vip.findViewById(R.id.ll_container_items);
        // Four VIP rows load, and each one is still unpaid (未开通).
        waitFor(() -> rows.getChildCount() == 4);
        for (int i = 0; i < 4; i++) {
            assertEquals("未开通", ((TextView) rows.getChildAt(i).findViewById(R.id.txtExpired)).getText().toString());
        }
        // Tapping the first row records a start of InfoDisplayActivity.
        rows.getChildAt(0).performClick();
        assertEquals(InfoDisplayActivity.class.getName(), shadowOf(vip).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void constellationChangesOnItsFirstDay() {
        // Each pair checks the day before a sign and that sign's first day. This includes the 摩羯座
        // span that wraps from December 22 past the new year to January 19.
        assertEquals("摩羯座", ConstellationHelper.getConstellation("1990-01-19"));
        assertEquals("水瓶座", ConstellationHelper.getConstellation("1990-01-20"));
        assertEquals("双鱼座", ConstellationHelper.getConstellation("1990-03-20"));
        assertEquals("白羊座", ConstellationHelper.getConstellation("1990-03-21"));
        assertEquals("射手座", ConstellationHelper.getConstellation("1990-12-21"));
        assertEquals("摩羯座", ConstellationHelper.getConstellation("1990-12-22"));
    }
}
