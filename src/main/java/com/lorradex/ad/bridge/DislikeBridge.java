/*
 * Implements TTAdDislike by turning each interface call into a fresh SparseArray request passed to
 * a single handler function. Each method sends its own call id and expected return type, plus its
 * argument when it has one. isShow is the only method that uses the handler's result; the others
 * ignore it. The handler is the only state the class holds, so calls need no set order.
 */
package com.lorradex.ad.bridge;

import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.lorradex.annotation.ApiLevels;
import com.lorradex.listener.DislikeCallbackAdapter;
import com.lorradex.common.ResponseFactory;

import java.util.function.Function;

/**
 * Forwards every dislike call to the handler as a SparseArray request.
 * Key -99999987 carries the call id, key -99999985 the expected return type,
 * and key 0 the first argument.
 */
@SuppressWarnings("unused")
@ApiLevels({0, 1, 2, 45})
public class DislikeBridge implements TTAdDislike {

    // A null handler is replaced by ResponseFactory.defaultHandler, so no method here checks for
    // null before calling apply.
    public final Function<SparseArray<Object>, Object> handler;

    public DislikeBridge(Function<SparseArray<Object>, Object> handler) {
        this.handler = handler == null ? ResponseFactory.defaultHandler : handler;
    }

    @Override
    public boolean isShow() {
        SparseArray<Object> array = new SparseArray<>();
        array.put(-99999987, 240105);
        array.put(-99999985, Boolean.class);
        // A null result gives false, but a non-Boolean result throws ClassCastException at this
        // cast.
        Boolean result = (Boolean) handler.apply(array);
        if (result != null) {
            return result;
        }
        return false;
    }

    @Override
    public void resetDislikeStatus() {
        SparseArray<Object> array = new SparseArray<>();
        array.put(-99999987, 240104);
        array.put(-99999985, Void.class);
        handler.apply(array);
    }

    @Override
    public void setDislikeInteractionCallback(TTAdDislike.DislikeInteractionCallback callback) {
        SparseArray<Object> array = new SparseArray<>();
        array.put(-99999987, 240102);
        array.put(-99999985, Void.class);
        // The handler gets a DislikeCallbackAdapter, not the SDK callback itself; a null callback
        // is still wrapped.
        array.put(0, new DislikeCallbackAdapter(callback));
        handler.apply(array);
    }

    @Override
    public void setDislikeSource(String source) {
        SparseArray<Object> array = new SparseArray<>();
        array.put(-99999987, 240103);
        array.put(-99999985, Void.class);
        // The source string is passed on unchanged, including null.
        array.put(0, source);
        handler.apply(array);
    }

    @Override
    public void showDislikeDialog() {
        SparseArray<Object> array = new SparseArray<>();
        array.put(-99999987, 240101);
        array.put(-99999985, Void.class);
        handler.apply(array);
    }
}
