/*
 * Sets the tab at position to selectSize pixels and every other tab to unSelectSize pixels. A
 * position outside the tab range leaves every tab at unSelectSize.
 */
package com.selravel.utils;

import android.util.TypedValue;

import com.flyco.tablayout.SlidingTabLayout;

public class TabTextSizeUtil {
  public static void setSelectedTextSize(SlidingTabLayout tabLayout,int position,int selectSize,int unSelectSize){
    if(tabLayout.getTabCount()!=0) {
      for (int i = 0; i < tabLayout.getTabCount(); i++) {
        if (position == i) {
          tabLayout.getTitleView(i).setTextSize(TypedValue.COMPLEX_UNIT_PX, selectSize);
        } else {
          tabLayout.getTitleView(i).setTextSize(TypedValue.COMPLEX_UNIT_PX, unSelectSize);
        }
      }
    }
  }
}
