/*
 * ButterKnife binding for ExamTestFragment that finds the question text, confirm area and option
 * list in the inflated view and assigns them to the fragment's fields. A debounced click on the
 * confirm area calls onViewClicked. unbind nulls those fields and detaches the listener; a second
 * unbind throws.
 */
package com.gx.sazx.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gx.sazx.R;

public class ExamTestFragment_ViewBinding<T extends ExamTestFragment> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the click listener it set.
     */
    private View sureView;

    @UiThread
    public ExamTestFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.ll_sure, "field 'llSure' and method 'onViewClicked'");
        target.llSure = Utils.castView(view, R.id.ll_sure, "field 'llSure'", LinearLayout.class);
        sureView = view;
        // DebouncingOnClickListener drops clicks that come in quick succession, so rapid taps on
        // the confirm area trigger grading once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
        target.llAnswer = Utils.findRequiredViewAsType(source, R.id.ll_answer, "field 'llAnswer'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of unbind, so a second call ends up here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.tvQuestion = null;
        target.llSure = null;
        target.llAnswer = null;

        sureView.setOnClickListener(null);
        sureView = null;

        this.target = null;
    }
}
