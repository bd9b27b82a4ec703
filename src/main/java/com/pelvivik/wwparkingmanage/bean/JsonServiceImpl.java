/*
 * Provides ARouter's JSON serialization service under the path /service/json, backed by one Gson
 * instance.
 */
package com.pelvivik.wwparkingmanage.bean;

import android.content.Context;

import com.google.gson.Gson;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.SerializationService;

import java.lang.reflect.Type;

/**
 * Json serializes
 */
@Route(path = "/service/json")
public class JsonServiceImpl implements SerializationService {
    /**
     * Created in init or lazily by checkJson. Once set, it is reused for every call.
     */
    private Gson mGson;

    /**
     * Call checkJson first, so conversion works even if ARouter never called init.
     */
    @Override public <T> T json2Object(String input, Class<T> clazz) {
        checkJson();
        return mGson.fromJson(input, clazz);
    }

    @Override public String object2Json(Object instance) {
        checkJson();
        return mGson.toJson(instance);
    }

    /**
     * Takes a Type rather than a Class, so generic targets such as a List of a bean can be parsed.
     */
    @Override public <T> T parseObject(String input, Type clazz) {
        checkJson();
        return mGson.fromJson(input, clazz);
    }

    @Override public void init(Context context) {
        mGson = new Gson();
    }

    public void checkJson() {
        if (null == this.mGson) {
            mGson = new Gson();
        }
    }
}
