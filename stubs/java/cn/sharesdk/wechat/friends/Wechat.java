/*
 * Stand-in for ShareSDK's Wechat platform (cn.sharesdk.wechat.friends.Wechat), which no package
 * registry serves: only the name that ShareSDK.getPlatform takes.
 */
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}
