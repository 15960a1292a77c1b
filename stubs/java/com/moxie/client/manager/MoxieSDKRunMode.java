// Stand-in for the Moxie data-import SDK (com.moxie.client): a plain stand-in with no data service.
package com.moxie.client.manager;

public enum MoxieSDKRunMode {
    MoxieSDKRunModeForeground,
    MoxieSDKRunModeBackground
}
