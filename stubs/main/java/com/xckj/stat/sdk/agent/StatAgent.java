// Stand-in for the analytics SDK's agent (not served anywhere): it records page starts, page
// ends and events in memory, nothing more.
package com.xckj.stat.sdk.agent;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class StatAgent {
    public static final List<String> records = new ArrayList<>();

    public static void onPageStart(String page) {
        records.add("start:" + page);
    }

    public static void onPageEnd() {
        records.add("end");
    }

    public static void onEvent(Context context, String event, String label) {
        records.add("event:" + event + ":" + label);
    }
}
