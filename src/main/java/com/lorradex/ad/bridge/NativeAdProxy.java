/*
 * Adapts a native-ad interface onto one invoker Function that takes a SparseArray of integer keys
 * and returns an Object. The constructor makes a single call to fetch a SparseArray snapshot,
 * which is wrapped into the ValueSet field. Plain getters read from that snapshot and do not call
 * the invoker again. Action methods build a fresh SparseArray for each call, holding a call id, an
 * expected result type and positional arguments from key 0 upward, with caller listeners wrapped
 * first. Nested results, whether taken from the snapshot or from a live call, go through
 * ValueSetConverter into their own Function and are handed to a wrapper type.
 */
package com.lorradex.ad.bridge;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.lorradex.annotation.ApiLevels;
import com.lorradex.listener.AdInteractionListenerWrapper;
import com.lorradex.listener.DownloadListenerWrapper;
import com.lorradex.mediation.MediationManagerWrapper;
import com.lorradex.dislike.DislikeCallbackAdapter;
import com.lorradex.proto.ResponseFactory;
import com.lorradex.interaction.EasyPlayWidgetListenerWrapper;
import com.lorradex.interaction.ExpressRenderListenerWrapper;
import com.lorradex.interaction.ViewInteractionListenerWrapper;
import com.lorradex.registration.FeedbackRegistrationWrapper;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.c0_2;
import com.bytedance.sdk.openadsdk.e0_2;
import com.bytedance.sdk.openadsdk.f_2;
import com.bytedance.sdk.openadsdk.g_2;
import com.bytedance.sdk.openadsdk.h_2;
import com.bytedance.sdk.openadsdk.o_2;
import com.bytedance.sdk.openadsdk.p;
import com.bytedance.sdk.openadsdk.u_2;
import com.bytedance.sdk.openadsdk.x_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

@ApiLevels(levels = {0, 1, 2, 268})
public class NativeAdProxy implements e0_2 {

    // The only channel to the other side. The constructor replaces null with
    // ResponseFactory.DEFAULT_INVOKER, so apply always has a target.
    public final Function<SparseArray<Object>, Object> invoker;
    // Snapshot that every getter reads by integer key. It stays DEFAULT_VALUES unless the
    // constructor's call returns a SparseArray. It is public and non-final, so the getters see
    // whatever value was assigned to it last.
    public ValueSet values = ResponseFactory.DEFAULT_VALUES;

    public NativeAdProxy(Function<SparseArray<Object>, Object> invoker) {
        this.invoker = invoker != null ? invoker : ResponseFactory.DEFAULT_INVOKER;

        // -99999987 selects the requested call, -99999985 the expected result type
        SparseArray<Object> keys = new SparseArray<>();
        keys.put(-99999987, -99999986);
        keys.put(-99999985, SparseArray.class);

        // This is the only invoker call made during construction; the getters later rely on its
        // result instead of calling again.
        Object result = this.invoker.apply(keys);

        // A null result or any non-SparseArray result fails this check and leaves values at its
        // default, so the getters then answer from DEFAULT_VALUES.
        if (result instanceof SparseArray) {
            SparseArray<Object> data = (SparseArray<Object>) result;
            values = ResponseFactory.of(data).build();
        }
    }

    @Override
    public void destroy() {
        // The constructor argument is only an initial capacity, not a limit. Elsewhere in this
        // class it is sometimes larger than the number of entries put, with no effect on the call.
        SparseArray<Object> keys = new SparseArray<>(2);
        keys.put(-99999987, 140114);
        keys.put(-99999985, Void.class);
        // The return value is discarded; Void.class tells the other side that no result is
        // expected.
        this.invoker.apply(keys);
    }

    @Override
    public Bitmap getAdLogo() {
        // Snapshot getters such as this one only look up a key in values, so their results are
        // fixed at the time the snapshot was taken.
        return values.objectValue(140002, Bitmap.class);
    }

    @Override
    public View getAdView() {
        return this.values.objectValue(140016, View.class);
    }

    @Override
    public int getAppCommentNum() {
        return values.intValue(140006);
    }

    @Override
    public int getAppScore() {
        return values.intValue(140005);
    }

    @Override
    public int getAppSize() {
        return values.intValue(140007);
    }

    @Override
    public String getButtonText() {
        return values.stringValue(140018);
    }

    @Override
    public f_2 getComplianceInfo() {
        // The raw nested value is turned into its own invoker-style Function, so the wrapper can
        // query it through the same keyed-call scheme as this class.
        Object value = values.objectValue(140014, Object.class);
        Function<SparseArray<Object>, Object> info = ValueSetConverter.convert(value);
        return new ComplianceInfoWrapper(info);
    }

    @Override
    public String getDescription() {
        return values.stringValue(140004);
    }

    @Override
    public o_2 getDislikeDialog(final Activity ownerActivity) {
        // Unlike the snapshot getters, this makes a live call. The owner activity travels at key
        // 0, and the returned object is converted before wrapping.
        SparseArray<Object> keys = new SparseArray<>(3);
        keys.put(-99999987, 140101);
        keys.put(-99999985, Function.class);
        keys.put(0, ownerActivity);

        Object listener = invoker.apply(keys);
        Function<SparseArray<Object>, Object> listenerValues = ValueSetConverter.convert(listener);

        return new DislikeBridge(listenerValues);
    }

    @Override
    public g_2 getDislikeInfo() {
        Object value = values.objectValue(140013, Object.class);
        Function<SparseArray<Object>, Object> info = ValueSetConverter.convert(value);
        return new DislikeInfoWrapper(info);
    }

    @Override
    public h_2 getDownloadStatusController() {
        Object value = values.objectValue(140015, Object.class);
        Function<SparseArray<Object>, Object> info = ValueSetConverter.convert(value);
        return new DownloadStatusWrapper(info);
    }

    @Override
    public c0_2 getIcon() {
        Object value = values.objectValue(140009, Object.class);
        Function<SparseArray<Object>, Object> info = ValueSetConverter.convert(value);
        return new ImageInfoWrapper(info);
    }

    @Override
    public List<c0_2> getImageList() {
        // A missing list comes back as null and is replaced with an empty list. The loop then runs
        // zero times and the method returns an empty result rather than null.
        List<Object> value = values.objectValue(140010, List.class);
        value = value != null ? value : new ArrayList<>(0);


        // A new list is built on each call. For a stored list of two entries, this returns two
        // ImageInfoWrapper objects in the same order.
        List<c0_2> result = new ArrayList<>();
        for (Object data : value) {
            Function<SparseArray<Object>, Object> info = ValueSetConverter.convert(data);
            result.add(new ImageInfoWrapper(info));
        }

        return result;
    }

    @Override
    public int getImageMode() {
        return values.intValue(140012);
    }

    @Override
    public int getInteractionType() {
        return values.intValue(140011);
    }

    @Override
    public Map<String, Object> getMediaExtraInfo() {
        return values.objectValue(140017, Map.class);
    }

    @Override
    public q4.c_2 getMediationManager() {
        // This is a live call expecting an Object. Its result goes through ValueSetConverter, just
        // like the values read from the snapshot.
        SparseArray<Object> keys = new SparseArray<>(2);
        keys.put(-99999987, 140116);
        keys.put(-99999985, Object.class);

        Object manager = invoker.apply(keys);
        Function<SparseArray<Object>, Object> managerSet = ValueSetConverter.convert(manager);
        return new MediationManagerWrapper(managerSet);
    }

    @Override
    public String getSource() {
        return values.stringValue(140008);
    }

    @Override
    public String getTitle() {
        return values.stringValue(140003);
    }

    @Override
    public c0_2 getVideoCoverImage() {
        // Unlike getIcon, the stored value is requested as a Function and passed straight to the
        // wrapper without going through ValueSetConverter.
        return new ImageInfoWrapper(values.objectValue(140001, Function.class));
    }

    @Override
    public void loss(Double price, String reason, String winner) {
        // Arguments sit at keys 0, 1 and 2 in parameter order: price, reason, winner. Price is a
        // boxed Double and is put as given, including null.
        SparseArray<Object> keys = new SparseArray<>(5);
        keys.put(-99999987, 210102);
        keys.put(-99999985, Void.class);
        keys.put(0, price);
        keys.put(1, reason);
        keys.put(2, winner);
        invoker.apply(keys);
    }

    @Override
    public void registerViewForInteraction(ViewGroup container, View clickView, e0_2.a_2 listener) {
        // Each registerViewForInteraction overload uses its own call id. Its arguments sit at keys
        // 0 upward in declaration order, with the wrapped listener always last; here that means
        // key 2.
        SparseArray<Object> keys = new SparseArray<>(5);
        keys.put(-99999987, 140103);
        keys.put(-99999985, Void.class);

        keys.put(0, container);
        keys.put(1, clickView);
        // A new wrapper is created on every call. The other side receives the wrapper, never the
        // caller's listener object itself.
        keys.put(2, new ViewInteractionListenerWrapper(listener));

        invoker.apply(keys);
    }

    @Override
    public void render() {
        SparseArray<Object> keys = new SparseArray<>(2);
        keys.put(-99999987, 140110);
        keys.put(-99999985, Void.class);
        invoker.apply(keys);
    }

    @Override
    public void setActivityForDownloadApp(Activity activity) {
        SparseArray<Object> keys = new SparseArray<>(3);
        keys.put(-99999987, 140109);
        keys.put(-99999985, Void.class);
        keys.put(0, activity);
        invoker.apply(keys);
    }

    @Override
    public void setAdInteractionListener(p listener) {
        SparseArray<Object> keys = new SparseArray<>(3);
        keys.put(-99999987, 210104);
        keys.put(-99999985, Void.class);
        // The listener is wrapped so that the invoker receives a type it can handle, following the
        // same pattern as the other listener setters.
        keys.put(0, new AdInteractionListenerWrapper(listener));
        invoker.apply(keys);

    }

    @Override
    public void setDislikeCallback(Activity activity, o_2.a_2 callback) {
        SparseArray<Object> keys = new SparseArray<>(4);
        keys.put(-99999987, 140112);
        keys.put(-99999985, Void.class);
        keys.put(0, activity);
        // The activity sits at key 0 and the wrapped callback at key 1, so both travel in one
        // call.
        keys.put(1, new DislikeCallbackAdapter(callback));

        invoker.apply(keys);
    }

    @Override
    public void setDislikeDialog(final x_2 listener) {
        SparseArray<Object> keys = new SparseArray<>(4);
        keys.put(-99999987, 140113);
        keys.put(-99999985, Void.class);
        keys.put(0, listener);

        throw null;
    }

    @Override
    public void setDownloadListener(u_2 listener) {
        SparseArray<Object> keys = new SparseArray<>(3);
        keys.put(-99999987, 140108);
        keys.put(-99999985, Void.class);
        // A fresh DownloadListenerWrapper is made per call, so setting the same listener twice
        // sends two distinct wrapper objects.
        keys.put(0, new DownloadListenerWrapper(listener));
        invoker.apply(keys);
    }

    @Override
    public void setEasyPlayWidgetListener(e0_2.b_2 widgetListener) {
        SparseArray<Object> keys = new SparseArray<>(4);
        keys.put(-99999987, 140119);
        keys.put(-99999985, Void.class);
        keys.put(0, new EasyPlayWidgetListenerWrapper(widgetListener));
        invoker.apply(keys);
    }

    @Override
    public void setExpressRenderListener(e0_2.c_2 listener) {
        SparseArray<Object> keys = new SparseArray<>(3);
        keys.put(-99999987, 140111);
        keys.put(-99999985, Void.class);
        keys.put(0, new ExpressRenderListenerWrapper(listener));
        invoker.apply(keys);
    }

    @Override
    public void setPrice(Double price) {
        SparseArray<Object> keys = new SparseArray<>(3);
        keys.put(-99999987, 210103);
        keys.put(-99999985, Void.class);
        // This call and win both send the price at key 0 with no result expected; loss also adds
        // the reason and the winner at keys 1 and 2.
        keys.put(0, price);
        invoker.apply(keys);
    }

    @Override
    public void showInteractionExpressAd(Activity activity) {
        SparseArray<Object> keys = new SparseArray<>(3);
        keys.put(-99999987, 140115);
        keys.put(-99999985, Void.class);
        keys.put(0, activity);
        invoker.apply(keys);
    }

    @Override
    public void uploadDislikeEvent(String event) {
        SparseArray<Object> keys = new SparseArray<>(3);
        keys.put(-99999987, 140118);
        keys.put(-99999985, Void.class);
        keys.put(0, event);
        invoker.apply(keys);
    }

    @Override
    public void win(Double price) {
        SparseArray<Object> keys = new SparseArray<>(3);
        keys.put(-99999987, 210101);
        keys.put(-99999985, Void.class);
        keys.put(0, price);
        invoker.apply(keys);
    }

    @Override
    public o_2 getDislikeDialog(x_2 listener) {
        SparseArray<Object> keys = new SparseArray<>(4);
        keys.put(-99999987, 140102);
        keys.put(-99999985, Object.class);
        keys.put(0, listener);

        throw null;
    }

    @Override
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews, e0_2.a_2 listener) {
        SparseArray<Object> keys = new SparseArray<>(6);
        // With two lists added, the listener moves to key 3. The call id is distinct from the
        // single-view overload, so the other side tells the two overloads apart by id, not by
        // argument count.
        keys.put(-99999987, 140104);
        keys.put(-99999985, Void.class);

        keys.put(0, container);
        keys.put(1, clickViews);
        keys.put(2, creativeViews);
        keys.put(3, new ViewInteractionListenerWrapper(listener));

        invoker.apply(keys);
    }

    @Override
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews, View clickView, e0_2.a_2 listener) {
        SparseArray<Object> keys = new SparseArray<>(7);
        keys.put(-99999987, 140105);
        keys.put(-99999985, Void.class);

        keys.put(0, container);
        keys.put(1, clickViews);
        keys.put(2, creativeViews);

        // The single click view follows the two lists at key 3, which pushes the listener to key
        // 4.
        keys.put(3, clickView);
        keys.put(4, new ViewInteractionListenerWrapper(listener));

        invoker.apply(keys);
    }

    @Override
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews, List<View> extraViews, View view, e0_2.a_2 listener) {
        SparseArray<Object> keys = new SparseArray<>(8);
        keys.put(-99999987, 140106);
        keys.put(-99999985, Void.class);

        keys.put(0, container);
        keys.put(1, clickViews);
        keys.put(2, creativeViews);

        keys.put(3, extraViews);
        keys.put(4, view);
        // With three lists and one view, the wrapped listener lands on key 5.
        keys.put(5, new ViewInteractionListenerWrapper(listener));
        invoker.apply(keys);
    }

    @Override
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews, List<View> extraViews, List<View> otherViews, View view, e0_2.a_2 listener) {
        SparseArray<Object> keys = new SparseArray<>(9);
        keys.put(-99999987, 140107);
        keys.put(-99999985, Void.class);

        keys.put(0, container);
        keys.put(1, clickViews);
        keys.put(2, creativeViews);

        keys.put(3, extraViews);
        keys.put(4, otherViews);

        keys.put(5, view);
        // With four lists and one view, the wrapped listener lands on key 6, filling the nine
        // entries the array was sized for.
        keys.put(6, new ViewInteractionListenerWrapper(listener));
        invoker.apply(keys);
    }

    @Override
    public void registerViewForInteraction(Activity ownerActivity, ViewGroup container, List<View> clickView,
                                           List<View> creativeView, List<View> materialView,
                                           e0_2.a_2 listener,
                                           k4.f_2 registration) {
        SparseArray<Object> keys = new SparseArray<>(9);
        keys.put(-99999987, 140117);
        keys.put(-99999985, Void.class);

        // Here the owner activity takes key 0, which shifts the container and the lists up by one
        // compared with the other overloads.
        keys.put(0, ownerActivity);
        keys.put(1, container);
        keys.put(2, clickView);
        keys.put(3, creativeView);
        keys.put(4, materialView);

        keys.put(5, new ViewInteractionListenerWrapper(listener));
        // The registration argument is wrapped as well, so both caller-supplied callback objects
        // reach the invoker only through wrapper types.
        keys.put(6, new FeedbackRegistrationWrapper(registration));
        invoker.apply(keys);
    }
}
