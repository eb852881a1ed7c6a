/*
 * Renders the profile tab. Its header switches between a login/register prompt and the user's
 * avatar, id and nickname, depending on whether an account is stored in preferences. Below the
 * header are rows that open other screens, dial a phone number, log out or change the password.
 * chosenHeadType is the one place that reads the stored account and updates the header to match.
 * It runs at setup, after logout and when an RxBus LOAD code arrives, while CHANGE_HEAD and
 * CHANGE_NICK_NAME codes refresh only the avatar or the nickname. mContext is set in onAttach and
 * serves as the context for Glide, toasts and launches. faccount caches the account that
 * chosenHeadType last read, and changePassword sends that value.
 */
package com.gx.sazx.fragment;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gx.sazx.R;
import com.gx.sazx.activity.AboutActivity;
import com.gx.sazx.activity.InviteActivity;
import com.gx.sazx.activity.LoginActivity;
import com.gx.sazx.activity.MineActivity;
import com.gx.sazx.activity.MyCollectionsActivity;
import com.gx.sazx.activity.MyExamActivity;
import com.gx.sazx.activity.PictureShowActivity;
import com.gx.sazx.activity.RegisterActivity;
import com.gx.sazx.activity.StudyRecodeActivity;
import com.gx.sazx.config.MyConfig;
import com.gx.sazx.http.HttpPostService;
import com.gx.sazx.rx.RxBus;
import com.gx.sazx.util.PreferenceUtil;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseResultEntity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import de.hdodenhof.circleimageview.CircleImageView;

import retrofit2.Retrofit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

public class MineFragment extends RxLazyFragment {
    @BindView(R.id.head)
    CircleImageView head;
    @BindView(R.id.ll_mine)
    TextView llMine;
    @BindView(R.id.tv_nickName)
    TextView tvNickName;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_classes)
    TextView tvClasses;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_certificate)
    TextView tvCertificate;
    @BindView(R.id.tv_examTimes)
    TextView tvExamTimes;
    @BindView(R.id.rl_selfMsg)
    RelativeLayout rlSelfMsg;
    @BindView(R.id.right_icon)
    ImageView rightIcon;
    @BindView(R.id.rl_myStudy)
    RelativeLayout rlMyStudy;
    @BindView(R.id.right_icon5)
    ImageView rightIcon5;
    @BindView(R.id.rl_myExam)
    RelativeLayout rlMyExam;
    @BindView(R.id.right_icon3)
    ImageView rightIcon3;
    @BindView(R.id.rl_myCertification)
    RelativeLayout rlMyCertification;
    @BindView(R.id.right_icon4)
    ImageView rightIcon4;
    @BindView(R.id.rl_myCollection)
    RelativeLayout rlMyCollection;
    @BindView(R.id.right_icon2)
    ImageView rightIcon2;
    @BindView(R.id.rl_invitation)
    RelativeLayout rlInvitation;
    @BindView(R.id.rl_about)
    RelativeLayout rlAbout;
    @BindView(R.id.ll_loginAndRegister)
    LinearLayout llLoginAndRegister;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.exit)
    TextView exit;
    @BindView(R.id.rl_phone)
    RelativeLayout rlPhone;
    /**
     * Holds the Integer-code subscription on RxBus; released in onDestroyView.
     */
    Subscription subscription;
    /**
     * Refreshed by every chosenHeadType call; an empty value means logged out.
     */
    private String faccount = "";
    private String newNickName = "";

    /**
     * The host activity, stored in onAttach. The head click casts it back to Activity to build the
     * shared-element transition.
     */
    private Context mContext;

    @Override
    public int getLayoutResId() {
        return R.layout.fragmen_mine;
    }


    @Override
    protected void initRecyclerView() {
        // Sets the header from stored preferences before subscribing, so the first state shown
        // does not wait for an event.
        chosenHeadType();
        subscribeEvent();
    }


    /**
     * Nothing to request: the header fills itself from preferences in chosenHeadType.
     */
    @Override
    protected void loadData() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
    }

    private void subscribeEvent() {
        // Re-subscribes on completion or error so header refresh codes keep arriving.
        subscription = RxBus.getInstance().toObserverable(Integer.class)
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {
                        subscribeEvent();
                    }

                    @Override
                    public void onError(Throwable e) {
                        subscribeEvent();
                    }

                    @Override
                    public void onNext(Integer integer) {
                        // Codes not listed are ignored. LOAD reruns the full logged-in/logged-out
                        // check, while the other two update a single view from a value already
                        // written to preferences.
                        switch (integer) {
                            case MyConfig.LOAD:
                                chosenHeadType();
                                break;
                            case MyConfig.CHANGE_HEAD:
                                // Shows the head mipmap while the stored avatar URL loads and if
                                // that load fails.
                                Glide.with(mContext)
                                        .load(PreferenceUtil.getString("showImag", ""))
                                        .apply(new RequestOptions().placeholder(R.mipmap.head)
                                                .error(R.mipmap.head))
                                        .into(head);

                                break;
                            case MyConfig.CHANGE_NICK_NAME:
                                tvNickName.setText(PreferenceUtil.getString("nickname", ""));
                                break;
                        }
                    }
                });
    }


    @OnClick({R.id.rl_phone, R.id.head, R.id.ll_mine, R.id.rl_selfMsg,
            R.id.rl_myStudy, R.id.rl_myExam, R.id.rl_myCollection,
            R.id.rl_invitation, R.id.rl_about, R.id.exit, R.id.tv_login,
            R.id.tv_register, R.id.rl_password})
    public void onClick(View view) {
        // One handler serves every listed id. rl_password has no bound field and is reached only
        // through this id list.
        switch (view.getId()) {
            case R.id.head:
                Intent intent1 = new Intent(mContext, PictureShowActivity.class);
                intent1.putExtra("url", PreferenceUtil.getString("showImag", ""));
                // From Android 5.0 the avatar animates into the picture screen as a shared element
                // named "sharedView". Older versions start the screen without the transition.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//安卓5.0以后过渡
                    mContext.startActivity(intent1, ActivityOptions
                            .makeSceneTransitionAnimation((Activity) mContext, head, "sharedView")
                            .toBundle());
                } else {
                    mContext.startActivity(intent1);
                }
                break;
            case R.id.ll_mine:
                // Opens login. chosenHeadType leaves ll_mine clickable only while no account is
                // stored.
                startActivity(new Intent(getActivity(), LoginActivity.class));
                break;//我的页面点击登录
            case R.id.rl_selfMsg:
                startActivity(new Intent(getActivity(), MineActivity.class));
                break;//我的页面点击跳转到个人信息
            case R.id.rl_myStudy:
                startActivity(new Intent(getActivity(), StudyRecodeActivity.class));
                break;//点击跳转到学习记录
            case R.id.rl_myExam:
                startActivity(new Intent(getActivity(), MyExamActivity.class));
                break;//点击跳转到我的考试
            case R.id.rl_myCollection:
                startActivity(new Intent(getActivity(), MyCollectionsActivity.class));
                break;//点击跳转到我的收藏
            case R.id.rl_invitation:
                startActivity(new Intent(getActivity(), InviteActivity.class));
                break;//点击跳转到邀请好友
            case R.id.rl_about:
                startActivity(new Intent(getActivity(), AboutActivity.class));
                break;//点击跳转到关于我们
            case R.id.exit:
                // Clears the stored preferences and then calls chosenHeadType, which re-reads
                // faccount and switches the header to the login/register prompt.
                PreferenceUtil.clear();
                chosenHeadType();
                break;//退出登录
            case R.id.tv_login:
                startActivity(new Intent(getActivity(), LoginActivity.class));
                break;//点击跳转到登录界面
            case R.id.tv_register:
                startActivity(new Intent(getActivity(), RegisterActivity.class));
                break;//点击跳转到注册界面
            case R.id.rl_password:
                showChangePasswordDialog();
                break;
            case R.id.rl_phone:
                // Passes a fixed number to call, which opens the dialer with it prefilled.
                call("0000-5550100");
                break;
        }
    }


    /**
     * Example: after logout faccount is "", so the prompt shows, the profile row hides and ll_mine
     * becomes clickable. After login the reverse happens, with the id, nickname and avatar filled
     * from preferences.
     */
    public void chosenHeadType() {
        faccount = PreferenceUtil.getString("faccount", "");
        if (TextUtils.isEmpty(faccount)) {
            llLoginAndRegister.setVisibility(View.VISIBLE);
            rlSelfMsg.setVisibility(View.GONE);
            llMine.setClickable(true);
        } else {

            llLoginAndRegister.setVisibility(View.GONE);
            rlSelfMsg.setVisibility(View.VISIBLE);
            tvId.setText(faccount);
            tvNickName.setText(PreferenceUtil.getString("nickname", ""));
            Glide.with(mContext)
                    .load(PreferenceUtil.getString("showImag", ""))
                    .apply(new RequestOptions().placeholder(R.mipmap.head)
                            .error(R.mipmap.head))
                    .into(head);
            llMine.setClickable(false);
        }
    }

    private void call(String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in and does not place the call,
        // so no call permission is involved.
        Intent intent = new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Sends the cached faccount, so it relies on chosenHeadType having run since the latest login.
     * Only success is handled here, with a toast on the application context.
     */
    public void changePassword(String oldPassword, String newPassWord) {
        HttpOnNextListener httpOnNextListener = new HttpOnNextListener<Object>() {
            @Override
            public void onNext(Object o) {
                Toast.makeText(mContext.getApplicationContext(), "修改成功", Toast.LENGTH_SHORT).show();
            }
        };
        BaseApi<Object> baseApi = new BaseApi<Object>(httpOnNextListener,
                (RxAppCompatActivity) getActivity()) {
            @Override
            public Object call(BaseResultEntity<Object> httpResult) {
                return super.call(httpResult);
            }

            @Override
            public Observable getObservable(Retrofit retrofit) {
                return retrofit.create(HttpPostService.class)
                        .changePassword(faccount, oldPassword, newPassWord);
            }
        };
        HttpManager.getInstance().doHttpDeal(baseApi);

    }

    public void showChangePasswordDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Inflated without a parent because the dialog takes the view through setView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_change_password, null);
        final AlertDialog alertDialog = builder.setView(view).create();
        // A transparent window background lets the custom layout's own background show.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));  //自定义对话框
        // Touches outside the dialog leave it open.
        alertDialog.setCanceledOnTouchOutside(false);
        final EditText etOld = view.findViewById(R.id.et_oldPassword);
        final EditText etNew = view.findViewById(R.id.et_newPassword);
        final EditText etEnsure = view.findViewById(R.id.et_ensurePassword);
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
                String oldPassword = etOld.getText().toString();
                String newPassword = etNew.getText().toString();
                String ensure = etEnsure.getText().toString();
                // The checks run in order: any empty field stops first, then a mismatch between
                // the new password and its confirmation. For example, "abc" and "abd" show the
                // mismatch toast and the dialog stays open.
                if (TextUtils.isEmpty(oldPassword) || TextUtils.isEmpty(newPassword) || TextUtils.isEmpty(ensure)) {
                    Toast.makeText(mContext, "请输入完整信息", Toast.LENGTH_SHORT).show();
                } else if (!TextUtils.equals(newPassword, ensure)) {
                    Toast.makeText(mContext, "密码不一致", Toast.LENGTH_SHORT).show();
                } else {
                    // The dialog is dismissed right after the request starts, without waiting for
                    // the result.
                    changePassword(oldPassword, newPassword);
                    alertDialog.dismiss();
                }
            }
        });

        alertDialog.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The subscription was set in initRecyclerView. Unsubscribing here stops bus codes from
        // reaching views that are being torn down.
        subscription.unsubscribe();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //清理资源释放内存
        PictureFileUtils.deleteCacheDirFile(mContext);
    }
}
