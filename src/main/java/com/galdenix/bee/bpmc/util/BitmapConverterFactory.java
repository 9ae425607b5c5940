package com.galdenix.bee.bpmc.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Retrofit converter for image responses: a body is decoded into a Bitmap. Only Bitmap return
 * types are handled; Retrofit looks for another factory for any other type.
 */
public class BitmapConverterFactory extends Converter.Factory {

    public static BitmapConverterFactory create() {
        return new BitmapConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (type != Bitmap.class) {
            return null;
        }
        return new Converter<ResponseBody, Bitmap>() {
            @Override
            public Bitmap convert(ResponseBody value) throws IOException {
                try {
                    return BitmapFactory.decodeStream(value.byteStream());
                } finally {
                    value.close();
                }
            }
        };
    }
}
