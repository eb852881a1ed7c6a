/*
 * Works exactly like MainPagerAdapter, paging through the given fragments in list order, and
 * defines no page titles.
 */
package com.gx.sazx.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * The pages of LessonActivity2. They have no titles: the screen shows its own tab buttons.
 */
public class MyPagerAdapter extends MainPagerAdapter {

    public MyPagerAdapter(FragmentManager fm, Context context, List<Fragment> fragments) {
        super(fm, fragments);
    }
}
