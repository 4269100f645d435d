/*
 * Stand-in for the WeChat SDK's BaseResp (com.tencent.mm.sdk.modelbase), which no package registry
 * serves: the answer that IWXAPIEventHandler.onResp receives. errCode 0 is success, -1 failure,
 * -2 cancelled by the user.
 */
package com.tencent.mm.sdk.modelbase;

public class BaseResp {
    public int errCode;
    public String errStr;
    public String openId;
    public String transaction;
}
