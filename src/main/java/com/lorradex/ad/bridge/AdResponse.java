/*
 * Wraps a handler function as a CSJAdError whose code and message come from a value set. The
 * constructor makes one request to the handler and, if it answers with a SparseArray, turns it
 * into a ValueSet through ResponseFactory. Otherwise values stays at ResponseFactory.emptyValues,
 * and getCode and getMsg read from that.
 */
package com.lorradex.ad.bridge;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.lorradex.annotation.ApiLevels;
import com.lorradex.common.ResponseFactory;

import java.util.function.Function;

/**
 * Code and message read from the values that the handler returns.
 */
@ApiLevels({0, 1, 2, 41})
public class AdResponse extends CSJAdError {

    public final Function<SparseArray<Object>, Object> handler;

    public ValueSet values = ResponseFactory.emptyValues;

    public AdResponse(Function<SparseArray<Object>, Object> handler) {
        // A null handler is replaced by ResponseFactory.defaultHandler, so the apply call below
        // never runs on null.
        this.handler = handler == null ? ResponseFactory.defaultHandler : handler;
        // request the value array from the handler
        SparseArray<Object> array = new SparseArray<>();
        array.put(-99999987, -99999986);
        array.put(-99999985, SparseArray.class);
        Object result = this.handler.apply(array);
        // Any other result, including null, leaves the empty default in place.
        if (result instanceof SparseArray) {
            values = ResponseFactory.fromArray((SparseArray) result).values();
        }
    }

    @Override
    public int getCode() {
        // Reads from the set built in the constructor; the handler is not asked again.
        return values.intValue(263001);
    }

    @Override
    public String getMsg() {
        return values.stringValue(263002);
    }

}
