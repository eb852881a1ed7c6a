/*
 * A list option that inflates a layout holding a checkbox with the option text and an image
 * marking the choice. Toggling the box updates the chosen flag, tells the registered listener and
 * shows or hides the image. For grading, setImageRes shows a right or wrong mark; resetItem hides
 * it, restores the check image and unchecks the box.
 */
package com.gx.sazx.widget.sectioned;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.gx.sazx.R;

public class ItemView extends LinearLayout {
    private CheckBox content;
    private ImageView ivChosen;
    private boolean isChosen;
    private onStatusChangeListener onStatusChangeListener;

    public void setOnStatusChangeListener(ItemView.onStatusChangeListener onStatusChangeListener) {
        this.onStatusChangeListener = onStatusChangeListener;
    }

    public ItemView(Context context) {
        this(context, null);
    }

    public ItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initView must run before setChangeListener, because the listener is attached to the checkbox
     * that inflation looks up.
     */
    public ItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
        setChangeListener();
    }

    private void setChangeListener() {
        content.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The flag is set before notifying, so a listener calling isChosen() already sees
                // the new state.
                isChosen = isChecked;
                if (onStatusChangeListener != null) {
                    onStatusChangeListener.onStatusChange(isChecked);
                }
                if (isChecked) {
                    ivChosen.setVisibility(VISIBLE);
                } else {
                    ivChosen.setVisibility(GONE);
                }
            }
        });
    }

    private void initView(Context context, AttributeSet attrs) {
        // With this view as the root, inflate attaches the children here and returns this view, so
        // the cast holds.
        LinearLayout linearLayout = (LinearLayout) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.item_exam_answer, this);
        content = linearLayout.findViewById(R.id.cb_content);
        ivChosen = linearLayout.findViewById(R.id.iv_chosen);
    }

    public void setText(String text) {
        content.setText(text);
    }

    public String getText() {
        return content.getText().toString();
    }

    public boolean isChosen() {
        return isChosen;
    }

    /**
     * Only the flag changes; the checkbox and image keep their state until the box is toggled
     * again.
     */
    public void setChosen(boolean chosen) {
        isChosen = chosen;
    }

    /**
     * Shows a right/wrong result; resetItem puts the plain check image back.
     */
    public void setImageRes(boolean isRight) {
        if (isRight) {
            ivChosen.setVisibility(VISIBLE);
            ivChosen.setImageResource(R.mipmap.check);
        } else {
            // The image is made visible in both branches, even if it was hidden because the box
            // was unchecked.
            ivChosen.setVisibility(VISIBLE);
            ivChosen.setImageResource(R.mipmap.wrong);
        }
    }

    public void resetItem() {
        ivChosen.setVisibility(GONE);
        ivChosen.setImageResource(R.mipmap.check);
        content.setChecked(false);
    }

    @Override
    public void setClickable(boolean clickable) {
        // Only the checkbox gets the value, so passing false stops the user from toggling the
        // option.
        content.setClickable(clickable);
    }

    public interface onStatusChangeListener {
        void onStatusChange(boolean status);
    }
}
