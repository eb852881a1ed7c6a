/*
 * Supplies the banner row of the sectioned home list. The section reports one item when banners
 * exist, and binding that item sets a new PagerAdapter on the row's ViewPager. That adapter
 * creates one center-cropped ImageView per RepeatBean and loads its image URL with Glide.
 */
package com.gx.sazx.adapter.section;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gx.sazx.R;
import com.gx.sazx.entity.RepeatBean;
import com.gx.sazx.widget.sectioned.StatelessSection;

import java.util.List;

/**
 * The home banner: one full-width row holding a ViewPager with one picture per RepeatBean. No row
 * is shown when the list is null or empty.
 */
public class HomeBannerSection extends StatelessSection {
    private Context context;
    private List<RepeatBean> banners;

    public HomeBannerSection(Context context, List<RepeatBean> banners) {
        super(0, R.layout.section_home_banner, true);
        this.context = context;
        this.banners = banners;
    }

    @Override
    public int getContentItemsTotal() {
        // The whole banner list collapses into one row: three banners give 1, and an empty or null
        // list gives 0, so onBindItemViewHolder never sees null banners.
        return banners == null || banners.isEmpty() ? 0 : 1;
    }

    /**
     * A new PagerAdapter is set on every bind, so the pager re-reads the current banners list and
     * its size.
     */
    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The layout's root is the ViewPager.
        ((ViewPager) holder.itemView).setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return banners.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so an identity
                // comparison is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(context)
                        .load(banners.get(position).getImagUrl())
                        .apply(new RequestOptions().placeholder(R.mipmap.place_holder))
                        .into(imageView);
                // Pages must be added to the container here and removed in destroyItem; the pager
                // does neither on its own.
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }
}
