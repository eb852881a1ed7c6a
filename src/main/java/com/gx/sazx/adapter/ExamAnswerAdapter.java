/*
 * Shows the answer options of one exam question at a time and lets the user toggle which are
 * chosen. setDataNo picks the question from the shared TestInfo list, copies its options into
 * itemDtBeanList and marks the question answered if any option is already chosen. getView then
 * shows a check image on chosen options and, while the question is unanswered, adds a click toggle
 * that writes back into the TestInfo list. getAllData returns that same list with the choices in
 * it.
 */
package com.gx.sazx.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gx.sazx.R;
import com.gx.sazx.entity.TestInfo;

import java.util.ArrayList;
import java.util.List;

public class ExamAnswerAdapter extends BaseAdapter {

    private Context mContext;
    private List<TestInfo> data;
    /**
     * Options of the current question; it starts empty, so getCount is zero until setDataNo fills
     * it.
     */
    private List<TestInfo.ItemDtBean> itemDtBeanList;
    /**
     * Index into data of the question being shown; it is 0 until setDataNo sets it.
     */
    private int dataNo;
    public ExamAnswerAdapter(Context context,List<TestInfo> data) {
        this.mContext = context;
        this.data = data;
        itemDtBeanList=new ArrayList<>();
    }

    @Override
    public int getCount() {
        Log.e("GifHeaderParser", "getCount: "+itemDtBeanList.size() );
        return itemDtBeanList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        MyHolder myHolder=null;
        // Always inflates a fresh row, so no stale click listener is reused
        if (true) {
           myHolder=new MyHolder();
            view= LayoutInflater.from(mContext).inflate(R.layout.item_answer,viewGroup,false);
            myHolder.tvcontent=view.findViewById(R.id.question_content);
            myHolder.imageView=view.findViewById(R.id.iv_chosen);
            view.setTag(myHolder);
        }else {
            myHolder=(MyHolder)view.getTag();
        }
        myHolder.tvcontent.setText(itemDtBeanList.get(i).getFJobItem());
        // An ischosen of 1 shows the check image. Any other value hides it with INVISIBLE, so the
        // row keeps its layout space.
        if (itemDtBeanList.get(i).getIschosen()==1) {
            myHolder.imageView.setVisibility(View.VISIBLE);
        }else {
            myHolder.imageView.setVisibility(View.INVISIBLE);
        }

        final   MyHolder finalMyHolder = myHolder;
        // Once setDataNo has marked the question answered, no listener is attached and the options
        // can no longer be toggled.
        if (data.get(dataNo).getIsanswered() == 0) {
            myHolder.tvcontent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (finalMyHolder.imageView.getVisibility()==View.VISIBLE) {
                        finalMyHolder.imageView.setVisibility(View.INVISIBLE);
                        // The toggle writes through data.get(dataNo).getItemDt(), so the choice
                        // lands in the list getAllData returns. Row i matches option i because
                        // itemDtBeanList was filled from that list in order.
                        data.get(dataNo).getItemDt().get(i).setIschosen(0);
                    }else {
                        finalMyHolder.imageView.setVisibility(View.VISIBLE);
                        data.get(dataNo).getItemDt().get(i).setIschosen(1);
                    }

                }
            });
        }

        return view;
    }

    public void setDataNo(int dataNo) {
        this.dataNo=dataNo;
        // Clearing first stops the previous question's options from staying in the list.
        itemDtBeanList.clear();
        List<TestInfo.ItemDtBean> itemDt=data.get(dataNo).getItemDt();
        // A question reopened with a saved choice, for example option 2 chosen, gets isanswered
        // set to 1, so its rows are not clickable.
        for (TestInfo.ItemDtBean itemDtBean: itemDt) {
            if (itemDtBean.getIschosen()==1) {
                data.get(dataNo).setIsanswered(1);
            }
        }
        itemDtBeanList.addAll(itemDt);
        notifyDataSetChanged();
    }

    public List<TestInfo> getAllData() {
        return data;
    }

    private class MyHolder {
        TextView tvcontent;
        ImageView imageView;
    }
}
