// Stand-in for the Google Mobile Ads SDK, which no registry serves: only the members the app calls; no ads are fetched or shown.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
