package com.meiqia.meiqiasdk.imageloader;

/** Stands in for Meiqia's Glide-4 image loader for chat pictures. */
public class MQGlideImageLoader4 {
}
