package com.ixdavel.android.core.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The envelope of every server reply: the payload under "data", and the request's errors under
 * "errors" (empty when it succeeded).
 */
public class BaseResponse<T> {
    @Expose @SerializedName("data") public T data;
    @Expose @SerializedName("errors") public List<Error> errors = new ArrayList<>();

    /**
     * The first error's message, or null when there is none.
     */
    public String errorMessage() {
        return errors == null || errors.isEmpty() ? null : errors.get(0).message;
    }
}
