/*
 * Listener that receives either a plain result message or a MoxieCallBackData object.
 */
package com.dradera.gaiyou.listener;

import com.moxie.client.manager.MoxieCallBackData;

public interface IMoxieCallBackListener {
    void onCallBackMessage(String result);

    void onCallBackData(MoxieCallBackData data);
}
