/*
 * Reads two percentages from JSON, either bare or wrapped in an array, and scales them into a
 * ScaleValue. As a Retrofit converter it passes the response body through, cast to ResponseBody.
 */
package app.json;

import retrofit2.Converter;

import geometry.ScaleValue;

import jsonreader.JsonReadException;
import jsonreader.JsonTokenReader;

import okhttp3.ResponseBody;

public final class PercentPointReader implements JsonValueParser, Converter<Object, Object> {
    public static final PercentPointReader PERCENT_POINT_READER = new PercentPointReader();
    public static final PercentPointReader PERCENT_POINT_READER_ALT = new PercentPointReader();

    @Override
    public Object convert(Object obj) {
        return (ResponseBody) obj;
    }

    @Override
    public Object parse(JsonTokenReader reader, float scale) throws JsonReadException {
        // token 1 means the two values are wrapped in an array
        boolean isArray = reader.peek() == 1;
        if (isArray) {
            reader.beginArray();
        }
        float x = (float) reader.nextDouble();
        float y = (float) reader.nextDouble();
        // Any values after the first two are skipped, so longer arrays still parse.
        while (reader.hasNext()) {
            reader.skipValue();
        }
        if (isArray) {
            reader.endArray();
        }
        // Each value is a percent of scale. For example, x = 50, y = 25 with scale = 2 gives (1.0,
        // 0.5).
        return new ScaleValue((x / 100.0f) * scale, (y / 100.0f) * scale);
    }
}
