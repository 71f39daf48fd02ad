// Stands in for the backend's profile area: the user's own data, the phone (SMS code) and identity checks,
// and the paid services' state (never paid here).
package standin.server;

import com.solvoza.assignation.sdk.bean.response.BaseInfoResponse;
import com.solvoza.assignation.sdk.bean.response.LoginResponse;
import com.solvoza.assignation.sdk.bean.response.VipInfoResponse;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

class ProfileRoutes {
    static void install(final ServerStandIn s) {
        // mobile → the code last sent to it
        final Map<String, String> captchas = new HashMap<>();
        // uid → "name/idNumber" submitted for the identity check
        final Map<String, String> identities = new HashMap<>();
        final Random random = new Random();

        // getProfile: the caller, with completeness counted from the filled fields.
        s.route("getProfile", p -> counted(p.user()));
        // updateProfile: any of birth, constellation, age, province, city, nativePlace, cityCode, academic, income,
        // voice (the stored file's key); answers the updated profile.
        s.route("updateProfile", p -> {
            LoginResponse me = p.user();
            BaseInfoResponse info = me.getBaseInfo() == null ? new BaseInfoResponse() : me.getBaseInfo();
            if (p.get("birth") != null) info.setBirth(p.get("birth"));
            if (p.get("constellation") != null) info.setConstellation(p.get("constellation"));
            if (p.get("nativePlace") != null) info.setNativePlace(p.get("nativePlace"));
            if (p.get("academic") != null) info.setAcademic(p.get("academic"));
            if (p.get("income") != null) info.setIncome(p.get("income"));
            me.setBaseInfo(info);
            me.setAge(p.getInt("age", me.getAge()));
            if (p.get("province") != null) me.setProvince(p.get("province"));
            if (p.get("city") != null) me.setCity(p.get("city"));
            if (p.get("cityCode") != null) me.setCityCode(p.get("cityCode"));
            if (p.get("voice") != null) me.setVoice(s.baseUrl() + "files/" + p.get("voice"));
            return counted(me);
        });
        // sendCaptcha: mobile; the answer is the SMS text (the stand-in's SMS), the code stays here.
        s.route("sendCaptcha", p -> {
            p.user();
            String mobile = p.require("mobile");
            if (!mobile.matches("1\\d{10}")) throw new ServerStandIn.Fail(1, "手机号格式错误");
            String code = String.format("%06d", random.nextInt(1000000));
            captchas.put(mobile, code);
            return "【验证码】" + code + "，用于手机认证";
        });
        // verifyCaptcha: mobile, code; sets the caller's mobile.
        s.route("verifyCaptcha", p -> {
            LoginResponse me = p.user();
            String mobile = p.require("mobile");
            if (!p.require("code").equals(captchas.get(mobile))) throw new ServerStandIn.Fail(1, "验证码错误");
            captchas.remove(mobile);
            me.setMobile(mobile);
            return counted(me);
        });
        // identifyAuth: name, idNumber (18 characters, the last may be X).
        s.route("identifyAuth", p -> {
            LoginResponse me = p.user();
            String name = p.require("name");
            String idNumber = p.require("idNumber");
            if (!idNumber.matches("\\d{17}[\\dXx]")) throw new ServerStandIn.Fail(1, "身份证号格式错误");
            identities.put(me.getId(), name + "/" + idNumber);
            return "认证资料已提交，等待审核";
        });
        // getVipInfo: the caller's paid services (end times 0 and no beans: nothing is granted here) and their pages.
        s.route("getVipInfo", p -> {
            LoginResponse me = p.user();
            VipInfoResponse info = new VipInfoResponse();
            info.setVipEndTime(me.getVipEndTime());
            info.setMailEndTime(me.getMailEndTime());
            info.setSxbEndTime(0L);
            info.setBeans(me.getBeans());
            info.setVipUrl(s.baseUrl() + "page/vip");
            info.setMailUrl(s.baseUrl() + "page/mail");
            info.setSxbUrl(s.baseUrl() + "page/sxb");
            info.setBeansUrl(s.baseUrl() + "page/beans");
            return info;
        });
    }

    /**
     * Completeness: 10% for each of nickname, avatar, age, birthday, home, academic, income, voice,
     * a photo in the album and a verified mobile.
     */
    static LoginResponse counted(LoginResponse user) {
        BaseInfoResponse info = user.getBaseInfo() == null ? new BaseInfoResponse() : user.getBaseInfo();
        Object[] fields = {user.getNickName(), user.getAvatar(), user.getAge() > 0 ? "" : null, info.getBirth(),
                info.getNativePlace(), info.getAcademic(), info.getIncome(), user.getVoice(),
                user.getAlbumDatasource() == null || user.getAlbumDatasource().isEmpty() ? null : "", user.getMobile()};
        int filled = 0;
        for (Object field : fields) {
            if (field != null) filled++;
        }
        user.setCompleteness(filled * 10);
        return user;
    }
}
