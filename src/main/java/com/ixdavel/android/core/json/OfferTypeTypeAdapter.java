package com.ixdavel.android.core.json;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.ixdavel.android.core.model.OfferType;

import java.io.IOException;

/**
 * OfferType as its key; an unknown key reads as a regular offer.
 */
public class OfferTypeTypeAdapter extends TypeAdapter<OfferType> {

    @Override
    public void write(JsonWriter out, OfferType value) throws IOException {
        out.value(value.toString());
    }

    @Override
    public OfferType read(JsonReader in) throws IOException {
        return OfferType.fromString(in.nextString());
    }
}
