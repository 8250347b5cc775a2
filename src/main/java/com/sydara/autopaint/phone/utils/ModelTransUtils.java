package com.sydara.autopaint.phone.utils;

import com.google.gson.Gson;

public class ModelTransUtils {

    /**
     * Copies the fields that model and type share by name (through their JSON form).
     */
    public static <A, B> B modelA2B(A model, Class<B> type) {
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(model), type);
    }
}
