package com.dradera.gaiyou.widget.headselectview;

public class CommonPopupWindow extends CommonPopupWindowBase {

  /**
   * Only subclasses can construct it, and the base receives no context here.
   */
  protected CommonPopupWindow() {
    super(null);

  }
}
