package com.ixdavel.android.core.json;

import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.util.ISO8601Utils;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.Date;

/**
 * Dates as ISO-8601 strings with a zone ("2018-03-01T10:00:00.000Z"); a date alone ("2018-03-01") reads as midnight in the device's time zone.
 */
public class ISO8601DateTypeAdapter extends TypeAdapter<Date> {

    @Override
    public void write(JsonWriter out, Date value) throws IOException {
        out.value(ISO8601Utils.format(value, true));
    }

    @Override
    public Date read(JsonReader in) throws IOException {
        String text = in.nextString();
        try {
            return ISO8601Utils.parse(text, new ParsePosition(0));
        } catch (ParseException e) {
            throw new JsonParseException(text, e);
        }
    }
}
