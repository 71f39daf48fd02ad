package com.solvoza.assignation.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.solvoza.assignation.activity.DialogActivity;
import com.solvoza.assignation.cache.SessionCache;
import com.solvoza.assignation.rxbus.RxBus;
import com.solvoza.assignation.sdk.bean.response.MessagePollingResponse;
import com.solvoza.assignation.sdk.http.core.ApiClient;
import com.solvoza.assignation.sdk.http.core.subscriber.ApiCallback;
import com.solvoza.assignation.sdk.http.core.subscriber.ApiSubscriber;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Started by MainActivity. Polls the server at once and then every 30 s while the app runs: the
 * unread count goes out on tags 3 and 22, and waiting messages open DialogActivity.
 */
public class FloatService extends Service {
    private static final long POLL_SECONDS = 30;

    private Disposable polling;
    // The requests of the latest poll; the next poll drops them.
    private final CompositeDisposable requests = new CompositeDisposable();
    // Time of the newest message the pop-up was opened for, so the same messages open it once.
    private long lastShownTime;

    @Override
    public void onCreate() {
        super.onCreate();
        polling = Observable.interval(0, POLL_SECONDS, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long tick) {
                        poll();
                    }
                });
    }

    private void poll() {
        // Nothing to ask while nobody is logged in (after a logout).
        if (SessionCache.getLoginResponse() == null) {
            return;
        }
        requests.clear();
        requests.add(ApiClient.getInstance().getUnreadCount(new ApiSubscriber<>(new ApiCallback<Integer>() {
            @Override
            public void onNext(Integer count) {
                RxBus.getInstance().post(3, count);
                RxBus.getInstance().post(22, count);
            }
        })));
        requests.add(ApiClient.getInstance().pollMessages(new ApiSubscriber<>(new ApiCallback<List<MessagePollingResponse>>() {
            @Override
            public void onNext(List<MessagePollingResponse> messages) {
                // An open pop-up polls again: it shows the current list, or closes when none wait.
                RxBus.getInstance().post(201, "");
                if (messages == null || messages.isEmpty()) {
                    return;
                }
                long newest = 0;
                for (MessagePollingResponse message : messages) {
                    newest = Math.max(newest, message.getTime());
                }
                if (newest > lastShownTime) {
                    lastShownTime = newest;
                    DialogActivity.start(FloatService.this);
                }
            }
        })));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        polling.dispose();
        requests.dispose();
        super.onDestroy();
    }
}
