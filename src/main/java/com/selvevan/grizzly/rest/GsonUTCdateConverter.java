package com.selvevan.grizzly.rest;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Reads and writes the API's dates as ISO-8601 strings in UTC.
 */
public class GsonUTCdateConverter implements JsonSerializer<Date>, JsonDeserializer<Date> {

    private static final String[] FORMATS = {"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd'T'HH:mm:ss'Z'", "yyyy-MM-dd"};

    private static SimpleDateFormat format(String pattern) {
        // SimpleDateFormat is not thread-safe, so each call gets its own.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    @Override
    public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(format(FORMATS[0]).format(src));
    }

    @Override
    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        String value = json.getAsString();
        for (String pattern : FORMATS) {
            try {
                return format(pattern).parse(value);
            } catch (ParseException ignored) {
            }
        }
        throw new JsonParseException("Unparseable date: " + value);
    }
}
