/*
 * Backs a ListView with a list of T. getView reuses a recycled row when one is given, keeps a
 * ViewHodler in the row's tag, and passes that holder and the item to the subclass's bindDatas.
 * The holder caches each child view by id on first lookup and offers chainable setters for text
 * and for Glide-loaded images.
 */
package com.gx.sazx.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gx.sazx.R;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter that inflates one layout per row and lets subclasses fill it through a
 * ViewHodler.
 */
public abstract class AbsBaseAdapter<T> extends BaseAdapter {
    private Context context;
    private int layoutId;
    /**
     * Starts empty, so getCount returns 0 before setDatas is first called.
     */
    private List<T> datas = new ArrayList<>();

    public AbsBaseAdapter(Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
    }

    /**
     * Keeps the caller's list itself, so rows the caller adds or removes later show after
     * notifyDataSetChanged.
     */
    public void setDatas(List<T> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an item's id changes when rows before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHodler viewHodler;
        // A new row gets its holder stored as its tag; a recycled row returns the holder it was
        // created with, since every row comes from the same layout.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            viewHodler = new ViewHodler(convertView);
            convertView.setTag(viewHodler);
        } else {
            viewHodler = (ViewHodler) convertView.getTag();
        }
        bindDatas(viewHodler, datas.get(position));
        return convertView;
    }

    public abstract void bindDatas(ViewHodler viewHodler, T data);

    public class ViewHodler {
        private View itemView;
        /**
         * Child views keyed by their id, filled lazily by getView.
         */
        private SparseArray<View> views = new SparseArray<>();

        public ViewHodler(View itemView) {
            this.itemView = itemView;
        }

        /**
         * Looks the view up once per row and keeps it for the next binds.
         */
        public View getView(int id) {
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            return view;
        }

        /**
         * Returns the holder so that calls can chain, for example setTextView(a,
         * x).setImageView(b, url).
         */
        public ViewHodler setTextView(int id, String text) {
            ((TextView) getView(id)).setText(text);
            return this;
        }

        public ViewHodler setImageView(int id, String url) {
            Glide.with(context)
                    .load(url)
                    .apply(new RequestOptions().placeholder(R.mipmap.place_holder))
                    .into((ImageView) getView(id));
            return this;
        }
    }
}
