/*
 * View binder for ChatActivity, in ButterKnife's generated style. The constructor looks up the
 * required views from source, casts them and stores them on the target's fields. It also sends
 * iv_enter clicks to target.onViewClicked through a debouncing listener. unbind reverses each
 * assignment, and a second call fails.
 */
package com.gx.sazx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gx.sazx.R;
import com.gx.sazx.widget.DropDownListView;

public class ChatActivity_ViewBinding<T extends ChatActivity> implements Unbinder {
  protected T target;

  private View iv_enter;

  @UiThread
  public ChatActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or of another type, so the description
    // string names the field in that error.
    target.mChatView = Utils.findRequiredViewAsType(source, R.id.mChatView, "field 'mChatView'", DropDownListView.class);
    target.evContent = Utils.findRequiredViewAsType(source, R.id.ev_content, "field 'evContent'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_enter, "method 'onViewClicked'");
    iv_enter = view;
    // DebouncingOnClickListener lets rapid repeat taps through as one click before onViewClicked
    // runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; throwing here makes a double unbind visible instead
    // of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mChatView = null;
    target.evContent = null;

    // The listener is removed along with the fields, because the listener captures target and
    // would otherwise keep it reachable through the view.
    iv_enter.setOnClickListener(null);
    iv_enter = null;

    this.target = null;
  }
}
