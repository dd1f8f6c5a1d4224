package com.melneza.retrofithttp.model;

import java.util.LinkedHashMap;

/** Query parameters sent with every request. */
public class HttpParams extends LinkedHashMap<String, String> {
}
