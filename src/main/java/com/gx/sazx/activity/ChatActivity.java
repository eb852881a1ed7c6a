/*
 * Chat screen that binds a DropDownListView for messages and an EditText for input. launch opens
 * it with no extras. The iv_enter click is routed to onViewClicked, which currently does nothing.
 */
package com.gx.sazx.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gx.sazx.R;
import com.gx.sazx.base.BaseActivity;
import com.gx.sazx.widget.DropDownListView;

public class ChatActivity extends BaseActivity {
    @BindView(R.id.mChatView)
    DropDownListView mChatView;
    @BindView(R.id.ev_content)
    EditText evContent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        ButterKnife.bind(this);
    }

    /**
     * Takes no arguments beyond the context, so the screen gets no conversation data from its
     * Intent.
     */
    public static void launch(Context activity) {
        Intent intent = new Intent(activity, ChatActivity.class);
        activity.startActivity(intent);
    }


    @OnClick(R.id.iv_enter)
    public void onViewClicked() {

    }
}
