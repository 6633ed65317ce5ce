package com.robertlevonyan.views.customfloatingactionbutton;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for a floating action button library (not served here): a plain button whose click
 * calls the listener given to setOnFabClickListener.
 */
public class CustomFloatingActionButton extends AppCompatButton {
    public CustomFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnFabClickListener(final b_2 listener) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.a(view);
            }
        });
    }
}
