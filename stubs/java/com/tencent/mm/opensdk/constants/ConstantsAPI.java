// Stand-in for the WeChat OpenSDK's ConstantsAPI (billing, not served), written from the app's callers.
package com.tencent.mm.opensdk.constants;

/**
 * Request and response type numbers.
 */
public final class ConstantsAPI {

    public static final int COMMAND_PAY_BY_WX = 5;

    private ConstantsAPI() {
    }
}
