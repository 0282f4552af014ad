// Stand-in for the payment SDK (not served).
package billing;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import rxhttp.wrapper.param.RxHttp;

/**
 * Stand-in for the payment SDK (not served): every purchase answers unpaid. Only a test may set
 * the next purchase to be paid; then, as the payment service would, it reports the purchase to the
 * backend before answering.
 */
public final class BillingClient {
  /** Answer of a purchase, on the main thread. */
  public interface Callback {
    void onResult(boolean paid, String message);
  }

  private static boolean nextPaid;

  private BillingClient() {
  }

  /** For tests only: the next purchase is paid. */
  public static void setNextPurchasePaidForTest() {
    nextPaid = true;
  }

  public static void pay(String userId, String productId, Callback callback) {
    if (!nextPaid) {
      AndroidSchedulers.mainThread().scheduleDirect(() -> callback.onResult(false, "支付未完成"));
      return;
    }
    nextPaid = false;
    RxHttp.postForm("api/payNotify").add("userId", userId).add("productId", productId)
        .asClass(Object.class)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(answer -> callback.onResult(true, "支付成功"),
            error -> callback.onResult(false, "支付失败"));
  }
}
