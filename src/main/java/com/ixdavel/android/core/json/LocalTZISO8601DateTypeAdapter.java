package com.ixdavel.android.core.json;

import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.util.ISO8601Utils;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * ISO-8601 dates that the server sends without a zone, read in the device's own time zone.
 * A string that does carry a zone keeps it; dates are written in the device's zone, with its offset.
 */
public class LocalTZISO8601DateTypeAdapter extends TypeAdapter<Date> {

    private static final String[] LOCAL_FORMATS = {"yyyy-MM-dd'T'HH:mm:ss.SSS", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd"};

    @Override
    public void write(JsonWriter out, Date value) throws IOException {
        out.value(ISO8601Utils.format(value, true, TimeZone.getDefault()));
    }

    @Override
    public Date read(JsonReader in) throws IOException {
        String text = in.nextString();
        for (String format : LOCAL_FORMATS) {
            SimpleDateFormat local = new SimpleDateFormat(format, Locale.US);
            local.setTimeZone(TimeZone.getDefault());
            local.setLenient(false);
            ParsePosition position = new ParsePosition(0);
            Date date = local.parse(text, position);
            if (date != null && position.getIndex() == text.length()) {
                return date;
            }
        }
        try {
            return ISO8601Utils.parse(text, new ParsePosition(0));
        } catch (ParseException e) {
            throw new JsonParseException(text, e);
        }
    }
}
