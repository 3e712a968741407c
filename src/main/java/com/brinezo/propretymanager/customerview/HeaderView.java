/*
 * A title bar that inflates a header layout with a title, a back icon and an operation slot that
 * can show an icon or text. The setters write straight into those child views. Each listener
 * setter also makes its view visible, so showing a control and wiring its click take one call.
 * Clicks reach callers through the no-argument onClickListener rather than View.OnClickListener.
 */
package com.brinezo.propretymanager.customerview;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinezo.propretymanager.juxian.R;

/**
 * The child views are looked up only when the XML constructor runs.
 */
public class HeaderView extends RelativeLayout {
    private TextView textView_title;

    private ImageView imageView_back;
    private ImageView imageView_operation;
    private TextView textView_operation;

    /**
     * This constructor neither inflates the layout nor calls initView, so every child field stays
     * null.
     */
    public HeaderView(Context context) {
        super(context);
    }

    public HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The layout is inflated with no parent and then added explicitly, which lets this call
        // give the inflated root match-parent params.
        View v = inflate(context, R.layout.layout_header_view, null);
        addView(v, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        initView();
    }

    private void initView()
    {
        // findViewById searches the child tree that was just added.
        textView_title = (TextView) findViewById(R.id.textView_headerView_title);

        imageView_back = (ImageView) findViewById(R.id.imageView_headerView_back);
        textView_operation = (TextView) findViewById(R.id.textView_headerView_operation_text);
        imageView_operation = (ImageView) findViewById(R.id.imageView_headerView_operation_icon);
    }

    /**
     * Setting a title always makes the title view visible.
     */
    public void setTitle(String title)
    {
        textView_title.setText(title);
        textView_title.setVisibility(VISIBLE);
    }

    public void setTitle(int titleResID)
    {
        String title = getResources().getString(titleResID);
        textView_title.setText(title);
        textView_title.setVisibility(VISIBLE);
    }

    /**
     * Takes View visibility constants (VISIBLE, INVISIBLE, GONE) and passes them through
     * unchanged.
     */
    public void setBackVisibility(int visibility)
    {
        imageView_back.setVisibility(visibility);
    }

    public void setOperationIconVisibility(int visibility)
    {
        imageView_operation.setVisibility(visibility);
    }

    public void setOperationTextVisibility(int visibility)
    {
        textView_operation.setVisibility(visibility);
    }

    /**
     * Because this makes the back icon visible, callers need not also call setBackVisibility. The
     * wrapper drops the View argument before calling the listener.
     */
    public void setOnBackClickListener(final onClickListener listener) {
        imageView_back.setVisibility(VISIBLE);
        imageView_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick();
            }
        });
    }

    /**
     * Sets the icon image, its visibility and its click in one call. The text slot is left
     * unchanged, so icon and text both show if both are set.
     */
    public void setOnOperationIconClickListener(@DrawableRes int imageSrc, final onClickListener listener)
    {
        imageView_operation.setImageResource(imageSrc);
        imageView_operation.setVisibility(VISIBLE);
        imageView_operation.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick();
            }
        });
    }

    public void setOnOperationTextClickListener(String text, final onClickListener listener) {
        textView_operation.setText(text);
        textView_operation.setVisibility(VISIBLE);
        textView_operation.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick();
            }
        });
    }

    /**
     * Resolves the string resource and then does the same as the String overload.
     */
    public void setOnOperationTextClickListener(@StringRes int textResID, final onClickListener listener) {
        String text = getResources().getString(textResID);
        textView_operation.setText(text);
        textView_operation.setVisibility(VISIBLE);
        textView_operation.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick();
            }
        });
    }

    /**
     * A no-argument callback: one listener type serves back, icon and text clicks without saying
     * which view was tapped.
     */
    public interface onClickListener
    {
        void onClick();
    }
}
