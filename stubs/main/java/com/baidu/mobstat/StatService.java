// Stand-in for Baidu's mobile statistics service (not served anywhere): it records page starts
// and ends in memory, nothing more.
package com.baidu.mobstat;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class StatService {
    public static final List<String> records = new ArrayList<>();

    public static void onPageStart(Context context, String page) {
        records.add("start:" + page);
    }

    public static void onPageEnd(Context context, String page) {
        records.add("end:" + page);
    }
}
