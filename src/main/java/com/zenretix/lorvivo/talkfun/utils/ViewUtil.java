/*
 * Positions a view inside a FrameLayout by setting its left and top margins.
 */
package com.zenretix.lorvivo.talkfun.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class ViewUtil {

   /**
    * Copies only width and height into new margin params, so the other margins reset to zero, and
    * then sets left and top to x and y.
    */
   public static void setViewXY(View view,int x, int y){
       ViewGroup.MarginLayoutParams margin=new ViewGroup.MarginLayoutParams(view.getLayoutParams());
       margin.leftMargin=x;
       margin.topMargin=y;
       FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(margin);
       view.setLayoutParams(layoutParams);
    }

}
