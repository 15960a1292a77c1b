// Stand-in for the Moxie data-import SDK (com.moxie.client): a plain stand-in with no data service.
package com.moxie.client.exception;

public enum ExceptionType {
    SDK_HAS_STARTED,
    SDK_LACK_PARAMETERS,
    WRONG_PARAMETERS
}
