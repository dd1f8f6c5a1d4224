package com.melneza.retrofithttp.model;

import java.util.LinkedHashMap;

/** Headers sent with every request. */
public class HttpHeaders extends LinkedHashMap<String, String> {
}
