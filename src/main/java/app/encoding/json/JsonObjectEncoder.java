/*
 * Shared encoder whose encode casts the context to ObjectEncoderContext and passes the object and
 * that context to JsonDataEncoderBuilder.a.
 */
package app.encoding.json;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;

public final class JsonObjectEncoder implements ObjectEncoder {
    public static final JsonObjectEncoder instance =
            new JsonObjectEncoder();

    private JsonObjectEncoder() {
    }

    @Override
    public void encode(Object object, Object context) {
        // A context of any other type fails here with ClassCastException before anything reaches
        // the encoder.
        ObjectEncoderContext ctx = (ObjectEncoderContext) context;
        JsonDataEncoderBuilder.a(object, ctx);
        // reached only if the call above returns normally
        throw null;
    }
}
