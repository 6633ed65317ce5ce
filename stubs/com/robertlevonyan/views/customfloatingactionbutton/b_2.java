package com.robertlevonyan.views.customfloatingactionbutton;

import android.view.View;

/**
 * Stand-in for the floating action button's click listener, named as its callers name it.
 */
public interface b_2 {
    void a(View view);
}
