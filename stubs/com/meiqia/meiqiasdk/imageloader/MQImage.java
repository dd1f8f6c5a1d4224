package com.meiqia.meiqiasdk.imageloader;

/** Stands in for Meiqia's image-loader holder. */
public class MQImage {
    private static MQGlideImageLoader4 loader;

    public static void setImageLoader(MQGlideImageLoader4 imageLoader) {
        loader = imageLoader;
    }
}
