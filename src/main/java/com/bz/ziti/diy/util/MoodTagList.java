/*
 * Returns 23 mood category labels in a fixed order, starting with 常用 and ending with 其他. A new
 * ArrayList is built on each call, so a caller can change its list without affecting other
 * callers.
 */
package com.bz.ziti.diy.util;

import java.util.ArrayList;
import java.util.List;

public class MoodTagList {

    public static List<String> getMoodTags() {
        List<String> moodTags = new ArrayList<>();
        moodTags.add("常用");
        moodTags.add("高兴");
        moodTags.add("卖萌");
        moodTags.add("震惊");
        moodTags.add("生气");
        moodTags.add("无奈");
        moodTags.add("晕");
        moodTags.add("道歉");
        moodTags.add("动物");
        moodTags.add("害羞");
        moodTags.add("哭");
        moodTags.add("么么哒");
        moodTags.add("睡觉");
        moodTags.add("再见");
        moodTags.add("傲娇");
        moodTags.add("吃货");
        moodTags.add("得意");
        moodTags.add("害怕");
        moodTags.add("囧");
        moodTags.add("赞");
        moodTags.add("难过");
        moodTags.add("贱");
        moodTags.add("其他");
        return moodTags;
    }
}
