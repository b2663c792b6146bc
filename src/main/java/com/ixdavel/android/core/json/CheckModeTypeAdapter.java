package com.ixdavel.android.core.json;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.ixdavel.android.core.model.CheckMode;

import java.io.IOException;

/**
 * CheckMode as its key; an unknown key reads as an install check.
 */
public class CheckModeTypeAdapter extends TypeAdapter<CheckMode> {

    @Override
    public void write(JsonWriter out, CheckMode value) throws IOException {
        out.value(value.toString());
    }

    @Override
    public CheckMode read(JsonReader in) throws IOException {
        return CheckMode.fromString(in.nextString());
    }
}
