/*
 * Gson factory that wraps the delegate adapter for every type it is asked about, so a value that
 * fails to read is logged, skipped and becomes null instead of ending the whole parse.
 */
package com.melvavik.core.utils;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class MinistryItemTypeAdapter  implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(final Gson gson, TypeToken<T> type) {

        // The delegate is the adapter Gson would have chosen after this factory, so the wrapper
        // adds error handling without changing how values are read.
        final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
        return new TypeAdapter<T>() {
            @Override
            public T read(final JsonReader in) throws IOException {
                try {
                    return delegate.read(in);
                } catch (final IOException e) {
                    Log.w("Adapter Factory", "IOException. Value skipped");
                    in.skipValue();
                } catch (final IllegalStateException e) {
                    Log.w("Adapter Factory", "IllegalStateException. Value skipped");
                    in.skipValue();
                } catch (final JsonSyntaxException e) {
                    Log.w("Adapter Factory", "JsonSyntaxException. Value skipped");
                    in.skipValue();
                } catch (final JsonParseException e) {
                    Log.w("Adapter Factory", "JsonParseException. Value skipped");
                    in.skipValue();
                }

                return null;
            }

            @Override
            public void write( JsonWriter out, T value) throws IOException {
                try {
                    delegate.write(out, value);
                } catch (IOException e) {
                    delegate.write(out, null);
                }
            }
        };
    }
}
