/*
 * Shows a head picture full screen and lets the user replace it. onCreate loads the image URL
 * passed in the intent. The select label opens a single-image gallery with cropping and
 * compression, and onActivityResult hands the compressed path to upLoadPic. upLoadPic uploads the
 * file to the picture server and, only on a "SUCCESS" result, sends the returned address to the
 * main server as the stored account's new head picture. On success it shows the new image, saves
 * it under "showImag" and posts CHANGE_HEAD on RxBus.
 */
package com.gx.sazx.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gx.sazx.R;
import com.gx.sazx.base.BaseActivity;
import com.gx.sazx.config.MyConfig;
import com.gx.sazx.entity.PictureBean;
import com.gx.sazx.http.HttpPostService;
import com.gx.sazx.http.HttpUrl;
import com.gx.sazx.http.RetrofitHelper;
import com.gx.sazx.rx.RxBus;
import com.gx.sazx.util.PreferenceUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseResultEntity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.subscribers.CustomProgressDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class PictureShowActivity extends BaseActivity {
    /**
     * Kept because inside the anonymous subscriber, this refers to the subscriber rather than the
     * activity.
     */
    private Context mContext;
    /**
     * Address returned by the picture server; it is written in flatMap on an io thread and read
     * later in onNext on the main thread.
     */
    private String picResult;
    private String account;
    /**
     * The running upload; it is unsubscribed when the dialog is cancelled and in onDestroy.
     */
    private Subscription subscribe;


    @BindView(R.id.image)
    CircleImageView image;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Translucent status and navigation bars are requested only on API 19 and up, where these
        // flags exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.
                    FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.
                    FLAG_TRANSLUCENT_NAVIGATION);
        }
        setContentView(R.layout.activity_show_pic);
        ButterKnife.bind(this);
        mContext = this;
        account = PreferenceUtil.getString("faccount", "");
        String url = getIntent().getStringExtra("url");
        Log.e("TAG", "onCreate: " + url);
        Glide.with(this)
                .load(url)
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.place_holder))
                .into(image);

    }

    @OnClick(R.id.image)
    public void onClick() {
        // same as a back key press
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when no upload was started during this screen's life.
        if (subscribe != null) {
            subscribe.unsubscribe();
        }
    }

    public void upLoadPic(String filePath) {
        File file = new File(filePath);
        RequestBody requestFile = RequestBody.create(MediaType.parse(""), file);
        // The server receives the file under form field "file" with the file's own name.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        // Created before subscribing, so the subscriber's onStart can show it and both end
        // callbacks can dismiss it.
        final CustomProgressDialog dialog = CustomProgressDialog.createDialog(mContext, "请稍候...");

        // Two chained requests: the upload result decides whether changeHeadPic is called at all,
        // and only the second request's result reaches onNext.
        subscribe = RetrofitHelper.createApi(HttpPostService.class, HttpUrl.HTTP_PIC_ROOT)
                .doFileUpLoad(part)
                .subscribeOn(Schedulers.io())
                .flatMap(new Func1<PictureBean, Observable<?>>() {
                    @Override
                    public Observable<?> call(PictureBean pictureBean) {
                        Observable<BaseResultEntity<Object>> stringObservable;
                        // Any result code other than "SUCCESS" becomes an error, so onError shows
                        // "上传头像失败!" and no head change is sent.
                        if ("SUCCESS".equals(pictureBean.getResultCode())) {
                            picResult = pictureBean.getResultMsg();
                            stringObservable = RetrofitHelper.createApi(HttpPostService.class, HttpUrl.HTTP_ROOT)
                                    .changeHeadPic(account, picResult);
                        } else {
                            stringObservable = Observable.error(new Throwable("上传头像失败!"));
                        }

                        return stringObservable;
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();

                        dialog.dismiss();
                    }

                    @Override
                    public void onNext(Object o) {
                        Glide.with(mContext)
                                .load(picResult)
                                .apply(new RequestOptions()
                                        .placeholder(R.mipmap.head))
                                .into(image);
                        // Same preference key RegisterActivity writes after login, so the stored
                        // picture address now points at the new upload.
                        PreferenceUtil.put("showImag",picResult);
                        RxBus.getInstance().post(MyConfig.CHANGE_HEAD);
                        dialog.dismiss();
                        Toast.makeText(mContext, "修改成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        // onStart runs when subscribe is called, before any request goes out, so
                        // the dialog appears at once.
                        dialog.show();
                    }
                });

        // Attached after subscribe has been assigned, so onCancel always finds a subscription to
        // cancel.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                subscribe.unsubscribe();
            }
        });


    }

    public static final int PIC_REQUEST = 1;

    public void openView(int requestCode) {
        // Picks one image, crops it in a frame that can't be freely resized under a circular
        // dimmed layer with no frame or grid lines, then compresses it; the result comes back in
        // onActivityResult with requestCode.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.SINGLE)
                .compress(true)
                .enableCrop(true)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(true)
                .showCropFrame(false)
                .showCropGrid(false)
                .forResult(requestCode);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("TAG", "onActivityResult:>>>>>>>> " + requestCode + ">>>>>" +
                requestCode);
        // Picks that end with any other result code are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PIC_REQUEST:
                    List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
                    // Guards against a missing or empty selection; in single mode only the first
                    // entry is used.
                    if (localMedia != null && localMedia.size() > 0) {
                        // compress(true) in openView is what asks for the compressed copy read
                        // here.
                        String path = localMedia.get(0).getCompressPath();
                        Log.e("TAG", "onActivityResult: path >>>" + path);
                        upLoadPic(path);
                    }

                    break;
            }
        }
    }


    @OnClick(R.id.tv_select)
    public void onViewClicked() {
        openView(PIC_REQUEST);
    }
}
