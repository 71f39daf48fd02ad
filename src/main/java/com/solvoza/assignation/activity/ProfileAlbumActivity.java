/*
 * Shows the logged-in user's album in a three-column grid and uploads one selected image as a new
 * album photo. A RESULT_OK result carrying a "select_result" path list opens a progress dialog and
 * starts a three-step chain: get an upload token and key, put the file to Qiniu, then register the
 * stored key with the API as an album photo. The last step reloads the profile. That response
 * replaces the cached LoginResponse and rebuilds the list behind the adapter. The grid always
 * starts with a null placeholder cell, followed by the album entries from loginResponse.
 */
package com.solvoza.assignation.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.future.android.util.DensityUtils;
import com.future.android.widget.recycler.decoration.SpaceItemDecoration;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.solvoza.assignation.adapter.AlbumAdapter;
import com.solvoza.assignation.helper.AlbumItemAnimator;
import com.solvoza.assignation.cache.SessionCache;
import com.solvoza.assignation.common.BaseActivity;
import com.solvoza.assignation.rxbus.RxBus;
import com.solvoza.assignation.sdk.bean.response.GetQiniuResponse;
import com.solvoza.assignation.sdk.bean.response.LoginResponse;
import com.solvoza.assignation.sdk.bean.response.UploadResponse;
import com.solvoza.assignation.sdk.http.core.ApiClient;
import com.solvoza.assignation.sdk.http.core.subscriber.ApiCallback;
import com.solvoza.assignation.sdk.http.core.subscriber.ApiSubscriber;
import com.solvoza.assignation.widget.HeaderTitle;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.tym.tcyl.R;

import org.json.JSONObject;

/**
 * Registered as the header's listener in initListener: a left click finishes the activity, and a
 * right click does nothing.
 */
public class ProfileAlbumActivity extends BaseActivity implements HeaderTitle.OnCustomListener{
    @BindView(R.id.cvHeaderTitle)
    HeaderTitle mCvHeaderTitle;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private AlbumAdapter albumAdapter;
    /**
     * Backs the adapter and is refilled in place, never reassigned. Index 0 is always null as the
     * add-cell placeholder, so the album entry at datasource index i appears at position i + 1.
     */
    private List<Serializable> albumList=new ArrayList<>();

    /**
     * Created and shown on the worker thread in showUploadDialog. It is dismissed from the Qiniu
     * completion handler or from the null-file branch of uploadToQiniu.
     */
    private Dialog uploadDialog;
    private ProgressBar uploadProgressBar;
    /**
     * Source of the album entries. It is read from SessionCache in initData and replaced by each
     * loadProfile response. It may be null, which refreshAlbumList tolerates by showing only the
     * placeholder.
     */
    private LoginResponse loginResponse;

    @Override
    protected boolean isSlideBackEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_profile_album;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        loginResponse= SessionCache.getLoginResponse();
    }

    @Override
    protected void initView() {
        super.initView();
        setupRecyclerView();
    }

    @Override
    protected void initListener() {
        super.initListener();
        mCvHeaderTitle.setOnCustomListener(this);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, ProfileAlbumActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            handleSelectResult(data);
        }
    }

    /**
     * Only the first path is uploaded: a result of two paths, such as a.jpg and b.jpg, uploads
     * a.jpg alone. A null or empty list neither shows the dialog nor starts an upload.
     */
    private void handleSelectResult(Intent data) {
        List<String> resultList = data.getStringArrayListExtra("select_result");
        if (resultList != null && resultList.size() > 0) {
            showUploadDialog();
            uploadAvatar(new File(resultList.get(0)));
        }
    }

    @Override
    public void onCustomLeftClick() {
        finish();
    }

    @Override
    public void onCustomRightClick() {

    }

    /**
     * Step one asks the API for a Qiniu upload token and object key, passing "avatar". onNext
     * hands both, with the file, to uploadToQiniu.
     */
    private void uploadAvatar(final File file){
        ApiClient.getInstance().getQiniuToken(new ApiSubscriber<>(new ApiCallback<GetQiniuResponse>() {
            @Override
            public void onNext(GetQiniuResponse response) {
                uploadToQiniu(file, response.getUploadToken(), response.getKey());
            }
        }),"avatar");
    }

    /**
     * Step two puts the file under the server-issued key with a new UploadManager. The completion
     * handler dismisses the dialog whether or not the upload succeeded, and only a successful
     * upload moves on to uploadAlbumPhoto. A null file skips the upload, dismisses the dialog and
     * closes the screen.
     */
    private void uploadToQiniu(final File file,final String token,final String key){
        UploadManager uploadManager = new UploadManager();
        if (file != null) {
            uploadManager.put(file, key, token, new UpCompletionHandler(){
                @Override
                public void complete(String key, ResponseInfo responseInfo, JSONObject response) {
                    if (responseInfo.isOK()) {
                        Logger.d("key = " + key);
                        Logger.d("responseInfo = " + responseInfo.toString());
                        Logger.d("jsonObject = " + response.toString());
                        // The stored object key is read from the Qiniu JSON response, and
                        // optString does not throw when the field is absent. Inside this callback
                        // the key parameter shadows the method's key argument.
                        String uploadPath = response.optString("key");

                        uploadAlbumPhoto(uploadPath);
                    } else {
                        Logger.e("qiniu upload fail");
                    }

                    uploadDialog.dismiss();
                }
            }, null);
        } else {
            Logger.e("uploadPath empty");

            uploadDialog.dismiss();

            finish();
        }
    }

    /**
     * Third step. On success, event 10 is posted on RxBus with an empty payload and the profile,
     * which now holds the photo, is reloaded.
     */
    private void uploadAlbumPhoto(String uploadPath){
        // The key from step two is sent with the type "album". Only onNext is overridden on this
        // callback.
        ApiClient.getInstance().uploadPhoto(new ApiSubscriber<>(new ApiCallback<UploadResponse>() {
            @Override
            public void onNext(UploadResponse response) {
                RxBus.getInstance().post(10,"");
                loadProfile();
            }
        }),"album",uploadPath);
    }

    /**
     * Builds the list before creating the adapter, and creates the adapter only when it is null,
     * so a repeated call keeps the same adapter instance. The grid has 3 columns laid out
     * vertically with staggered heights.
     */
    private void setupRecyclerView() {
        albumList.clear();
        refreshAlbumList();
        if (albumAdapter == null) {
            albumAdapter = new AlbumAdapter(this, albumList);
        }
        albumAdapter.notifyDataSetChanged();

        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.setAdapter(albumAdapter);
        mRecyclerView.setItemAnimator(new AlbumItemAnimator());
        // dpToPx of 0 dp gives 0 px, so SpaceItemDecoration is given a spacing of zero.
        mRecyclerView.addItemDecoration(new SpaceItemDecoration((int) DensityUtils.dpToPx(mContext, 0.0F)));
    }

    /**
     * Rebuilds albumList in place. With 4 album entries the list becomes size 5: null first, then
     * the 4 entries in order. A null loginResponse or a null or empty datasource leaves just the
     * null placeholder.
     */
    private void refreshAlbumList() {
        albumList.clear();
        // 第一项为空，作为添加按钮的占位
        albumList.add(null);
        if (loginResponse!=null&&loginResponse.getAlbumDatasource()!=null&&loginResponse.getAlbumDatasource().size()>0) {
            albumList.addAll(loginResponse.getAlbumDatasource());
        }
    }

    /**
     * The dialog is built on a new thread that prepares its own Looper. Looper.loop() keeps that
     * thread running until the dialog is dismissed, which quits the looper.
     */
    private void showUploadDialog() {
        new Thread() {
            public void run() {
                // 在子线程中显示对话框需要Looper
                Looper.prepare();
                // The dialog is created on this worker thread with the activity as its context, so
                // its callbacks are delivered on this thread's looper.
                uploadDialog = new Dialog(ProfileAlbumActivity.this);
                // 不显示标题
                uploadDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                LayoutInflater inflater = LayoutInflater.from(ProfileAlbumActivity.this);
                View view = inflater.inflate(R.layout.layout_upload_diloag, null);
                // The progress bar's range is set to 0 to 100, and the bar is kept in a field.
                uploadProgressBar = view.findViewById(R.id.upload_file_dialog);
                uploadProgressBar.setMax(100);
                //设置自定义视图
                uploadDialog.setContentView(view);

                Window dlgwin = uploadDialog.getWindow();
                WindowManager.LayoutParams lp = dlgwin.getAttributes();
                dlgwin.setGravity(Gravity.CENTER);// 设置居中显示
                // 设置宽度 为全屏
                lp.width = getWindowManager().getDefaultDisplay().getWidth();
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

                // 设置窗口背景色透明
                dlgwin.setBackgroundDrawableResource(R.color.color_00000000);
                // The width and height set on lp take effect only when the params are written back
                // here, after gravity and the transparent background are set.
                dlgwin.setAttributes(lp);
                // Touching outside dismisses the dialog, which runs the same onDismiss as an
                // explicit dismiss and so also ends the worker thread.
                uploadDialog.setCanceledOnTouchOutside(true);
                uploadDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Dismiss callbacks arrive through a handler on the thread that created
                        // the dialog, so myLooper() here is the worker's looper. Quitting it makes
                        // Looper.loop() return and the thread finish.
                        Looper.myLooper().quit();
                    }
                });
                uploadDialog.show();// 显示进度

                Looper.loop();// 一直循环.
            };
        }.start();
    }

    /**
     * Refreshes the profile after an album upload. The response replaces the field and the
     * SessionCache copy, then the list is rebuilt and the adapter notified so the new photo
     * appears.
     */
    private void loadProfile(){
        ApiClient.getInstance().getProfile(new ApiSubscriber<>(new ApiCallback<LoginResponse>() {
            @Override
            public void onNext(LoginResponse response) {
                loginResponse=response;
                SessionCache.saveLoginResponse(response);

                refreshAlbumList();
                albumAdapter.notifyDataSetChanged();
            }
        }));
    }
}
