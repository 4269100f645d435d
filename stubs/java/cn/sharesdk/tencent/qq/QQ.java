/*
 * Stand-in for ShareSDK's QQ platform (cn.sharesdk.tencent.qq.QQ), which no package
 * registry serves: only the name that ShareSDK.getPlatform takes.
 */
package cn.sharesdk.tencent.qq;

public class QQ {
    public static final String NAME = "QQ";
}
