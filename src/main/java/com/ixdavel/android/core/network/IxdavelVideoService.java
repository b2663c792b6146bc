package com.ixdavel.android.core.network;

/**
 * The video server, on the video URL of the app's settings. The app calls none of its endpoints
 * yet; ApiService is handed it with the other services.
 */
public interface IxdavelVideoService {
}
