/*
 * Wraps a click listener so that a click arriving within 1500 ms of the last accepted click on the
 * same view is dropped, or still forwarded when dropping is turned off. The last accepted time is
 * kept in the view's own keyed tag, so the state belongs to the view rather than to this listener.
 */
package ui.privacy;

import android.view.View;

import com.netease.nis.basesdk.Logger;

public class DebouncedClickListener implements View.OnClickListener {

    private final View.OnClickListener delegate;
    /**
     * Starts true; when false, quick repeat clicks still reach the delegate but do not refresh the
     * stored time.
     */
    private boolean dropClicks = true;

    public DebouncedClickListener(View.OnClickListener listener) {
        this.delegate = listener;
    }

    public void setDropClicks(boolean drop) {
        this.dropClicks = drop;
    }

    @Override
    public void onClick(View view) {
        long currentTime = System.currentTimeMillis();
        long lastClickTime = 0L;
        // 会根据当前view的ID从系统的 View.setTag(id) 机制中读取上一次的点击时间
        if (view.getTag(view.getId()) != null) {
            lastClickTime = (Long) view.getTag(view.getId());
        }
        // Example: last accepted at 10000 and now 11200 gives 1200, inside the window; at 11600 it
        // gives 1600 and the click is accepted.
        long diff = currentTime - lastClickTime;
        // [lastClickTime != 0] 且 [本次和上次点击的时间不超过1500毫秒]
        if (lastClickTime != 0 && diff <= 1500) {
            // dropClicks 用来决断是否不处理
            if (dropClicks) {
                Logger.d("本次点击丢弃");
            } else {
                if (this.delegate != null) {
                    this.delegate.onClick(view);
                }
            }
        } else {
            if (this.delegate != null) {
                this.delegate.onClick(view);
            }
            // 立刻把本次时间更新到 view 的 Tag 中
            view.setTag(view.getId(), currentTime);
        }
    }
}
