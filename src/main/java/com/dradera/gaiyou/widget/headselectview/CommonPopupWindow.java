package com.dradera.gaiyou.widget.headselectview;

import android.content.Context;

public class CommonPopupWindow extends CommonPopupWindowBase {

  /**
   * Only subclasses can construct it; the base inflates its view with the given context.
   */
  protected CommonPopupWindow(Context context) {
    super(context);

  }
}
