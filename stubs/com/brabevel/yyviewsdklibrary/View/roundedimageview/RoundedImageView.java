// Stand-in for the maker's view library (com.brabevel.yyviewsdklibrary), which no registry serves.
package com.brabevel.yyviewsdklibrary.View.roundedimageview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The library's rounded image view: the served com.makeramen RoundedImageView does the work.
 */
public class RoundedImageView extends com.makeramen.roundedimageview.RoundedImageView {

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
