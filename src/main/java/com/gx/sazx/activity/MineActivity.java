/*
 * Shows the signed-in user's profile and lets them change the nickname and avatar. The account,
 * avatar URL and nickname come from cached preferences in onCreate. A nickname change goes through
 * a dialog and a single request. An avatar change runs from openView through the picture picker to
 * onActivityResult, then into upLoadPic. That method uploads the file, sends the returned URL as
 * the new avatar, and then updates the view and cache. Both changes post an RxBus event so other
 * screens can refresh.
 */
package com.gx.sazx.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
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
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseResultEntity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.subscribers.CustomProgressDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Retrofit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MineActivity extends BaseActivity {
    @BindView(R.id.textViewLeft)
    TextView textViewLeft;
    @BindView(R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.tv_nickName)
    TextView tvNickName;
    @BindView(R.id.ll_nickName)
    LinearLayout llNickName;
    /**
     * Account id read once in onCreate and sent with both the nickname and the avatar requests.
     */
    private String faccount;
    private Context mContext;
    /**
     * Request code passed to the picker and matched again in onActivityResult.
     */
    public static final int PIC_REQUEST = 1;
    /**
     * Avatar URL returned by the upload. It is written in flatMap on an io thread and read later
     * in onNext on the main thread.
     */
    private String picResult;
    /**
     * Holds the running upload chain so that cancelling the dialog or destroying the screen can
     * stop it.
     */
    private Subscription subscription;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine);
        ButterKnife.bind(this);
        textViewTitle.setText("我的");
        faccount = PreferenceUtil.getString("faccount", "");
        mContext = this;
        // The cached avatar URL is loaded with the default head image as placeholder, which also
        // stands in while nothing is cached.
        Glide.with(mContext).load(PreferenceUtil.getString("showImag", ""))
                .apply(new RequestOptions().placeholder(R.mipmap.head)).into(ivHead);
        tvNickName.setText(PreferenceUtil.getString("nickname", ""));
    }

    @OnClick({R.id.textViewLeft, R.id.rl_head, R.id.ll_nickName})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.textViewLeft:
                finish();
                break;
            case R.id.rl_head:
                openView(PIC_REQUEST);
                break;
            case R.id.ll_nickName:
                showChangeNickNameDialog();

                break;

        }
    }

    /**
     * On success this updates the label and the cached nickname, then posts
     * MyConfig.CHANGE_NICK_NAME on RxBus for other screens listening for it.
     */
    public void changeNickName(final String account, final String newNickName) {
        HttpOnNextListener httpOnNextListener = new HttpOnNextListener<Object>() {
            @Override
            public void onNext(Object o) {
                Toast.makeText(MineActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                tvNickName.setText(newNickName);
                PreferenceUtil.put("nickname", newNickName);
                RxBus.getInstance().post(MyConfig.CHANGE_NICK_NAME);
            }
        };
        BaseApi baseApi = new BaseApi<Object>(httpOnNextListener, this) {
            @Override
            public Observable getObservable(Retrofit retrofit) {
                return retrofit.create(HttpPostService.class).changeNickName(account, newNickName);
            }

            @Override
            public Object call(BaseResultEntity<Object> httpResult) {
                return super.call(httpResult);
            }
        };
        HttpManager.getInstance().doHttpDeal(baseApi);
    }

    public void showChangeNickNameDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_change_nickname, null);
        final AlertDialog alertDialog = builder.setView(view).create();
        // Only the cancel and confirm buttons close the dialog; touches outside it do not.
        alertDialog.setCanceledOnTouchOutside(false);
        final EditText et = view.findViewById(R.id.et_nick);
        TextView tvcancel = view.findViewById(R.id.tv_cancel);
        TextView tvSure = view.findViewById(R.id.tv_sure);
        tvcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String newName = et.getText().toString();
                // Empty input is ignored and the dialog stays open. Non-empty input closes the
                // dialog at once, before the request finishes.
                if (!TextUtils.isEmpty(newName)) {
                    changeNickName(faccount, newName);
                    alertDialog.dismiss();
                }
            }
        });
        alertDialog.show();
    }

    public void upLoadPic(String filePath) {
        final File file = new File(filePath);
        // The file goes in a multipart form field named "file", under the file's own name.
        RequestBody requestFile = RequestBody.create(MediaType.parse(""), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        // The dialog is shown in the subscriber's onStart and dismissed in onNext or onError.
        final CustomProgressDialog dialog = CustomProgressDialog.createDialog(mContext, "请稍候...");
        // Two chained requests: the upload to the picture host, then the avatar change on the main
        // host with the uploaded URL.
        subscription = RetrofitHelper.createApi(HttpPostService.class, HttpUrl.HTTP_PIC_ROOT)
                .doFileUpLoad(part)
                .subscribeOn(Schedulers.io())
                .flatMap(new Func1<PictureBean, Observable<?>>() {
                    @Override
                    public Observable<?> call(PictureBean pictureBean) {
                        Observable<?> observable;
                        // The chain goes on only when resultCode equals "SUCCESS". In that case
                        // resultMsg is taken as the new avatar URL.
                        if ("SUCCESS".equals(pictureBean.getResultCode())) {
                            picResult = pictureBean.getResultMsg();
                            observable = RetrofitHelper.createApi(HttpPostService.class, HttpUrl.HTTP_ROOT).changeHeadPic(faccount, picResult);
                        } else {
                            // Any other result becomes an error, so onError shows this message as
                            // a toast and closes the dialog.
                            observable = Observable.error(new Throwable("上传头像失败!"));
                        }
                        return observable;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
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
                        Glide.with(mContext).load(picResult)
                                .apply(new RequestOptions().placeholder(R.mipmap.head))
                                .into(ivHead);
                        PreferenceUtil.put("showImag", picResult);
                        RxBus.getInstance().post(MyConfig.CHANGE_HEAD);
                        dialog.dismiss();
                        Toast.makeText(mContext, "修改成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        dialog.show();
                    }
                });
        // Cancelling the dialog unsubscribes the chain. The subscription was assigned just above,
        // so it is set by the time this can run.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                subscription.unsubscribe();
            }
        });
    }

    /**
     * Opens the picker for a single image with a circular, fixed crop frame and compression on.
     * The result returns to onActivityResult under requestCode.
     */
    public void openView(int requestCode) {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())// 图片
                .selectionMode(PictureConfig.SINGLE)// 单选
                .enableCrop(true)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(true)// 圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false   true or false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                .forResult(requestCode);//结果回调onActivityResult code
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("TAG", "onActivityResult:>>>>>>>> " + requestCode + ">>>>>" + requestCode);

        // Cancelled or failed picks return without a change.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PIC_REQUEST:
                    List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(data);
                    if (localMediaList != null && localMediaList.size() > 0) {
                        LocalMedia localMedia = localMediaList.get(0);
                        // Uses the compressed file of the first selected item, which exists
                        // because openView turns on compress(true).
                        String path = localMedia.getCompressPath();
                        Log.e("TAG", "onActivityResult: path >>>" + path);
                        upLoadPic(path);
                    }
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a pending upload so its callbacks do not update the views of a destroyed screen.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
