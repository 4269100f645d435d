/*
 * Stand-in for ShareSDK's entry point (cn.sharesdk.framework.ShareSDK), which no package registry
 * serves. getPlatform hands back a Platform of that name; sharing through it always fails, since
 * the QQ and WeChat apps are not installed here.
 */
package cn.sharesdk.framework;

public class ShareSDK {

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
