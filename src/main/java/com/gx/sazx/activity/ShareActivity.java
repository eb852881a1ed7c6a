/*
 * Shows a QR code image for one of two app builds, chosen by the "type" extra ("1" or "2"), and
 * lets the user share a download webpage to WeChat or save the image. launch() passes that extra,
 * and initView() reads it once into the type field. showdialog(), shareWebpager() and saveFile()
 * then branch on that field. Saving goes through the MPermissionsActivity permission flow: tv_save
 * only requests write-storage, and saveFile() runs only when permissionSuccess reports
 * REQUEST_CODE. Any other type keeps the layout's default images, shares without text or url, and
 * saves nothing.
 */
package com.gx.sazx.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.gx.sazx.R;
import com.gx.sazx.util.FileUtils;
import com.gx.sazx.widget.MPermissionsActivity;

import java.util.HashMap;

public class ShareActivity extends MPermissionsActivity {


    @BindView(R.id.textViewLeft)
    TextView textViewLeft;
    @BindView(R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(R.id.iv_eweima)
    ImageView ivEweima;
    @BindView(R.id.iv_type)
    ImageView ivType;
    /**
     * Build selector read from the intent in initView, so it is null until onCreate runs. "2"
     * picks the images and share data marked iOS, and "1" picks those marked Android.
     */
    private String type;

    private String filePathIOS;
    private String filePathAndroid;
    /**
     * Passed to requestPermission and matched again in permissionSuccess, which routes the grant
     * to saveFile.
     */
    private static final int REQUEST_CODE = 0;
    /**
     * The only permission requested before saveFile is allowed to run.
     */
    private String[] permissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        // Binding must follow setContentView so the @BindView fields resolve against this layout,
        // since textViewTitle is used on the next line.
        ButterKnife.bind(this);
        textViewTitle.setText("二维码");

        initView();
    }

    private void initView() {
        type = getIntent().getStringExtra("type");

        // These are two independent ifs rather than else-if. The values are exclusive, so at most
        // one branch applies, and a null type matches neither.
        if (TextUtils.equals("2",type)){
            ivEweima.setImageResource(R.mipmap.erweima_ios);
            ivType.setImageResource(R.mipmap.ios_chosen);
        }
        if (TextUtils.equals("1",type)){
            ivEweima.setImageResource(R.mipmap.erwima);
            ivType.setImageResource(R.mipmap.android_chosen);
        }

    }

    @OnClick({R.id.iv_share, R.id.textViewLeft})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_share:
                showdialog();
                break;
            case R.id.textViewLeft:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Static entry point. Type should be "1" or "2"; any other value shows default images and
     * shares no link.
     */
    public static void launch(Activity context, String type) {

        Intent intent = new Intent(context, ShareActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }
    /**
     * Builds a fresh dialog from layout_share on every tap. The listeners are attached after
     * show(), and each captures the final alertDialog so it can dismiss itself.
     */
    public void showdialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_share, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog alertDialog = builder.setView(view).create();
        alertDialog.show();
        TextView wechat = view.findViewById(R.id.tv_weChat);
        TextView wechatMoment = view.findViewById(R.id.tv_weChatMoment);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        // Both WeChat options call the same shareWebpager with the current type, then close the
        // dialog.
        wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareWebpager(type);
                alertDialog.dismiss();
            }
        });
        wechatMoment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareWebpager(type);
                alertDialog.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }


    /**
     * Builds a webpage share for ShareSDK's Wechat platform. Text and url depend on type, while
     * the title (app name plus a suffix) and the decoded icon bitmap are set for every type.
     */
    public void shareWebpager(String type){
        Platform platform = ShareSDK.getPlatform(Wechat.NAME);
        Platform.ShareParams share = new Platform.ShareParams();
        if (TextUtils.equals("2",type)){
            share.setText("版本：1.1 (build 4) 大小：7.8 MB 2017-11-10");
            share.setUrl("https://www.pgyer.com/WgO1");
        }
        else if (TextUtils.equals("1",type)){
            share.setText("版本：1.0 (build 11) 大小：13.8 MB 2017-11-10");
            share.setUrl("https://www.pgyer.com/0sJV");
        }
        share.setTitle(getResources().getString(R.string.app_name)+"APP下载");
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon);
        share.setImageData(bitmap);
        // SHARE_WEBPAGE sends a link card built from the title, text, url and image data set
        // above.
        share.setShareType(Platform.SHARE_WEBPAGE);
        //微信分享
        PlatformActionListener paListener = new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {

            }

        };
        platform.setPlatformActionListener(paListener);
        platform.share(share);
    }


    /**
     * The save button only starts the permission request. The file is written later, once
     * permissionSuccess reports REQUEST_CODE.
     */
    @OnClick(R.id.tv_save)
    public void onViewClicked() {
        requestPermission(permissions, REQUEST_CODE);
    }

    /**
     * Invoked by MPermissionsActivity after the requested permissions are granted. Super runs
     * first, then the request code picks the action.
     */
    @Override
    public void permissionSuccess(int requestCode) {
        super.permissionSuccess(requestCode);
        switch (requestCode) {
            case REQUEST_CODE:
                saveFile();
                break;
            default:
                break;
        }
    }



    /**
     * Delegates to FileUtils.saveCurrentImage with a name that depends on type: "ios.png" for "2",
     * "android.png" for "1", and no call for any other value.
     */
    public void saveFile(){
        if (TextUtils.equals("2",type)){
            FileUtils.saveCurrentImage(this,"ios.png");


        }
        if (TextUtils.equals("1",type)){
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.erwima);

            FileUtils.saveCurrentImage(this,"android.png");

        }
    }

}
