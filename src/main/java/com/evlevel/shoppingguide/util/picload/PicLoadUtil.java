/*
 * Starts Glide loads of a url into an image view, tied to the given context, either unchanged or
 * through GlideRoundTransform with the given radius, margin and corner type.
 */
package com.evlevel.shoppingguide.util.picload;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.evlevel.shoppingguide.util.picload.glide.GlideRoundTransform;

/**
 * Loads pictures into image views with Glide.
 */
public class PicLoadUtil {
    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadRoundImage(Context context, int radius, int margin, GlideRoundTransform.CornerType cornerType,
                                      String url, ImageView imageView) {
        // A new transform is built on each call; Glide tells transforms apart by their getId.
        Glide.with(context).load(url).bitmapTransform(new GlideRoundTransform(context, radius, margin, cornerType)).into(imageView);
    }
}
