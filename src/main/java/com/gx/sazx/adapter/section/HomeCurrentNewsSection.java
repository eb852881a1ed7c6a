/*
 * Renders one titled section of a HomeInfo and picks its list, row layout and header title from
 * type. rows() returns the list whose size sets the item count. onBindItemViewHolder reads the
 * same list by type, fills either a picture cell or an item_current_affair row, and captures the
 * title and content for the tap. Any type other than NUTRITION or SUBJECT falls back to the news
 * list.
 */
package com.gx.sazx.adapter.section;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gx.sazx.R;
import com.gx.sazx.activity.CommonDetailActivity;
import com.gx.sazx.config.MyConfig;
import com.gx.sazx.entity.HomeInfo;
import com.gx.sazx.widget.sectioned.StatelessSection;

import java.util.List;

/**
 * One titled part of the older home page, chosen by type: MyConfig.NEWS shows the resultMes rows,
 * MyConfig.SUBJECT the resultFood rows (both full width, in the item_current_affair row) and
 * MyConfig.NUTRITION the resultNutrition pictures, one grid cell each. A tap opens
 * CommonDetailActivity with the item's title and content (a subject has only its memo).
 */
public class HomeCurrentNewsSection extends StatelessSection {
    private Context context;
    private HomeInfo homeInfo;
    private String type;

    public HomeCurrentNewsSection(Context context, HomeInfo homeInfo, String type) {
        // The layout and the full-width flag both follow type: NUTRITION gets item_home_picture as
        // grid cells, and every other type gets the item_current_affair row across the whole
        // width.
        super(R.layout.section_home_header, MyConfig.NUTRITION.equals(type) ? R.layout.item_home_picture
                : R.layout.item_current_affair, !MyConfig.NUTRITION.equals(type));
        this.context = context;
        this.homeInfo = homeInfo;
        this.type = type;
    }

    private List<?> rows() {
        // Checks run in the same order as in the item binding, so the counted list and the bound
        // list are always the same one.
        if (MyConfig.NUTRITION.equals(type)) {
            return homeInfo.getResultNutrition();
        }
        return MyConfig.SUBJECT.equals(type) ? homeInfo.getResultFood() : homeInfo.getResultMes();
    }

    @Override
    public int getContentItemsTotal() {
        // homeInfo is checked first because rows() dereferences it; a null list for this type also
        // gives 0 rows.
        return homeInfo == null || rows() == null ? 0 : rows().size();
    }

    /**
     * Header titles follow type the same way, so an unknown type is titled 最新资讯 like the news
     * list.
     */
    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        // The header layout's root is the TextView.
        String title = MyConfig.NUTRITION.equals(type) ? "营养与健康" : MyConfig.SUBJECT.equals(type) ? "专题" : "最新资讯";
        ((TextView) holder.itemView).setText(title);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        View row = holder.itemView;
        // Final so the click listener can capture them; each branch must assign both.
        final String title;
        final String content;
        if (MyConfig.NUTRITION.equals(type)) {
            HomeInfo.ResultNutritionBean bean = homeInfo.getResultNutrition().get(position);
            title = bean.getFNewsTitle();
            content = bean.getFNewsContent();
            ((TextView) row.findViewById(R.id.tv_picture_title)).setText(title);
            loadImage(row, R.id.iv_picture, bean.getFNewsIssueFile());
        } else if (MyConfig.SUBJECT.equals(type)) {
            HomeInfo.ResultFoodBean bean = homeInfo.getResultFood().get(position);
            title = bean.getFNewsTitle();
            // For a subject, the memo is what CommonDetailActivity shows as the content.
            content = bean.getF_memo();
            // Subjects have no issuing department, so the unit label is set to an empty string
            // rather than keeping a recycled row's text.
            bindRow(row, title, "", bean.getFCreateTs(), bean.getFTitlePhoto());
        } else {
            HomeInfo.ResultMesBean bean = homeInfo.getResultMes().get(position);
            title = bean.getFNewsTitle();
            content = bean.getFNewsContent();
            bindRow(row, title, bean.getFNewsIssueDept(), bean.getFNewsIssueDt(), bean.getFNewsIssueFile());
        }
        // Set on every bind, so a recycled row opens the item now at this position.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonDetailActivity.launch(context, title, content);
            }
        });
    }

    /**
     * Fills the shared row layout: tv_title, tv_unit, tv_time and the picture in iv_video.
     */
    private void bindRow(View row, String title, String unit, String time, String picture) {
        ((TextView) row.findViewById(R.id.tv_title)).setText(title);
        ((TextView) row.findViewById(R.id.tv_unit)).setText(unit);
        ((TextView) row.findViewById(R.id.tv_time)).setText(time);
        loadImage(row, R.id.iv_video, picture);
    }

    private void loadImage(View row, int id, String url) {
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions().placeholder(R.mipmap.place_holder))
                .into((ImageView) row.findViewById(id));
    }
}
