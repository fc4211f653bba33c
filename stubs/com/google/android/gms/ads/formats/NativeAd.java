// Stand-in for the AdMob SDK (an ad service, not rebuilt here): a type only.
package com.google.android.gms.ads.formats;

public abstract class NativeAd {
}
