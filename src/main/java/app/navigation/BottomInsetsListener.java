package app.navigation;

import android.view.View;

import j0.b0_2;
import j0.o0_2;

import j5.o;

import java.util.WeakHashMap;

public final class BottomInsetsListener implements o.b_2 {

    @Override
    public final o0_2 a(View v, o0_2 insets, o.c_2 initialPadding) {
        int bottom = initialPadding.d;
        int insetBottom = insets.a();
        bottom += insetBottom;

        initialPadding.d=bottom;
        WeakHashMap viewMap = b0_2.a;
        int ISRTL = b0_2.e_2.d(v);
        boolean isRtl_ = (ISRTL == 1);
        int paddingLeft = insets.b();
        int paddingRight = insets.c();
        int paddingStart = paddingRight;
        if(!isRtl_) {
            paddingStart = paddingLeft;
        }
        initialPadding.a += paddingStart;
        int paddingEnd = isRtl_ ? paddingLeft : paddingRight;
        initialPadding.c += paddingEnd;

        int paddingTop_= initialPadding.b;
        int paddingBottom = initialPadding.d;
        b0_2.e_2.k(v, initialPadding.a, paddingTop_, initialPadding.c, paddingBottom);
        return insets;
    }

}
