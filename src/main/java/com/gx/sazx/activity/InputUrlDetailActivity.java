/*
 * Shows one course: its title, HTML content, a cover picture that makes way for a video player
 * when tapped, and a favorite toggle. initView records the opening time and reads every course
 * field from the intent that launch writes. The favorite handler sends a save or a cancel request
 * based on isFavorite, flips the flag only when the server answers, and then broadcasts the new
 * state on RxBus. finish is overridden so that leaving first posts the seconds spent here and
 * closes only once the answer arrives; recorded limits that post to one per screen.
 */
package com.gx.sazx.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gx.sazx.R;
import com.gx.sazx.base.BaseWebActivity;
import com.gx.sazx.config.MyConfig;
import com.gx.sazx.entity.MessageEvent;
import com.gx.sazx.http.HttpPostService;
import com.gx.sazx.rx.RxBus;
import com.gx.sazx.util.PreferenceUtil;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * 课程详情：视频（封面图直到点击播放）、课程内容、收藏，离开时提交学习时长。
 */
public class InputUrlDetailActivity extends BaseWebActivity {
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_favorite)
    TextView tvFavorite;
    @BindView(R.id.video_view)
    VideoView videoView;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.tv_play)
    TextView tvPlay;
    private String videoUrl;
    private String pfid;
    /**
     * Holds the server's favorite flag as a string; it counts as favorited only when it equals
     * MyConfig.SAVE_FAVORITE, so any other value, null included, shows as not favorited.
     */
    private String isFavorite;
    /**
     * Milliseconds at initView; the study time sent in finish is measured from here.
     */
    private long startTime;
    /**
     * Set before the study-time request goes out, so a second finish call while that request is
     * pending closes directly instead of posting again.
     */
    private boolean recorded;

    @Override
    protected void initView(WebView web) {
        startTime = System.currentTimeMillis();
        Intent intent = getIntent();
        videoUrl = intent.getStringExtra("videoUrl");
        pfid = intent.getStringExtra("pfid");
        isFavorite = intent.getStringExtra("isFavorite");
        tvTitle.setText(intent.getStringExtra("name"));
        setWebContent(intent.getStringExtra("content"));
        // The same placeholder is used while loading and on error, so a failed cover still fills
        // the image slot.
        Glide.with(this)
                .load(intent.getStringExtra("photoUrl"))
                .apply(new RequestOptions().placeholder(R.mipmap.place_holder)
                        .error(R.mipmap.place_holder))
                .into(ivCover);
        showFavorite();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_input_url_detail;
    }

    @Override
    public String setUrl() {
        return null;
    }

    @Override
    public ViewGroup setContainer() {
        return llContent;
    }

    @OnClick({R.id.iv_cover, R.id.tv_play})
    public void onPlayClick() {
        // Hiding the cover and the play label uncovers the VideoView; playback starts only on this
        // tap, not when the screen opens.
        ivCover.setVisibility(View.GONE);
        tvPlay.setVisibility(View.GONE);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(Uri.parse(videoUrl));
        videoView.start();
    }

    @OnClick(R.id.tv_favorite)
    public void onFavoriteClick() {
        // favorite is the state before the tap, captured once so that the request choice and the
        // later flip agree.
        final boolean favorite = TextUtils.equals(MyConfig.SAVE_FAVORITE, isFavorite);
        HttpOnNextListener<Object> httpOnNextListener = new HttpOnNextListener<Object>() {
            @Override
            public void onNext(Object o) {
                // The local state flips only on a successful answer; for example, SAVE_FAVORITE
                // becomes CANCEL_FAVORITE after a cancel succeeds.
                isFavorite = favorite ? MyConfig.CANCEL_FAVORITE : MyConfig.SAVE_FAVORITE;
                showFavorite();
                // 通知所有持有该课程的列表
                RxBus.getInstance().post(new MessageEvent(pfid, isFavorite));
            }
        };
        BaseApi<Object> baseApi = new BaseApi<Object>(httpOnNextListener, this) {
            @Override
            public Observable getObservable(Retrofit retrofit) {
                HttpPostService service = retrofit.create(HttpPostService.class);
                String registNo = PreferenceUtil.getString("faccount", "");
                // A course that is already favorited is cancelled; any other course is saved.
                return favorite ? service.cancelFavorite(pfid, registNo) : service.saveFavorite(pfid, registNo);
            }
        };
        HttpManager.getInstance().doHttpDeal(baseApi);
    }

    private void showFavorite() {
        // The label and the star icon come from the same comparison as onFavoriteClick, so both
        // always match isFavorite.
        boolean favorite = TextUtils.equals(MyConfig.SAVE_FAVORITE, isFavorite);
        tvFavorite.setText(favorite ? "已收藏" : "收藏");
        tvFavorite.setCompoundDrawablesWithIntrinsicBounds(favorite ? android.R.drawable.btn_star_big_on
                : android.R.drawable.btn_star_big_off, 0, 0, 0);
    }

    /**
     * 离开时提交本次学习时长（秒）。请求绑定在本页面的生命周期上，页面一关闭就会被取消，
     * 所以先提交，服务器应答（成功或失败）后再关闭；未登录或已提交过则直接关闭。
     */
    @Override
    public void finish() {
        final String faccount = PreferenceUtil.getString("faccount", "");
        if (recorded || TextUtils.isEmpty(faccount)) {
            super.finish();
            return;
        }
        recorded = true;
        // Whole seconds since initView, truncated: 95,400 ms on screen gives "95".
        final String studyTime = String.valueOf((System.currentTimeMillis() - startTime) / 1000);
        HttpOnNextListener<Object> httpOnNextListener = new HttpOnNextListener<Object>() {
            @Override
            public void onNext(Object o) {
                // Calls the inherited finish, bypassing this override, so the screen closes
                // without another check or request.
                InputUrlDetailActivity.super.finish();
            }

            @Override
            public void onError(Throwable e) {
                InputUrlDetailActivity.super.finish();
            }
        };
        BaseApi<Object> baseApi = new BaseApi<Object>(httpOnNextListener, this) {
            @Override
            public Observable getObservable(Retrofit retrofit) {
                return retrofit.create(HttpPostService.class).addStudyRecode(pfid, faccount, studyTime);
            }
        };
        // Sent without a progress display; the screen stays open until one of the two callbacks
        // closes it.
        baseApi.setShowProgress(false);
        HttpManager.getInstance().doHttpDeal(baseApi);
    }

    @Override
    protected void onDestroy() {
        // Stops the video before super.onDestroy tears down the activity and its WebView.
        videoView.stopPlayback();
        super.onDestroy();
    }

    /**
     * Writes every extra that initView reads; isFavorite must be the server's flag string, which
     * is compared against MyConfig.SAVE_FAVORITE.
     */
    public static void launch(Context context, String name, String content, String videoUrl,
                              String photoUrl, String pfid, String isFavorite) {
        Intent intent = new Intent(context, InputUrlDetailActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("content", content);
        intent.putExtra("videoUrl", videoUrl);
        intent.putExtra("photoUrl", photoUrl);
        intent.putExtra("pfid", pfid);
        intent.putExtra("isFavorite", isFavorite);
        context.startActivity(intent);
    }
}
