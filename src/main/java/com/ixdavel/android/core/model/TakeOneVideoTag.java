/*
 * Declares a type with no fields or methods; instances carry no data.
 */
package com.ixdavel.android.core.model;

public class TakeOneVideoTag {
}
