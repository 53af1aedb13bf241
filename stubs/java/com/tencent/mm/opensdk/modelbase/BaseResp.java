// Stand-in for the WeChat OpenSDK's BaseResp (billing, not served), written from the app's callers.
package com.tencent.mm.opensdk.modelbase;

/**
 * A response from the WeChat app; errCode 0 is success.
 */
public abstract class BaseResp {

    public int errCode;

    public abstract int getType();
}
