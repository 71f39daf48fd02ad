package com.solvoza.assignation.sdk.http.core;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.solvoza.assignation.cache.SessionCache;
import com.solvoza.assignation.common.SingleAssignationApplication;
import com.solvoza.assignation.rxbus.RxBus;
import com.solvoza.assignation.sdk.bean.common.SearchCondition;
import com.solvoza.assignation.sdk.bean.common.UrlGroupList;
import com.solvoza.assignation.sdk.bean.request.BatchAnswer;
import com.solvoza.assignation.sdk.bean.response.FateNearByResponse;
import com.solvoza.assignation.sdk.bean.response.FateResponse;
import com.solvoza.assignation.sdk.bean.response.GetPayInfoResponse;
import com.solvoza.assignation.sdk.bean.response.GetQiniuResponse;
import com.solvoza.assignation.sdk.bean.response.GetVideoOnlineInfoResponse;
import com.solvoza.assignation.sdk.bean.response.LoginResponse;
import com.solvoza.assignation.sdk.bean.response.MessagePollingResponse;
import com.solvoza.assignation.sdk.bean.response.QuestionResponse;
import com.solvoza.assignation.sdk.bean.response.RingerCallResponse;
import com.solvoza.assignation.sdk.bean.response.SessionDetailResponse;
import com.solvoza.assignation.sdk.bean.response.SearchUserResponse;
import com.solvoza.assignation.sdk.bean.response.UpdateInfoResponse;
import com.solvoza.assignation.sdk.bean.response.UploadResponse;
import com.solvoza.assignation.sdk.bean.response.VipInfoResponse;
import com.solvoza.assignation.sdk.http.core.exception.ApiException;
import com.solvoza.assignation.sdk.http.core.subscriber.ApiSubscriber;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import net.tym.tcyl.R;

/**
 * The app's server API. Each method POSTs its form to {@code <base>api/<name>} (base: system property
 * api.base.url, else the string api_base_url) and delivers the answer's data on the main thread; the server
 * answers {"code":0,"msg":..,"data":..}, and any other code reaches onError as ApiException(msg)
 * (401, an invalid login, is also posted on RxBus tag 401).
 */
public class ApiClient {
    private static final ApiClient INSTANCE = new ApiClient();

    public static ApiClient getInstance() {
        return INSTANCE;
    }

    public DisposableObserver<String> popup(ApiSubscriber<String> subscriber, String uid, String desc) {
        return request(subscriber, String.class, "popup", "uid", uid, "desc", desc);
    }

    public DisposableObserver<RingerCallResponse> ringerCall(ApiSubscriber<RingerCallResponse> subscriber) {
        return request(subscriber, RingerCallResponse.class, "ringerCall");
    }

    public DisposableObserver<LoginResponse> login(ApiSubscriber<LoginResponse> subscriber, String account, String password,
                                                   double lon, double lat, String province, String city, String regId) {
        return request(subscriber, LoginResponse.class, "login", "account", account, "password", password,
                "lon", lon, "lat", lat, "province", province, "city", city, "regId", regId);
    }

    /**
     * The server makes the account id and password; age is sent as typed (the server checks it).
     */
    public DisposableObserver<LoginResponse> register(ApiSubscriber<LoginResponse> subscriber, String nickName, int sex, String age) {
        return request(subscriber, LoginResponse.class, "register", "nickName", nickName, "sex", sex, "age", age);
    }

    public DisposableObserver<UpdateInfoResponse> checkUpdate(ApiSubscriber<UpdateInfoResponse> subscriber, String versionName, int versionCode) {
        return request(subscriber, UpdateInfoResponse.class, "checkUpdate", "versionName", versionName, "versionCode", versionCode);
    }

    public DisposableObserver<GetVideoOnlineInfoResponse> getVideoOnlineInfo(ApiSubscriber<GetVideoOnlineInfoResponse> subscriber) {
        return request(subscriber, GetVideoOnlineInfoResponse.class, "getVideoOnlineInfo");
    }

    public DisposableObserver<String> registerDevice(ApiSubscriber<String> subscriber, String deviceId, int channel, String os) {
        return request(subscriber, String.class, "registerDevice", "deviceId", deviceId, "channel", channel, "os", os);
    }

    public DisposableObserver<List<QuestionResponse>> getQuestions(ApiSubscriber<List<QuestionResponse>> subscriber) {
        return request(subscriber, new TypeReference<List<QuestionResponse>>() {}.getType(), "getQuestions");
    }

    public DisposableObserver<String> submitAnswers(ApiSubscriber<String> subscriber, List<BatchAnswer> answers) {
        return request(subscriber, String.class, "submitAnswers", "answers", JSON.toJSONString(answers));
    }

    public DisposableObserver<String> getPhoneHint(ApiSubscriber<String> subscriber) {
        return request(subscriber, String.class, "getPhoneHint");
    }

    public DisposableObserver<List<MessagePollingResponse>> pollMessages(ApiSubscriber<List<MessagePollingResponse>> subscriber) {
        return request(subscriber, new TypeReference<List<MessagePollingResponse>>() {}.getType(), "pollMessages");
    }

    /**
     * The number of the user's unread messages.
     */
    public DisposableObserver<Integer> getUnreadCount(ApiSubscriber<Integer> subscriber) {
        return request(subscriber, Integer.class, "getUnreadCount");
    }

    public DisposableObserver<GetQiniuResponse> getQiniuToken(ApiSubscriber<GetQiniuResponse> subscriber, String kind) {
        return request(subscriber, GetQiniuResponse.class, "getQiniuToken", "kind", kind);
    }

    public DisposableObserver<UploadResponse> uploadPhoto(ApiSubscriber<UploadResponse> subscriber, String kind, String path) {
        return request(subscriber, UploadResponse.class, "uploadPhoto", "kind", kind, "path", path);
    }

    public DisposableObserver<LoginResponse> getProfile(ApiSubscriber<LoginResponse> subscriber) {
        return request(subscriber, LoginResponse.class, "getProfile");
    }

    /**
     * fields alternate name, value (birth, constellation, age, province, city, nativePlace, cityCode, academic,
     * income, voice); the answer is the updated profile.
     */
    public DisposableObserver<LoginResponse> updateProfile(ApiSubscriber<LoginResponse> subscriber, Object... fields) {
        return request(subscriber, LoginResponse.class, "updateProfile", fields);
    }

    /**
     * The answer is the text of the SMS sent.
     */
    public DisposableObserver<String> sendCaptcha(ApiSubscriber<String> subscriber, String mobile) {
        return request(subscriber, String.class, "sendCaptcha", "mobile", mobile);
    }

    public DisposableObserver<LoginResponse> verifyCaptcha(ApiSubscriber<LoginResponse> subscriber, String mobile, String code) {
        return request(subscriber, LoginResponse.class, "verifyCaptcha", "mobile", mobile, "code", code);
    }

    public DisposableObserver<String> identifyAuth(ApiSubscriber<String> subscriber, String name, String idNumber) {
        return request(subscriber, String.class, "identifyAuth", "name", name, "idNumber", idNumber);
    }

    public DisposableObserver<VipInfoResponse> getVipInfo(ApiSubscriber<VipInfoResponse> subscriber) {
        return request(subscriber, VipInfoResponse.class, "getVipInfo");
    }

    public DisposableObserver<FateResponse> getFateList(ApiSubscriber<FateResponse> subscriber, int pageIndex) {
        return request(subscriber, FateResponse.class, "getFateList", "pageIndex", pageIndex);
    }

    public DisposableObserver<String> sendMessage(ApiSubscriber<String> subscriber, String uid, String text) {
        return request(subscriber, String.class, "sendMessage", "uid", uid, "text", text);
    }

    /**
     * The user's conversations, newest first; each carries only its last message.
     */
    public DisposableObserver<List<SessionDetailResponse>> getSessions(ApiSubscriber<List<SessionDetailResponse>> subscriber) {
        return request(subscriber, new TypeReference<List<SessionDetailResponse>>() {}.getType(), "getSessions");
    }

    public DisposableObserver<SessionDetailResponse> getSessionDetail(ApiSubscriber<SessionDetailResponse> subscriber, String sid) {
        return request(subscriber, SessionDetailResponse.class, "getSessionDetail", "sid", sid);
    }

    /**
     * A bound of 0 (or no province) is left open.
     */
    public DisposableObserver<List<SearchUserResponse>> search(ApiSubscriber<List<SearchUserResponse>> subscriber, SearchCondition condition) {
        return request(subscriber, new TypeReference<List<SearchUserResponse>>() {}.getType(), "search",
                "province", condition.getProvince(), "minAge", condition.getMinAge(), "maxAge", condition.getMaxAge(),
                "minHeight", condition.getMinHeight(), "maxHeight", condition.getMaxHeight());
    }

    public DisposableObserver<List<FateNearByResponse>> getNearBy(ApiSubscriber<List<FateNearByResponse>> subscriber, double lon, double lat) {
        return request(subscriber, new TypeReference<List<FateNearByResponse>>() {}.getType(), "getNearBy", "lon", lon, "lat", lat);
    }

    public DisposableObserver<String> subscribe(ApiSubscriber<String> subscriber) {
        return request(subscriber, String.class, "subscribe");
    }

    /**
     * Another user's page; contact details (mobile, qq) come only to a paid viewer.
     */
    public DisposableObserver<LoginResponse> getUserDetail(ApiSubscriber<LoginResponse> subscriber, String uid) {
        return request(subscriber, LoginResponse.class, "getUserDetail", "uid", uid);
    }

    public DisposableObserver<GetPayInfoResponse> getPayInfo(ApiSubscriber<GetPayInfoResponse> subscriber) {
        return request(subscriber, GetPayInfoResponse.class, "getPayInfo");
    }

    public DisposableObserver<UrlGroupList> getMailPayGroup(ApiSubscriber<UrlGroupList> subscriber) {
        return request(subscriber, UrlGroupList.class, "getMailPayGroup");
    }

    /**
     * params alternate name, value; a null value is left out. The form and the login headers are taken on
     * the calling thread, the HTTP call runs on Schedulers.io().
     */
    private <T> DisposableObserver<T> request(ApiSubscriber<T> subscriber, final Type type, String name, Object... params) {
        final String url = System.getProperty("api.base.url",
                SingleAssignationApplication.getInstance().getString(R.string.api_base_url)) + "api/" + name;
        final Map<String, String> headers = new HashMap<>();
        LoginResponse login = SessionCache.getLoginResponse();
        if (login != null && login.getId() != null && login.getToken() != null) {
            headers.put("X-Uid", login.getId());
            headers.put("X-Token", login.getToken());
        }
        final StringBuilder form = new StringBuilder();
        try {
            for (int i = 0; i < params.length; i += 2) {
                if (params[i + 1] == null) continue;
                form.append(form.length() == 0 ? "" : "&").append(params[i]).append('=')
                        .append(URLEncoder.encode(String.valueOf(params[i + 1]), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return Observable.fromCallable(() -> this.<T>parse(HttpClient.request(url, form.toString(), headers), type))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
    }

    @SuppressWarnings("unchecked")
    private <T> T parse(String text, Type type) {
        JSONObject answer = JSON.parseObject(text);
        int code = answer.getIntValue("code");
        if (code != 0) {
            if (code == 401) RxBus.getInstance().post(401, answer.getString("msg"));
            throw new ApiException(answer.getString("msg"));
        }
        String data = answer.getString("data");
        // String data stays the raw text (an empty data gives "").
        return type == String.class ? (T) (data == null ? "" : data) : (T) JSON.parseObject(data, type);
    }
}
