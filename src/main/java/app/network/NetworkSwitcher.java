/*
 * Asks the system for a cellular network with internet capability and passes the first outcome
 * (success with the Network, an error, or a timeout) to a NetworkSwitchListener. requestSwitch
 * arms a 2500 ms main-looper timeout, then registers a callback; each path checks and sets the
 * shared finished flag before calling the listener, and release unregisters the stored callback.
 * Static helpers parse a URL host and pack an IPv4 address.
 */
package app.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Handler;
import android.os.Looper;

import cn.com.chinatelecom.account.api.CtAuth;

import java.net.InetAddress;

public class NetworkSwitcher {

    private static final String logTag = "NetworkSwitcher";

    /**
     * Static, so every instance posts its timeout to the same main-thread queue.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    private Context context;

    /**
     * Never cleared, so once any outcome is reported this instance ignores later events, even
     * those from another requestSwitch call.
     */
    private boolean finished;

    /**
     * Kept so release can unregister the same callback instance that requestNetwork registered.
     */
    private ConnectivityManager.NetworkCallback networkCallback;

    public NetworkSwitcher(Context context) {
        this.context = context;
    }


    public static String extractHost(String url) {
        int schemeIndex = url.indexOf("://");
        if (schemeIndex > 0) {
            url = url.substring(schemeIndex + 3);
        }
        int iOfColon = url.indexOf(':');
        if (iOfColon >= 0) {
            url = url.substring(0, iOfColon);
        }
        int iOfSlash = url.indexOf('/');
        if (iOfSlash >= 0) {
            url = url.substring(0, iOfSlash);
        }
        int iOfQuery = url.indexOf('?');
        if (iOfQuery >= 0) {
            url = url.substring(0, iOfQuery);
        }
        return url;
    }


    /**
     * Fires onSwitchTimeout after 2500 ms unless success or an error already set the finished flag.
     * Whichever runs first sets the flag so the others do nothing.
     */
    private void scheduleTimeout(final NetworkSwitchListener listener) {
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinished()) {
                    return;
                }
                if (listener != null) {
                    markFinished();
                    listener.onSwitchTimeout();
                }
            }
        }, 2500);
    }


    /**
     * Locked because the timeout runnable and the network callback both read and set the flag.
     */
    private synchronized boolean isFinished() {
        return finished;
    }


    public static int resolveIpv4(String host) {
        InetAddress address = null;
        try {
            address = InetAddress.getByName(host);
        } catch (Throwable e) {
            CtAuth.warn(logTag, "When InetAddress.getByName()," + "throws exception", e);
            return -1;
        }
        byte[] addr = address.getAddress();
        return (addr[3] & 0xFF) << 24 | (addr[2] & 0xFF) << 16 | (addr[1] & 0xFF) << 8 | addr[0] & 0xFF;
    }

    private synchronized void markFinished() {
        finished = true;
    }

    /**
     * 申请切换网络
     * 切换成功会得到回调 NetworkSwitchListener#onSwitchSuccess(android.net.Network, long)
     * 切换超时会得到回调 NetworkSwitchListener#onSwitchTimeout()
     * 切换出错会得到回调 NetworkSwitchListener#onSwitchError(long)
     *
     * @param listener
     */
    public void requestSwitch(final NetworkSwitchListener listener) {
        final long startTime = System.currentTimeMillis();
        try {
            // Armed before the request so a timeout is still reported if onAvailable never comes.
            scheduleTimeout(listener);
            ConnectivityManager cm = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
            NetworkRequest.Builder builder = new NetworkRequest.Builder();
            builder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            builder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
            networkCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    if (isFinished()) {
                        return;
                    }
                    if (listener != null) {
                        markFinished();
                        listener.onSwitchSuccess(network, System.currentTimeMillis() - startTime);
                    }
                }
            };
            // Anything thrown by the service lookup or requestNetwork, such as a SecurityException
            // for a missing permission, turns into onSwitchError unless an outcome was already
            // reported.
            cm.requestNetwork(builder.build(), networkCallback);
        } catch (Throwable e) {
            if (!isFinished()) { //没有超时，且没有收到成功事件
                if (listener != null) {
                    markFinished();
                    listener.onSwitchError(System.currentTimeMillis() - startTime);
                }
            }
        }
    }

    public void release() {
        try {
            // Clearing the field makes a repeat call do nothing.
            if (networkCallback != null) {
                ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).unregisterNetworkCallback(networkCallback);
                networkCallback = null;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

}
