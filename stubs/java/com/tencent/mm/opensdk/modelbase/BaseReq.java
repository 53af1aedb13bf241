// Stand-in for the WeChat OpenSDK's BaseReq (billing, not served), written from the app's callers.
package com.tencent.mm.opensdk.modelbase;

/**
 * A request to the WeChat app.
 */
public abstract class BaseReq {
}
