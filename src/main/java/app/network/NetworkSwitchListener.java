package app.network;

import android.net.Network;

/**
 * 网络切换回调接口
 * 单回调模式API
 */
public interface NetworkSwitchListener {

    /**
     * 网络切换成功
     * 成功之后，使用网络的相关API建立连接
     * @param network
     */
    void onSwitchSuccess(Network network, long elapsed);

    /**
     * 网络切换异常
     */
    void onSwitchError(long elapsed);

    /**
     * 网络切换超时
     */
    void onSwitchTimeout();
}
